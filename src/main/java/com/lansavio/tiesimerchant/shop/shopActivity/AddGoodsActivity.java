/*
 * Lets the user pick goods from a server list and returns the picks over EventBus. It registers on
 * the default bus in initView and may receive a sticky AddActivityGoodsEvent holding an earlier
 * selection. As picks change, SelectEvent keeps selectedlist and the count label current. When
 * goods arrive from listForTopic, any earlier selection is passed to the adapter with them.
 * Confirming posts an ActivityGoodsEvent with the selection and finishes; onDestroy unregisters
 * and clears sticky events.
 */
package com.lansavio.tiesimerchant.shop.shopActivity;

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
import com.lansavio.tiesimerchant.module.ListForRecommendData;
import com.lansavio.tiesimerchant.module.event.ActivityGoodsEvent;
import com.lansavio.tiesimerchant.module.event.AddActivityGoodsEvent;
import com.lansavio.tiesimerchant.module.event.SelectEvent;
import com.lansavio.tiesimerchant.promotionManagement.adapter.CreateGroupPurchaseAdapter;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * Description:添加商品
 */

public class AddGoodsActivity extends BaseActivity {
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

    private CreateGroupPurchaseAdapter adapter;
    private ArrayList<GoodsRecommendDean> list;
    private List<GoodsRecommendDean> selectedlist;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_create_group_purchase;
    }

    @Override
    protected void initView() {
        // Registering on the main thread delivers a pending sticky AddActivityGoodsEvent at once,
        // so selectedlist can already hold earlier picks when the goods list arrives.
        EventBus.getDefault().register(this);
        tv_toolbar_title.setText(R.string.choose_goods);
        // Formats the count into the all_choose_goods string; it starts at 0 and is updated by
        // SelectEvent or by a preselection.
        tv_num.setText(getResources().getString(R.string.all_choose_goods, 0));
        list = new ArrayList<>();
        lv_goods.setHasFixedSize(true);
        lv_goods.setPullRefreshEnabled(false);
        lv_goods.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        adapter = new CreateGroupPurchaseAdapter(this, list);
        lv_goods.setAdapter(adapter);
        goodsListForGroupBuy();
    }

    @OnClick({R.id.iv_back, R.id.btn_sure})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sure:
                // At least one good must be chosen; with none, no event is posted and the screen
                // stays open.
                if (selectedlist != null && selectedlist.size() > 0) {
                    EventBus.getDefault().post(new ActivityGoodsEvent(selectedlist));
                    finish();
                } else {
                    ToastUtil.showToast("最少要选择一个商品");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载可选商品列表
     */
    private void goodsListForGroupBuy() {
        getApiWrapper(true).listForTopic(this)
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
                        if (listForRecommendData != null) {
                            list.clear();
                            // With a preselection, the adapter receives it along with the goods,
                            // and the label shows its size; e.g. two preselected goods give a
                            // count of 2.
                            if (adapter != null && selectedlist != null && selectedlist.size() > 0) {
                                adapter.resetData(listForRecommendData.getGoodsList(), selectedlist);
                                tv_num.setText(getResources().getString(R.string.all_choose_goods, selectedlist.size()));
                            } else adapter.resetData(listForRecommendData.getGoodsList());
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectEvent event) {
        // The event carries both a count and a list; the label uses the count, not
        // selectedlist.size().
        int size = event.getSize();
        selectedlist = event.getSelectedList();
        tv_num.setText(getResources().getString(R.string.all_choose_goods, size));
    }

    /**
     * sticky = true means an event posted before this activity registered is still delivered when
     * it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddActivityGoodsEvent event) {
        selectedlist = event.getGoodsList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears every sticky event on the default bus, not only AddActivityGoodsEvent, so an
        // earlier selection is not replayed to the next instance that registers.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
