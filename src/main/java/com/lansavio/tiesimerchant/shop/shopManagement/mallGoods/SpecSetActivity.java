/*
 * Lets the user configure a product's specifications, either as a single-spec item or with up to
 * two spec rows. Each row has its own horizontal list of values. State arrives from dialogs, from
 * screens it starts, and from EventBus sticky events it receives between onStart and onStop. That
 * state is the chosen specs, the selected values per row, and the SKU price list with its price,
 * max price, stock and same-price flag. Save posts all of it as a SpecEvent and finishes. Any
 * change to the specs or their values sets skuList to null, so prices must be set again.
 */
package com.lansavio.tiesimerchant.shop.shopManagement.mallGoods;

import android.content.Intent;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.PropertyBean;
import com.lansavio.tiesimerchant.module.PropertyListData;
import com.lansavio.tiesimerchant.module.SkuListData;
import com.lansavio.tiesimerchant.module.SpecPriceEvent2;
import com.lansavio.tiesimerchant.module.event.AddAttributeSelectEvent;
import com.lansavio.tiesimerchant.module.event.ChooseSpecEvent;
import com.lansavio.tiesimerchant.module.event.SpecEvent;
import com.lansavio.tiesimerchant.module.event.SpecEvent2;
import com.lansavio.tiesimerchant.module.event.SpecPriceEvent;
import com.lansavio.tiesimerchant.shop.shopActivity.CreateAttributeActivity;
import com.lansavio.tiesimerchant.shop.shopActivity.adapter.AttributeListAdapter;
import com.lansavio.tiesimerchant.utils.RecyclerViewUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomChooseAlertDialog;
import com.lansavio.tiesimerchant.view.CustomEditAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 规格设置页面
 */

