/*
 * Lets a merchant pick goods for a group-purchase activity and hands the selection to
 * UpdateGroupPurchaseActivity. initView registers with EventBus and prepares the list, and
 * initData attaches the adapter and loads the goods from the API. SelectEvent keeps the chosen
 * goods and the count label current. A sticky GroupTypeEvent decides whether confirming adds to a
 * named existing category or builds a new "全部商品" category. A result for request 666 is passed
 * straight back to this screen's caller, and a FinishEvent closes the screen.
 */
package com.lansavio.tiesimerchant.promotionManagement.groupPurchase;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.GoodsRecommendDean;
import com.lansavio.tiesimerchant.module.GroupBuyCategoryDean;
import com.lansavio.tiesimerchant.module.ListForRecommendData;
import com.lansavio.tiesimerchant.module.event.FinishEvent;
import com.lansavio.tiesimerchant.module.event.GroupPurchaseEvent;
import com.lansavio.tiesimerchant.module.event.GroupTypeEvent;
import com.lansavio.tiesimerchant.module.event.SelectEvent;
import com.lansavio.tiesimerchant.promotionManagement.adapter.CreateGroupPurchaseAdapter;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 创建团购活动
 */
public class CreateGroupPurchaseActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.btn_sure)
    Button btn_sure;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.lv_goods)
    XRecyclerView lv_goods;
    /**
     * Backing list given to the adapter in initData; it must exist before initData runs.
     */
    private ArrayList<GoodsRecommendDean> list;
    /**
     * Replaced by the list carried in each SelectEvent and emptied after every confirm.
     */
    private ArrayList<GoodsRecommendDean> selectedlist;
    private List<String> selected;
    private CreateGroupPurchaseAdapter adapter;
    /**
     * Stays false unless a sticky GroupTypeEvent sets it; it chooses which confirm branch runs.
     */
    private boolean isAdd = false;
    private String categoryName;
    private long categoryId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_create_group_purchase;
    }

    @Override
    protected void initView() {
        // Registering here lets a GroupTypeEvent that was posted sticky before this screen opened
        // still reach it; onDestroy unregisters.
        EventBus.getDefault().register(this);
        tv_toolbar_title.setText(R.string.choose_goods);
        tv_num.setText(getResources().getString(R.string.all_choose_goods,0));
        selected = new ArrayList<>();
        selectedlist = new ArrayList<>();
        list = new ArrayList<>();
        lv_goods.setHasFixedSize(true);
        // Pull-to-refresh is off because the goods are fetched only once, from initData.
        lv_goods.setPullRefreshEnabled(false);
        lv_goods.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        adapter = new CreateGroupPurchaseAdapter(this,list);
        lv_goods.setAdapter(adapter);
        goodsListForGroupBuy();
    }

    @OnClick({R.id.iv_back,R.id.btn_sure})
    void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sure:
                // The intent field is reused for each launch and rebuilt on every confirm.
                intent = new Intent(this,UpdateGroupPurchaseActivity.class);
                // When adding to an existing category, the selection is posted with that
                // category's name as a plain event, so only subscribers already registered receive
                // it. This branch launches even with nothing selected.
                if (isAdd){
                    EventBus.getDefault().post(new GroupPurchaseEvent(categoryName,selectedlist,true));
                }else {
                    // For a new category, an empty selection shows a toast and returns before
                    // anything is launched.
                    if (selectedlist.size()<=0){
                        ToastUtil.showToast("请选择商品！");
                        return;
                    }
                    GroupBuyCategoryDean groupBuyCategoryDean = new GroupBuyCategoryDean();
                    groupBuyCategoryDean.setCategoryName("全部商品");
                    groupBuyCategoryDean.setGoodsList(selectedlist);
                    // This local list hides the field of the same name; it wraps the selection as
                    // a single category.
                    List<GroupBuyCategoryDean> list = new ArrayList<>();
                    list.add(groupBuyCategoryDean);
                    // The same category list goes both into the extra and into a sticky event, so
                    // the next screen can read it either way.
                    intent.putExtra("list", (Serializable) list);
                    EventBus.getDefault().postSticky(new GroupPurchaseEvent(list));
                }
                // If an UpdateGroupPurchaseActivity is already in the task, it is brought forward
                // instead of a second one being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(intent,666);
                // Clearing the selection and resetting the adapter means that coming back to this
                // screen shows nothing chosen and a count of 0.
                selectedlist.clear();
                adapter.init();
                adapter.notifyDataSetChanged();
                tv_num.setText(getResources().getString(R.string.all_choose_goods,0));
                break;
        }
    }

    private void goodsListForGroupBuy(){
        // closeNetDialog is called on both completion and error, so the loading dialog ends either
        // way.
        getApiWrapper(true).goodsListForGroupBuy(this)
                .subscribe(new Subscriber<ListForRecommendData>() {
                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ListForRecommendData listForRecommendData) {
                        // A null response leaves the current list untouched.
                        if (listForRecommendData!=null){
                            list.clear();
                            adapter.resetData(listForRecommendData.getGoodsList());
                        }
                    }
                });
    }

    //更新数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectEvent event) {
        int size = event.getSize();
        selected = event.getSelected();
        // The cast requires the event's list to be an ArrayList, otherwise it throws
        // ClassCastException.
        selectedlist = (ArrayList<GoodsRecommendDean>) event.getSelectedList();
        tv_num.setText(getResources().getString(R.string.all_choose_goods,size));
    }

    //结束
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishEvent event) {
        finish();
    }

    //数据
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupTypeEvent event) {
        // Removing the sticky event stops a later opening of this screen from inheriting the same
        // isAdd and category name.
        EventBus.getDefault().removeStickyEvent(event);
        isAdd = event.isAdd();
        categoryName = event.getCategoryName();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 666 with a non-null extras bundle is handled. Its "list" is returned as
        // this screen's RESULT_OK, and the screen then finishes so the caller gets the selection.
        if (requestCode==666&&data!=null&&data.getExtras()!=null){
            intent = new Intent();
            intent.putExtra("list",data.getExtras().getParcelableArrayList("list"));
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
