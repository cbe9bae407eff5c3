/*
 * Shows a paged list of online coupon orders, filtered by a status tab. A tab click calls
 * setSelectTab, which sets the status, resets type and page, and requests a page. Pull-to-refresh
 * sets type 1 and page 1; load-more sets type 2 and adds one to page. Each request captures type
 * and page when it is sent. The response handler uses those captured values to decide whether to
 * clear the rows, which spinner to stop, and when to turn paging off.
 */
package com.lansavio.tiesimerchant.order;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseFragment;
import com.lansavio.tiesimerchant.module.OrderOnlinesBean;
import com.lansavio.tiesimerchant.module.PayOrderData;
import com.lansavio.tiesimerchant.order.adapter.OrderListAdapter;
import com.lansavio.tiesimerchant.utils.DensityUtil;
import com.lansavio.tiesimerchant.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class CouponOrderFragment extends BaseFragment {

    @Bind(R.id.lv_order)
    XRecyclerView lv_order;
    @Bind(R.id.tv_unpay)
    TextView tv_unpay;
    @Bind(R.id.tv_unverif)
    TextView tv_unverif;
    @Bind(R.id.tv_finish)
    TextView tv_finish;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    /**
     * 1 marks a request that replaces the rows (first load or refresh); 2 marks one that appends
     * them (load more).
     */
    private int type;
    /**
     * Status filter sent with each request; tab 1 uses "all", which is also the starting value.
     */
    private String  status="all";
    /**
     * 1-based page number sent to the server.
     */
    private int page=1;
    private OrderListAdapter adapter;
    private List<OrderOnlinesBean> datas;
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_coupon_order;
    }

    @Override
    protected void initView(View contentView) throws Exception {
        datas=new ArrayList<>();
        adapter=new OrderListAdapter(getActivity(),datas);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        // Draws a 5dp divider between orders.
        lv_order.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(5.0F), getResources().getColor(R.color.color_F0F4F8)));
        lv_order.setLayoutManager(linearLayoutManager);
        lv_order.setAdapter(adapter);
        lv_order.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                type=1;
                page=1;
                payOrderList();
            }

            @Override
            public void onLoadMore() {
                type=2;
                // The page number is increased before the request goes out, so the request asks
                // for the next page.
                page++;
                payOrderList();
            }
        });
        // The first load selects tab 1, which sets status "all" and requests page 1.
        setSelectTab(1);
    }

    @Override
    protected void initData() {

    }
    private void setSelectTab(int tabId){

        switch (tabId){
            case 1:
                tv_unpay.setSelected(true);
                tv_unverif.setSelected(false);
                tv_finish.setSelected(false);
                tv_cancel.setSelected(false);
                status="all";
                type=1;
                page=1;
                break;
            case 2:
                tv_unpay.setSelected(false);
                tv_unverif.setSelected(true);
                tv_finish.setSelected(false);
                tv_cancel.setSelected(false);
                status="notPay";
                type=1;
                page=1;
                break;
            case 3:
                tv_unpay.setSelected(false);
                tv_unverif.setSelected(false);
                tv_finish.setSelected(true);
                tv_cancel.setSelected(false);
                status="unuse";
                type=1;
                page=1;
                break;
            // Tab 4 only moves the selection; status, type and page keep their previous values for
            // the request below.
            case 4:
                tv_unpay.setSelected(false);
                tv_unverif.setSelected(false);
                tv_finish.setSelected(false);
                tv_cancel.setSelected(true);
                break;
        }
        // Runs for every tab, so each call to setSelectTab sends a request.
        payOrderList();
    }
    private void payOrderList(){
        // Captured so the response is handled by the values used for this request, even if a later
        // tab switch or scroll changes the fields first.
        final int reqType=type;
        final int reqPage=page;

        // "online" is sent as a fixed order kind; status and the captured page vary per request.
        getApiWrapper(true).payOrderList(getActivity(),"online",status,reqPage).subscribe(new Subscriber<PayOrderData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }
            @Override
            public void onError(Throwable e) {
                // On failure both spinners are stopped and load-more is turned off, so paging
                // stops until a refresh.
                closeNetDialog();
                lv_order.loadMoreComplete();
                lv_order.refreshComplete();
                lv_order.setNoMore(true);
            }
            @Override
            public void onNext(PayOrderData payOrderData) {
                // On an empty first page the rows already shown are cleared; on a later empty page
                // they are kept. Both spinners are stopped, and further paging is turned off.
                if (payOrderData.getOrderOnlines().size()==0){
                    if (1==reqPage){
                        if (datas!=null) {
                            datas.clear();
                        }
                        if (adapter!=null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    lv_order.refreshComplete();
                    lv_order.loadMoreComplete();
                    lv_order.setNoMore(true);
                }else {
                    // A type-1 response clears the old rows before new ones are added: refreshing
                    // after three pages of 10 rows leaves 10, not 40.
                    if ( 1==reqType&& datas!=null){
                        datas.clear();
                        lv_order.refreshComplete();
                    }
                    // A type-2 response keeps the rows and only stops the load-more spinner.
                    if (2==reqType){
                        lv_order.loadMoreComplete();
                    }
                    if (adapter!=null) {
                        adapter.resetData(payOrderData.getOrderOnlines());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * tv_cancel is not listed, so no click here ever calls setSelectTab(4).
     */
    @OnClick({R.id.tv_unpay, R.id.tv_unverif, R.id.tv_finish})
    void onClick(View view){
        switch (view.getId()){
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
