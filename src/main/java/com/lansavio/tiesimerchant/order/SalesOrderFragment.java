/*
 * Shows a pageable list of offline orders filtered by status, with tabs that switch the filter.
 * Tab taps reach onClick, which calls setSelectTab, while pull to refresh and load more come
 * through the listener set in initView. Each path sets status, page and type and then calls
 * payOrderList, whose subscriber uses type and page to decide whether to clear the list, which
 * indicator to stop and when to turn off load more. initView must run before the first request,
 * since it creates the list and adapter the subscriber updates.
 */
package com.lansavio.tiesimerchant.order;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseFragment;
import com.lansavio.tiesimerchant.module.OrderOfflinesBean;
import com.lansavio.tiesimerchant.module.PayOrderData;
import com.lansavio.tiesimerchant.order.adapter.StoreOrderListAdapter;
import com.lansavio.tiesimerchant.utils.DensityUtil;
import com.lansavio.tiesimerchant.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class SalesOrderFragment extends BaseFragment {

    /**
     * Status filter sent with each request; it starts as "all" and only setSelectTab cases 1 to 3
     * change it.
     */
    private String status = "all";
    /**
     * 1-based page number sent with each request; refresh and tab changes reset it to 1, and load
     * more raises it before the request.
     */
    private int page = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_coupon_order;
    }

    @Bind(R.id.ll_order)
    LinearLayout ll_order;
    @Bind(R.id.tv_unpay)
    TextView tv_unpay;
    @Bind(R.id.tv_unverif)
    TextView tv_unverif;
    @Bind(R.id.tv_finish)
    TextView tv_finish;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;

    @Bind(R.id.lv_order)
    XRecyclerView lv_order;

    private List<OrderOfflinesBean> datas;
    private StoreOrderListAdapter adapter;
    /**
     * How the next result is applied: 1 clears the list and stops the refresh spinner, 2 stops the
     * load-more footer. It starts at 0, so the first load from initData does neither.
     */
    private int type;

    @Override
    protected void initView(View view) throws Exception {
        ll_order.setVisibility(View.GONE);
        datas = new ArrayList<OrderOfflinesBean>();
        adapter = new StoreOrderListAdapter(getActivity(), datas);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        lv_order.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.HORIZONTAL,
                DensityUtil.dip2px(5), getResources().getColor(R.color.color_F0F4F8)));
        lv_order.setLayoutManager(manager);
        lv_order.setAdapter(adapter);
        // Pull to refresh sets type 1 and page 1 so the reply replaces the list; load more sets
        // type 2 and raises page first, for example from 1 to 2, so the request asks for the next
        // page.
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
        payOrderList();
    }

    /**
     * Case 4 only moves the highlight and keeps the current status, page and type, and onClick
     * never passes 4. Any value, even one matching no case, still ends in a new request.
     */
    private void setSelectTab(int type) {
        switch (type) {
            case 1:
                tv_unpay.setSelected(true);
                tv_unverif.setSelected(false);
                tv_finish.setSelected(false);
                tv_cancel.setSelected(false);
                status = "all";
                this.type = 1;
                this.page = 1;
                break;
            case 2:
                tv_unpay.setSelected(false);
                tv_unverif.setSelected(true);
                tv_finish.setSelected(false);
                tv_cancel.setSelected(false);
                status = "notPay";
                this.type = 1;
                this.page = 1;
                break;
            case 3:
                tv_unpay.setSelected(false);
                tv_unverif.setSelected(false);
                tv_finish.setSelected(true);
                tv_cancel.setSelected(false);
                status = "unuse";
                this.type = 1;
                this.page = 1;
                break;
            case 4:
                tv_unpay.setSelected(false);
                tv_unverif.setSelected(false);
                tv_finish.setSelected(false);
                tv_cancel.setSelected(true);
                break;
            default:
                break;
        }
        payOrderList();
    }

    private void payOrderList() {
        // The dialog is closed in both onCompleted and onError, so it goes away whether the call
        // succeeds or fails.
        getApiWrapper(true).payOrderList(getActivity(), "offline", status, page).subscribe(new Subscriber<PayOrderData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                // On failure both indicators are stopped and load more is turned off; the rows
                // already shown stay.
                closeNetDialog();
                lv_order.loadMoreComplete();
                lv_order.refreshComplete();
                lv_order.setNoMore(true);
            }

            @Override
            public void onNext(PayOrderData payOrderData) {
                // An empty page stops both indicators and switches off load more. An empty first
                // page also clears the list; otherwise the rows already shown stay as they are.
                if (payOrderData.getOrderOfflines().size() == 0) {
                    if (1 == page) {//第一页数据为0
                        if (datas != null) {
                            datas.clear();
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    lv_order.refreshComplete();
                    lv_order.loadMoreComplete();
                    lv_order.setNoMore(true);
                } else {
                    // Example: after a refresh (type 1, page 1) the old rows are cleared before
                    // the new page goes in; after load more (type 2, page 2) they are kept and
                    // only the footer is stopped.
                    if (1 == type && datas != null) {
                        datas.clear();
                        lv_order.refreshComplete();
                    }
                    if (2 == type) {
                        lv_order.loadMoreComplete();
                    }
                    if (adapter != null) {
                        adapter.resetData(payOrderData.getOrderOfflines());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    /**
     * Each listed tab maps to case 1, 2 or 3 of setSelectTab in the order listed.
     */
    @OnClick({R.id.tv_unpay, R.id.tv_unverif, R.id.tv_finish})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_unpay:
                setSelectTab(1);
                break;
            case R.id.tv_unverif:
                setSelectTab(2);
                break;
            case R.id.tv_finish:
                setSelectTab(3);
                break;
        }
    }

}