public class SpecSetActivity extends BaseActivity implements CustomChooseAlertDialog.ClickListenerInterface, CustomEditAlertDialog.ClickListenerInterface {
    /**
     * list1 and list2 back adapter1 and adapter2. selected and selected2 hold the values picked in
     * row one and row two, as delivered by ChooseSpecEvent.
     */
    private List<PropertyBean> list1, selected,selected2, list2;
    /**
     * The chosen specs, in display order. Index 0 feeds row one and the last index feeds row two.
     */
    private List<PropertyListData> contentList1 = new ArrayList<>();
    private List<SkuListData> skuList;
    private String price,maxPrice;
    private int stock;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_other)
    TextView tv_other;
    @Bind(R.id.tv_one)
    TextView tv_one;
    @Bind(R.id.tv_more)
    TextView tv_more;
    @Bind(R.id.ll_more)
    LinearLayout ll_more;
    @Bind(R.id.ll_spec_1)
    LinearLayout ll_spec_1;
    @Bind(R.id.tv_spec_1)
    TextView tv_spec_1;
    @Bind(R.id.lv_content1)
    RecyclerView lv_content1;
    @Bind(R.id.ll_spec_2)
    LinearLayout ll_spec_2;
    @Bind(R.id.tv_spec_2)
    TextView tv_spec_2;
    @Bind(R.id.lv_content2)
    RecyclerView lv_content2;
    @Bind(R.id.ll_add)
    LinearLayout ll_add;
    @Bind(R.id.tv_price_set)
    TextView tv_price_set;
    private AttributeListAdapter adapter1, adapter2;
    private CustomChooseAlertDialog dialog;
    /**
     * singleProperty starts true, so a fresh screen saves as single-spec until tv_more is tapped.
     */
    private boolean singleProperty = true,samePrice;
    private long[] propertyIds;
    /**
     * Remembers the exact event this activity posted in doOne, so its own subscriber can recognise
     * and skip it.
     */
    private AddAttributeSelectEvent postedSelectEvent;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_spec_set;
    }

    /**
     * Registering here and unregistering in onStop means events are handled only while the screen
     * is visible. Sticky events posted while it was stopped are delivered on the next
     * registration.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("商品规格");
        tv_other.setVisibility(View.VISIBLE);
        tv_other.setText(R.string.save);
        dialog = new CustomChooseAlertDialog(this);
        dialog.builder()
                .setOne("选择已有属性")
                .setTwo("新增属性")
                .setHaddenCancel();
        dialog.setClicklistener(this);
        list1 = new ArrayList<>();
        adapter1 = new AttributeListAdapter(this, 1, list1);
        lv_content1.setAdapter(adapter1);
        // Both spec lists scroll horizontally over the same background colour.
        RecyclerViewUtils.setManager(this, lv_content1, OrientationHelper.HORIZONTAL, R.color.color_F0F4F8);
        list2 = new ArrayList<>();
        adapter2 = new AttributeListAdapter(this, 2, list2);
        lv_content2.setAdapter(adapter2);
        RecyclerViewUtils.setManager(this, lv_content2, OrientationHelper.HORIZONTAL, R.color.color_F0F4F8);

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.ll_add, R.id.tv_other, R.id.tv_one,R.id.tv_more,R.id.ll_spec_1,R.id.ll_spec_2,R.id.tv_price_set})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_add:
                dialog.show();
                break;
            case R.id.tv_other://保存
                // Checks run only in multi-spec mode, in this order: SKUs first, then specs.
                // Single-spec saves skip them and send whatever propertyIds last held.
                if(!singleProperty){
                    if(skuList==null || skuList.size()<=0){
                        ToastUtil.showToast("请设置SKU");
                        return;
                    }
                    if(contentList1==null || contentList1.size()<=0){
                        ToastUtil.showToast("规格不能为空");
                        return;
                    }
                    if(contentList1!=null){
                        // Rebuilt on every save from the current specs. For example, specs with
                        // propertyId 5 and 9 give [5, 9].
                        propertyIds=new long[contentList1.size()];
                        for(int j=0;j<contentList1.size();j++){
                            propertyIds[j]=contentList1.get(j).propertyId;
                        }
                    }
                }
                // Sent unconditionally once the checks pass, then the screen closes.
                EventBus.getDefault().post(new SpecEvent(singleProperty, skuList, contentList1,samePrice,price,maxPrice,stock,propertyIds));
                finish();
                break;
            case R.id.tv_one:
                singleProperty = true;
                tv_one.setSelected(true);
                tv_more.setSelected(false);
                ll_more.setVisibility(View.GONE);
                break;
            case R.id.tv_more:
                singleProperty = false;
                tv_one.setSelected(false);
                tv_more.setSelected(true);
                ll_more.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_spec_1:
                skuList=null;
                // Drops the first spec and clears row one's selections. Any existing SKU list is
                // discarded because its combinations depended on that spec.
                contentList1.remove(0);
                if(selected!=null) {
                    selected.clear();
                }
                lv_content1.setVisibility(View.GONE);
                ll_spec_1.setVisibility(View.GONE);
                ll_add.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_spec_2:
                skuList=null;
                // Removes the last spec, which is the one shown in row two.
                contentList1.remove(contentList1.size()-1);
                if(selected2!=null){
                    selected2.clear();
                }
                ll_spec_2.setVisibility(View.GONE);
                lv_content2.setVisibility(View.GONE);
                ll_add.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_price_set:
                // At least one row must have selected values before prices can be set.
                if ((selected == null || selected.size() <= 0) && (selected2==null || selected2.size()<=0)) {
                    ToastUtil.showToast("请选择属性！");
                } else {
                    intent = new Intent(this, SpecPriceSetActivity.class);
                    startActivityForResult(intent, 666);
                    // Posted sticky, so a subscriber that registers after the price screen starts
                    // still receives the current selections and prices.
                    EventBus.getDefault().postSticky(new SpecPriceEvent(samePrice,price,skuList,selected,selected2));
                }
                break;
        }
    }

    /**
     * Clears both rows' selections, then redraws the rows from contentList1's size. With two specs
     * both rows show and ll_add hides, which caps the spec count at two. With one spec only row
     * one shows and adding stays possible. Any other size, including zero, hides both rows.
     */
    private void setListData() {
        if (selected != null) {
            selected.clear();
        }
        if (selected2 != null) {
            selected2.clear();
        }
        if (list1 != null && list2 != null) {
            list1.clear();
            list2.clear();
        } else {
            list1 = new ArrayList<>();
            list2 = new ArrayList<>();
        }
        if (adapter1 == null) {
            adapter1 = new AttributeListAdapter(this, 1, list1);
        }
        if (adapter2 == null) {
            adapter2 = new AttributeListAdapter(this, 2, list2);
        }
        if (2 == contentList1.size()) {
            ll_add.setVisibility(View.GONE);
            ll_spec_1.setVisibility(View.VISIBLE);
            lv_content1.setVisibility(View.VISIBLE);
            tv_spec_1.setText(contentList1.get(0).propertyName);
            adapter1.resetData(contentList1.get(0).propertyDetailList);
            ll_spec_2.setVisibility(View.VISIBLE);
            lv_content2.setVisibility(View.VISIBLE);
            tv_spec_2.setText(contentList1.get(1).propertyName);
            adapter2.resetData(contentList1.get(1).propertyDetailList);
        } else if (1 == contentList1.size()) {
            ll_add.setVisibility(View.VISIBLE);
            ll_spec_1.setVisibility(View.VISIBLE);
            lv_content1.setVisibility(View.VISIBLE);
            tv_spec_1.setText(contentList1.get(0).propertyName);
            adapter1.resetData(contentList1.get(0).propertyDetailList);
            ll_spec_2.setVisibility(View.GONE);
            lv_content2.setVisibility(View.GONE);
        }else{
            ll_add.setVisibility(View.VISIBLE);
            ll_spec_1.setVisibility(View.GONE);
            ll_spec_2.setVisibility(View.GONE);
            lv_content1.setVisibility(View.GONE);
            lv_content2.setVisibility(View.GONE);
        }
    }

    private void propertyAdd(String content) {
        // The created property is passed by id to CreateAttributeActivity. The network dialog
        // closes on both completion and error, and an error shows its message.
        getApiWrapper(true).propertyAdd(this, content).subscribe(new Subscriber<PropertyBean>() {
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
            public void onNext(PropertyBean property) {
                intent = new Intent(SpecSetActivity.this, CreateAttributeActivity.class);
                intent.putExtra("id", property.propertyId);
                startActivityForResult(intent, 666);
            }
        });
    }

    @Override
    public void doTwo() {//新增属性
        // The listener set below is this activity, so its confirm button arrives at doConfirm with
        // the typed name.
        CustomEditAlertDialog dialog = new CustomEditAlertDialog(this)
                .builder()
                .setTitle("属性名称")
                .setHint("请输入属性名称")
                .setLenth(10)
                .setPositiveButton("确定", true)
                .setNegativeButton("取消", null)
                .setContent("");
        dialog.setClicklistener(this);
        dialog.show();
    }

    @Override
    public void doOne() {//选择已有属性
        intent = new Intent(this, ChooseAttributeActivity.class);
        startActivity(intent);
        // Current specs are posted sticky so the chooser can see what is already picked. Nothing
        // is posted when no spec exists.
        if(contentList1!=null && contentList1.size()>0) {
            postedSelectEvent = new AddAttributeSelectEvent(contentList1);
            EventBus.getDefault().postSticky(postedSelectEvent);
        }
    }

    @Override
    public void doThree() {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final AddAttributeSelectEvent event) {//属性加入
        // Being registered, this activity also receives its own sticky post from doOne. The
        // identity check ignores that copy.
        if (event == postedSelectEvent) {
            return;
        }
        skuList=null;
        // An add event appends the chosen specs, while any other event replaces the list with the
        // event's list. Either way prices are reset and the rows redrawn.
        if (event.isAdd()) {
            if (contentList1 == null) {
                contentList1 = new ArrayList<>();
            }
            contentList1.addAll(event.getSelected());
        } else {
            contentList1 = event.getSelected();
        }
        setListData();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ChooseSpecEvent event) {//规格选择
        // Only a non-first selection invalidates the SKU list. type 2 updates row two, and any
        // other type updates row one.
        if(!event.isFrist()){
            skuList=null;
        }
        if (event.getType() == 2) {
            selected2 = event.getList();
        } else {
            selected = event.getList();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SpecPriceEvent2 event) {//价格设置
        // Takes the results of the price screen as they are. These values are what the next save
        // sends.
        skuList=event.getList();
        samePrice=event.isSamePrice();
        maxPrice=event.getMaxPrice();
        stock=event.getStock();
        price=event.getPrice();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SpecEvent2 event) {//商品规格
        // Restores a previously saved configuration. The spec rows are only rebuilt in multi-spec
        // mode, and single-spec mode just hides ll_more.
        contentList1=event.getContentList1();
        singleProperty=event.isSingleProperty();
        skuList=event.getSkuList();
        samePrice=event.isSamePrice();
        maxPrice=event.getMaxPrice();
        stock=event.getStock();
        price=event.getPrice();
        if(singleProperty){
            tv_one.setSelected(true);
            tv_more.setSelected(false);
            ll_more.setVisibility(View.GONE);
        }else{
            tv_one.setSelected(false);
            tv_more.setSelected(true);
            ll_more.setVisibility(View.VISIBLE);
            setListData();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Removes all sticky events from the default bus, not only those this screen posted.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void doConfirm(String content) {
        // An empty name shows a toast and keeps the user on this screen. Any other name is sent to
        // propertyAdd.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("名称不能为空！");
        } else {
            propertyAdd(content);
        }
    }
}
