/*
 * Shows the merchant's mall orders as a paged, pull-to-refresh list, filtered by a status tab and
 * by an order category picked from a pop-up panel. The fields loadType, userPayOrderType, page and
 * type together form the query state. Tab clicks, refresh, load-more, category confirmation and
 * successful shipping all adjust that state and then call payOrderList, which fills the shared
 * datas list. Row callbacks store the order's id in userPayOrderId, which the ship and track
 * requests then read. initData relies on the adapters and dialog that initView creates.
 */
package com.lansavio.tiesimerchant.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.OrderTypeData;
import com.lansavio.tiesimerchant.module.PayInfoListBean;
import com.lansavio.tiesimerchant.module.PayOrderBean;
import com.lansavio.tiesimerchant.module.PayOrderData2;
import com.lansavio.tiesimerchant.module.TrackData;
import com.lansavio.tiesimerchant.order.adapter.ChooseTypeAdapter;
import com.lansavio.tiesimerchant.order.adapter.OrderListAdapter2;
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.RecyclerViewUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomEditOderDialog;
import com.lansavio.tiesimerchant.view.CustomLogisticsDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class MallOrderListActivity extends BaseActivity implements OrderListAdapter2.OnItemClickLitener, ChooseTypeAdapter.OnItemClickLitener {
    /**
     * These fields are filled by the generated ViewBinder and are null again after unbind.
     */
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_ing)
    TextView tv_ing;
    @Bind(R.id.tv_finish)
    TextView tv_finish;
    @Bind(R.id.tv_all)
    TextView tv_all;
    @Bind(R.id.tv_shipped)
    TextView tv_shipped;//已发货
    @Bind(R.id.rl_classify)
    RelativeLayout rl_classify;
    @Bind(R.id.tv_sure)
    TextView tv_sure;
    @Bind(R.id.lv_classify)
    RecyclerView lv_classify;
    @Bind(R.id.lv_order)
    XRecyclerView lv_order;
    /**
     * choosDatas backs the category panel's adapter, and datas backs the order list adapter; both
     * are created once in initView and then only cleared or refilled.
     */
    private List<PayInfoListBean> choosDatas;
    private List<PayOrderBean> datas;
    private OrderListAdapter2 adapter;
    private ChooseTypeAdapter chooseTypeAdapter;
    /**
     * payOrderList reads this to decide whether a non-empty result first empties datas (1) or only
     * ends the load-more spinner (2).
     */
    private int type = 1;//1表示刷新 2表示加载更多
    private int page = 1;//页数、默认1
    /**
     * classifyName and classifyType hold the pending pick from onSearchItemClick; only the confirm
     * button copies classifyType into userPayOrderType and puts classifyName on tv_date.
     */
    private String classifyName;
    private String classifyType; //点选的订单类型，确定后才生效
    /**
     * Sent unchanged with every list request; it changes only when a category is confirmed.
     */
    private String userPayOrderType = "";//分类类型
    /**
     * Only setSelectTab changes this value, and each tab change resets paging.
     */
    private String loadType = "Init";//"Init"-待发货 Sent-已发货   Finished-已完成 全部-All
    private CustomEditOderDialog dialog;
    /**
     * A single shared slot holding the order last passed to onSend or onLook. A second tap before
     * a ship or track request is made overwrites it.
     */
    private long userPayOrderId;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_list2;
    }

    @Override
    protected void initView() {
        tv_ing.setText("待发货");
        tv_shipped.setVisibility(View.VISIBLE);
        // One dialog is built up front and reused for every order shipped by courier.
        dialog = new CustomEditOderDialog(MallOrderListActivity.this).builder().setPositiveButton("发货", false);
        dialog.setClicklistener(new CustomEditOderDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String name, String price) {
                // With no tracking number, no request is made and the dialog is not dismissed, so
                // the user can correct the input.
                if (TextUtils.isEmpty(price)) {
                    ToastUtil.showToast("请填写物流单号！");
                    return;
                }
                // The two dialog values are passed on as the courier and the tracking number.
                sendExpress(name, price);
            }
        });
        choosDatas = new ArrayList<>();
        chooseTypeAdapter = new ChooseTypeAdapter(this, "", choosDatas);
        chooseTypeAdapter.setOnItemClickLitener(this);
        RecyclerViewUtils.setManager(this, lv_classify, 1, R.color.color_F0F4F8);
        lv_classify.setAdapter(chooseTypeAdapter);

        datas = new ArrayList<>();
        adapter = new OrderListAdapter2(this, datas);
        adapter.setOnItemClickLitener(this);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lv_order.setLayoutManager(linearLayout);
        lv_order.setAdapter(adapter);
        // Refresh restarts at page 1 in replace mode, while load-more advances page before asking
        // for it. Example: after pages 1 and 2 are shown, a load-more requests page 3 with type 2.
        lv_order.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                type = 1;
                page = 1;
                payOrderList();
            }

            @Override
            public void onLoadMore() {
                type = 2;
                page++;
                payOrderList();
            }
        });

    }

    @Override
    protected void initData() {
        // Starts with the first tab (loadType "Init", page 1), then fetches the categories; the
        // two requests run independently.
        setSelectTab(1);
        orderTypeList();
    }

    /**
     * 选中tab
     */
    private void setSelectTab(int type) {
        // The parameter shadows the field, hence this.type below. Each case selects and underlines
        // one tab, clears the others, sets loadType and resets to page 1 in replace mode. Any
        // other value leaves the tabs unchanged but still reloads. Example: setSelectTab(2) sends
        // "Sent" for page 1.
        switch (type) {
            case 1:
                tv_ing.setSelected(true);
                ImageUtil.setDrawableBottom(this, tv_ing, R.drawable.line_white);
                tv_all.setSelected(false);
                tv_all.setCompoundDrawables(null, null, null, null);
                tv_shipped.setSelected(false);
                tv_shipped.setCompoundDrawables(null, null, null, null);
                tv_finish.setSelected(false);
                tv_finish.setCompoundDrawables(null, null, null, null);
                loadType = "Init";
                this.type = 1;
                page = 1;
                break;
            case 2:
                tv_ing.setSelected(false);
                tv_ing.setCompoundDrawables(null, null, null, null);
                tv_shipped.setSelected(true);
                ImageUtil.setDrawableBottom(this, tv_shipped, R.drawable.line_white);
                tv_finish.setSelected(false);
                tv_finish.setCompoundDrawables(null, null, null, null);
                tv_all.setSelected(false);
                tv_all.setCompoundDrawables(null, null, null, null);
                loadType = "Sent";
                this.type = 1;
                page = 1;
                break;
            case 3:
                tv_ing.setSelected(false);
                tv_ing.setCompoundDrawables(null, null, null, null);
                tv_finish.setSelected(true);
                ImageUtil.setDrawableBottom(this, tv_finish, R.drawable.line_white);
                tv_all.setSelected(false);
                tv_shipped.setSelected(false);
                tv_shipped.setCompoundDrawables(null, null, null, null);
                tv_all.setCompoundDrawables(null, null, null, null);
                loadType = "Finished";
                this.type = 1;
                page = 1;
                break;
            case 4:
                tv_ing.setSelected(false);
                tv_ing.setCompoundDrawables(null, null, null, null);
                tv_finish.setSelected(false);
                ImageUtil.setDrawableBottom(this, tv_all, R.drawable.line_white);
                tv_all.setSelected(true);
                tv_finish.setCompoundDrawables(null, null, null, null);
                tv_shipped.setSelected(false);
                tv_shipped.setCompoundDrawables(null, null, null, null);
                loadType = "All";
                this.type = 1;
                page = 1;
                break;
        }
        payOrderList();
    }

    @OnClick({R.id.iv_back, R.id.tv_finish, R.id.tv_date, R.id.rl_classify, R.id.tv_sure, R.id.tv_all, R.id.iv_search, R.id.tv_ing, R.id.tv_shipped})
    void onClick(View view) {
        // The nine ids here match the nine listeners set by the ViewBinder.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_finish:
                setSelectTab(3);
                break;
            // tv_date opens the category panel, and a click on rl_classify closes it without
            // applying a pick.
            case R.id.tv_date:
                rl_classify.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_classify:
                rl_classify.setVisibility(View.GONE);
                break;
            case R.id.tv_sure:
                // Confirming with nothing picked shows a toast and keeps the panel open.
                if (TextUtils.isEmpty(classifyName)) {
                    ToastUtil.showToast("请选择分类！");
                    return;
                }
                tv_date.setText(classifyName);
                // The category applies to the current tab; paging restarts so the list is replaced
                // rather than appended.
                userPayOrderType = classifyType;
                rl_classify.setVisibility(View.GONE);
                page = 1;
                type = 1;
                payOrderList();
                break;
            case R.id.tv_all:
                setSelectTab(4);
                break;
            case R.id.iv_search:
                intent = new Intent(this, SearchOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_ing:
                setSelectTab(1);
                break;
            case R.id.tv_shipped:
                setSelectTab(2);
                break;
        }
    }

    /**
     * 加载订单列表
     */
    private void payOrderList() {
        // This is the only place orders are fetched. Both onCompleted and onError close the
        // progress dialog, because an Rx subscriber ends with exactly one of them.
        getApiWrapper(true).mallOrderList(this, loadType, userPayOrderType, page).subscribe(new Subscriber<PayOrderData2>() {

            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                // Any failure, even on a later page, empties the whole list and marks it as having
                // no more pages.
                closeNetDialog();
                datas.clear();
                adapter.notifyDataSetChanged();
                lv_order.loadMoreComplete();
                lv_order.refreshComplete();
                lv_order.setNoMore(true);
            }

            @Override
            public void onNext(PayOrderData2 data) {
                // An empty page clears the list only when it is page 1. Example: a load-more for
                // page 3 that returns nothing keeps the rows already shown and just stops further
                // loading.
                if (data.orderList.size() == 0) {
                    if (1 == page) {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                    lv_order.refreshComplete();
                    lv_order.loadMoreComplete();
                    lv_order.setNoMore(true);
                } else {
                    // In replace mode the shared datas list is emptied before the new page is
                    // handed to resetData.
                    if (1 == type && datas != null) {
                        datas.clear();
                        lv_order.refreshComplete();
                    }
                    if (2 == type) {
                        lv_order.loadMoreComplete();
                    }
                    if (adapter != null) {
                        adapter.resetData(data.orderList);
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    /**
     * 订单类型列表
     */
    private void orderTypeList() {
        getApiWrapper(false).orderTypeList(this).subscribe(new Subscriber<OrderTypeData>() {

            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
            }

            @Override
            public void onNext(OrderTypeData data) {
                // When categories arrive, the old list is cleared. tv_date's brief hide is undone
                // on the next line, so it always ends up visible.
                if (data != null && data.orderTypeList.size() > 0) {
                    choosDatas.clear();
                    chooseTypeAdapter.notifyDataSetChanged();
                    tv_date.setVisibility(View.GONE);
                }
                tv_date.setVisibility(View.VISIBLE);
                if (chooseTypeAdapter != null) {
                    // A "全部" (all) entry is added to choosDatas before the server's list is passed
                    // to resetData.
                    choosDatas.add(new PayInfoListBean("", "全部"));
                    chooseTypeAdapter.resetData(data.orderTypeList);
                    chooseTypeAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Opens the order detail screen, passing the id under the key "userPayOrderId".
     */
    @Override
    public void onItemClick(long id) {
        intent = new Intent(this, OrderDetailsActivity.class);
        intent.putExtra("userPayOrderId", id);
        startActivity(intent);
    }

    /**
     * For "Merchant" delivery the order is marked delivered at once with no input. Any other
     * delivery type opens the dialog to collect a courier and tracking number, which then calls
     * sendExpress.
     */
    @Override
    public void onSend(long id, String deliveryType) {
        userPayOrderId = id;
        if ("Merchant".equals(deliveryType)) {
            deliveryFinished();
        } else {
            dialog.show();
        }
    }

    @Override
    public void onLook(long id) {
        userPayOrderId = id;
        trackExpress();
    }

    /**
     * The entry's value is the label that is highlighted and later shown on tv_date, and its name
     * is the type code later sent as userPayOrderType. Both stay pending until tv_sure is clicked.
     */
    @Override
    public void onSearchItemClick(View view, int position) {
        chooseTypeAdapter.setNormalType(choosDatas.get(position).value);
        chooseTypeAdapter.notifyDataSetChanged();
        classifyName = choosDatas.get(position).value;
        classifyType = choosDatas.get(position).name;
    }

    /**
     * 物流发货
     */
    private void sendExpress(String express, String no) {
        // On success the current tab is reloaded from page 1 and the dialog closed. On failure the
        // error message is shown and the dialog stays open for another try.
        getApiWrapper(true).sendExpress(this, userPayOrderId, express, no).subscribe(new Subscriber<Object>() {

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
            public void onNext(Object data) {
                type = 1;
                page = 1;
                payOrderList();
                dialog.dismiss();
            }
        });
    }

    /**
     * 自己配送，商家发货
     */
    private void deliveryFinished() {
        // The success path matches sendExpress; dismissing the dialog here covers the case where
        // the order's row was handled without it.
        getApiWrapper(true).deliveryFinished(this, userPayOrderId).subscribe(new Subscriber<Object>() {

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
            public void onNext(Object data) {
                type = 1;
                page = 1;
                payOrderList();
                dialog.dismiss();
            }
        });
    }

    /**
     * 查看物流
     */
    private void trackExpress() {
        // Each successful result builds a fresh logistics dialog from the tracking list, the
        // shipper name and the tracking number; this local dialog shadows the ship dialog field.
        // On error, only the progress dialog is closed.
        getApiWrapper(true).trackExpress(this, userPayOrderId).subscribe(new Subscriber<TrackData>() {

            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
            }

            @Override
            public void onNext(TrackData data) {
                CustomLogisticsDialog dialog = new CustomLogisticsDialog(MallOrderListActivity.this).builder();
                dialog.setDatas(data.trackData, data.shipperName, data.expressNum);
                dialog.show();
            }
        });
    }
}
