/*
 * Shows a merchant's orders in a paged pull-to-refresh list, filtered by an order type and a
 * status tab, and lets the merchant ship orders or view tracking. initView builds the adapters,
 * the dialog and the refresh listener. initData then picks the starting order type from the
 * merchant type, selects the first tab (which fetches) and loads the category list. Tab taps go
 * through setSelectTab, or setSelectTab2 for "PurchaseMall"; both reset paging and call
 * payOrderList, which reads the shared fields type, page, loadType and userPayOrderType.
 * userPayOrderId must be set by an adapter callback before the ship and track requests read it.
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
import com.lansavio.tiesimerchant.application.TieSiMerchantApplication;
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

/**
 * The three interfaces deliver the dialog's confirm, the actions on an order row, and taps on a
 * category row.
 */
public class OrderListActivity2 extends BaseActivity implements CustomEditOderDialog.ClickListenerInterface, OrderListAdapter2.OnItemClickLitener, ChooseTypeAdapter.OnItemClickLitener {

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
    TextView tv_shipped;   //发货

    @Bind(R.id.rl_classify)
    RelativeLayout rl_classify;
    @Bind(R.id.tv_sure)
    TextView tv_sure;
    @Bind(R.id.lv_classify)
    RecyclerView lv_classify;

    @Bind(R.id.lv_order)
    XRecyclerView lv_order;

    private OrderListAdapter2 adapter;
    /**
     * The same list instance is handed to the order adapter; payOrderList clears it, but new rows
     * reach the adapter through resetData.
     */
    private List<PayOrderBean> datas;
    private List<PayInfoListBean> choosDatas;   //筛选分类数据源
    private ChooseTypeAdapter chooseTypeAdapter;  //筛选的adapter
    /**
     * classifyName and classifyType are filled by onSearchItemClick and only take effect when
     * tv_sure is tapped.
     */
    private String classifyName; //筛选的类型
    private String classifyType; //点选的订单类型，确定后才生效
    private CustomEditOderDialog dialog;  //填写物流编号

    /**
     * Tells the payOrderList callback which indicator to finish: 1 stops the refresh spinner and
     * clears old rows first, 2 stops the load-more footer.
     */
    private int type = 1;  //1：刷新  2：加载更多
    /**
     * Set back to 1 by every tab switch, pull-to-refresh and successful shipment; only onLoadMore
     * raises it.
     */
    private int page = 1;
    /**
     * Picks the endpoint: "PurchaseMall" calls mallOrderList, and any other value calls
     * payOrderList2.
     */
    private String userPayOrderType = "";  //订单类型
    /**
     * setSelectTab sets Process, Finished or All, while setSelectTab2 sets Init, Sent, Finished or
     * All.
     */
    private String loadType = "Process";           //商品状态（Process：进行中/Finished：完成/All:全部）
    /**
     * Written by onSend or onLook just before the request that sends it.
     */
    private long userPayOrderId;  //订单Id
    private int merchantType;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_list2;
    }

    @Override
    protected void initView() {
        // Read once here, then used by initData to choose the starting order type.
        merchantType = TieSiMerchantApplication.merchantType();
        //输入物流编号
        dialog = new CustomEditOderDialog(this).builder()
                .setPositiveButton("发货", false);
        dialog.setClicklistener(this);

        // 购物筛选分类
        choosDatas = new ArrayList<>();
        chooseTypeAdapter = new ChooseTypeAdapter(this, "", choosDatas);
        chooseTypeAdapter.setOnItemClickLitener(this);
        RecyclerViewUtils.setManager(this, lv_classify, 1, R.color.color_F0F4F8);
        lv_classify.setAdapter(chooseTypeAdapter);

        datas = new ArrayList<>();
        adapter = new OrderListAdapter2(this, datas);
        adapter.setOnItemClickLitener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lv_order.setLayoutManager(linearLayoutManager);
        lv_order.setAdapter(adapter);
        // Refresh restarts at page 1; load more raises the page before the request, for example
        // from 1 to 2.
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
        // Merchant types 1 and 2 map to group-buy orders, 3 to booking orders and 4 to mall
        // orders, which are the only ones that show the shipped tab. Any other value leaves
        // userPayOrderType empty and selects no tab, so only the category request below runs.
        if (1 != merchantType && 2 != merchantType) {
            if (3 == merchantType) {
                userPayOrderType = "PurchaseGoods";  //预约订单
                tv_date.setText("预约订单");
                tv_ing.setText("进行中");
                tv_shipped.setVisibility(View.GONE);
                setSelectTab(1);
            } else if (4 == merchantType) {
                userPayOrderType = "PurchaseMall";  //商品订单
                tv_date.setText("商品订单");
                tv_ing.setText("待发货");
                tv_shipped.setVisibility(View.VISIBLE);
                // Mall orders use the four-tab helper, and its first tab loads orders waiting to
                // ship.
                setSelectTab2(1);
            }
        } else {
            userPayOrderType = "PurchaseGroupBuy";  //团购订单
            tv_date.setText("团购订单");
            tv_ing.setText("进行中");
            tv_shipped.setVisibility(View.GONE);
            setSelectTab(1);
        }
        // The category list is requested whatever the merchant type.
        orderTypeList();  //订单分类
    }

    // 切换非商城订单的标签并获取数据
    private void setSelectTab(int position) {
        switch (position) {
            case 1:
                tv_ing.setSelected(true);
                ImageUtil.setDrawableBottom(this, tv_ing, R.drawable.line_white);
                tv_all.setSelected(false);
                tv_all.setCompoundDrawables(null, null, null, null);
                tv_finish.setSelected(false);
                tv_finish.setCompoundDrawables(null, null, null, null);
                loadType = "Process";
                type = 1;
                page = 1;
                break;
            case 2:
                tv_ing.setSelected(false);
                tv_ing.setCompoundDrawables(null, null, null, null);
                tv_finish.setSelected(true);
                ImageUtil.setDrawableBottom(this, tv_finish, R.drawable.line_white);
                tv_all.setSelected(false);
                tv_all.setCompoundDrawables(null, null, null, null);
                loadType = "Finished";
                type = 1;
                page = 1;
                break;
            case 3:
                tv_ing.setSelected(false);
                tv_ing.setCompoundDrawables(null, null, null, null);
                tv_finish.setSelected(false);
                ImageUtil.setDrawableBottom(this, tv_all, R.drawable.line_white);
                tv_all.setSelected(true);
                tv_finish.setCompoundDrawables(null, null, null, null);
                loadType = "All";
                type = 1;
                page = 1;
                break;
            default:
                break;
        }
        payOrderList();
    }

    // 获取商城的数据
    private void setSelectTab2(int position) {
        switch (position) {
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
                type = 1;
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
                type = 1;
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
                type = 1;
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
                type = 1;
                page = 1;
                break;
            default:
                break;
        }
        payOrderList();
    }

    @OnClick({R.id.iv_back, R.id.tv_finish, R.id.tv_date, R.id.tv_sure, R.id.tv_all, R.id.iv_search, R.id.tv_ing, R.id.tv_shipped, R.id.rl_classify})
    void onClick(View view) {
        // The finish, all and in-progress tabs choose their helper from the current order type,
        // because the mall and non-mall tab positions differ. For example, the finished tab is 3
        // for mall orders and 2 for the others.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_finish:   // 进行完成
                if ("PurchaseMall".equals(userPayOrderType)) {    //商城
                    setSelectTab2(3);
                } else {
                    setSelectTab(2);
                }
                break;
            // tv_date opens the category panel, and tapping rl_classify hides it again without
            // applying anything.
            case R.id.tv_date:
                rl_classify.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_classify:
                rl_classify.setVisibility(View.GONE);
                break;
            case R.id.tv_sure:
                // classifyName stays empty until a category row has been tapped, so confirming
                // without a choice only shows a toast.
                if (TextUtils.isEmpty(classifyName)) {
                    ToastUtil.showToast("请选择分类！");
                } else {
                    tv_date.setText(classifyName);
                    rl_classify.setVisibility(View.GONE);
                    page = 1;
                    type = 1;
                    // The tab call resets paging and sends the request before the tab labels are
                    // updated. The tapped category becomes the order type only here.
                    userPayOrderType = classifyType;
                    if ("PurchaseMall".equals(userPayOrderType)) {    //商城
                        setSelectTab2(1);
                        tv_ing.setText("待发货");
                        tv_shipped.setVisibility(View.VISIBLE);
                    } else {
                        setSelectTab(1);
                        tv_ing.setText("进行中");
                        tv_shipped.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tv_all:
                if ("PurchaseMall".equals(userPayOrderType)) {    //商城
                    setSelectTab2(4);
                } else {
                    setSelectTab(3);
                }
                break;
            case R.id.iv_search:
                intent = new Intent(this, SearchOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_ing:
                if ("PurchaseMall".equals(userPayOrderType)) {    //商城
                    setSelectTab2(1);
                } else {
                    setSelectTab(1);
                }
                break;
            case R.id.tv_shipped:  //已发货
                // Always uses the mall helper, since tv_shipped is only made visible on the mall
                // path.
                setSelectTab2(2);
                break;
        }
    }

    //  获取订单列表  中间的列表
    private void payOrderList() {
        if ("PurchaseMall".equals(userPayOrderType)) {    //商城
            getApiWrapper(true).mallOrderList(this, loadType, userPayOrderType, page).subscribe(new Subscriber<PayOrderData2>() {
                @Override
                public void onCompleted() {
                    closeNetDialog();
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the list is emptied and both indicators are stopped, and
                    // setNoMore(true) blocks further load-more.
                    closeNetDialog();
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    lv_order.loadMoreComplete();
                    lv_order.refreshComplete();
                    lv_order.setNoMore(true);
                }

                @Override
                public void onNext(PayOrderData2 payOrderData) {
                    // An empty page clears the rows only on page 1. A load-more that returns
                    // nothing keeps the rows already shown and only marks the end of the list.
                    if (payOrderData.orderList.size() == 0) {
                        if (1 == page) {
                            datas.clear();
                            adapter.notifyDataSetChanged();
                        }
                        lv_order.refreshComplete();
                        lv_order.loadMoreComplete();
                        lv_order.setNoMore(true);
                    } else {
                        // On a refresh the old rows are cleared before the new page is handed to
                        // resetData, so a refresh never mixes new rows with stale ones.
                        if (1 == type && datas != null) {
                            datas.clear();
                            lv_order.refreshComplete();
                        }
                        if (2 == type) {
                            lv_order.loadMoreComplete();
                        }
                        if (adapter != null) {
                            adapter.resetData(payOrderData.orderList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        } else {
            // Same handling as the mall branch, for every other order type.
            getApiWrapper(true).payOrderList2(this, loadType, userPayOrderType, page).subscribe(new Subscriber<PayOrderData2>() {
                @Override
                public void onCompleted() {
                    closeNetDialog();
                }

                @Override
                public void onError(Throwable e) {
                    closeNetDialog();
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    lv_order.loadMoreComplete();
                    lv_order.refreshComplete();
                    lv_order.setNoMore(true);
                }

                @Override
                public void onNext(PayOrderData2 payOrderData) {
                    if (payOrderData.orderList.size() == 0) {
                        if (1 == page) {
                            datas.clear();
                            adapter.notifyDataSetChanged();
                        }
                        lv_order.refreshComplete();
                        lv_order.loadMoreComplete();
                        lv_order.setNoMore(true);
                    } else {
                        if (1 == type && datas != null) {
                            datas.clear();
                            lv_order.refreshComplete();
                        }
                        if (2 == type) {
                            lv_order.loadMoreComplete();
                        }
                        if (adapter != null) {
                            adapter.resetData(payOrderData.orderList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取订单分类列表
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
            public void onNext(OrderTypeData orderTypeData) {
                // With a non-empty response the old categories are cleared before the new ones are
                // set.
                if ((orderTypeData != null) && (orderTypeData.orderTypeList.size() > 0)) {
                    choosDatas.clear();
                    chooseTypeAdapter.notifyDataSetChanged();
                    tv_date.setVisibility(View.GONE);
                }
                tv_date.setVisibility(View.VISIBLE);
                if (chooseTypeAdapter != null && orderTypeData != null) {
                    chooseTypeAdapter.resetData(orderTypeData.orderTypeList);
                    chooseTypeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Highlights the tapped row by its value. The row's value becomes the label shown on tv_date,
     * and its name becomes the order type sent to the server once tv_sure is tapped.
     */
    @Override
    public void onSearchItemClick(View view, int position) {  //点击分类类型
        chooseTypeAdapter.setNormalType(choosDatas.get(position).value);
        chooseTypeAdapter.notifyDataSetChanged();
        classifyName = choosDatas.get(position).value;
        classifyType = choosDatas.get(position).name;
    }

    /**
     * Opens the order's detail screen, passing the id under the key "userPayOrderId".
     */
    @Override
    public void onItemClick(long id) {  //点击订单列表
        intent = new Intent(this, OrderDetailsActivity.class);
        intent.putExtra("userPayOrderId", id);
        startActivity(intent);
    }

    /**
     * A ship type of "Merchant" is shipped at once with no input. Any other type opens the dialog
     * to enter courier details, which comes back through doConfirm.
     */
    @Override
    public void onSend(long id, String type) {  //发货
        userPayOrderId = id;
        if ("Merchant".equals(type)) {   //手动发货
            deliveryFinished();
        } else {  //快递发货
            dialog.show();
        }
    }

    /**
     * Stores the id first, because trackExpress reads it from the field.
     */
    @Override
    public void onLook(long id) {   // 查看物流
        userPayOrderId = id;
        trackExpress();
    }

    // 填写物流单号  用快递的方法发货
    private void sendExpress(String shipperName, String expressNum) {
        getApiWrapper(true).sendExpress(this, userPayOrderId, shipperName, expressNum).subscribe(new Subscriber<Object>() {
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
            public void onNext(Object o) {
                type = 1;
                page = 1;
                payOrderList();
                dialog.dismiss();
            }
        });
    }

    //手动发货
    private void deliveryFinished() {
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
            public void onNext(Object o) {
                type = 1;
                page = 1;
                payOrderList();
                dialog.dismiss();
            }
        });
    }

    //查看物流
    private void trackExpress() {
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
            public void onNext(TrackData trackData) {
                CustomLogisticsDialog dialog = new CustomLogisticsDialog(OrderListActivity2.this).builder();
                dialog.setDatas(trackData.trackData, trackData.shipperName, trackData.expressNum);
                dialog.show();
            }
        });
    }

    /**
     * Only the tracking number is required; shipperName is passed on unchecked. An empty number
     * keeps the dialog open and shows a toast.
     */
    @Override   // 填写物流单号
    public void doConfirm(String shipperName, String expressNum) {
        if (TextUtils.isEmpty(expressNum)) {
            ToastUtil.showToast("请填写物流单号！");
        } else {   //用快递的方法发货
            sendExpress(shipperName, expressNum);
        }
    }

}
