/*
 * Shows the coupons requested under the "Process" list key in a pull-to-refresh, load-more
 * XRecyclerView, lets a row open its details and lets a coupon be voided. discountCouponList loads
 * the page in currPage; the refresh and load-more listeners set type and currPage before calling
 * it, and its callbacks read both to choose between clearing rows and stopping the load-more
 * indicator. Voiding runs from the confirmation dialog in onStop through discountCouponInvalid,
 * whose success posts a CouponRefreshEvent that this fragment handles on the main thread by
 * reloading page 1. Registration with EventBus in initView is paired with unregistering in
 * onDestroy.
 */
package com.lansavio.tiesimerchant.promotionManagement.coupon;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseFragment;
import com.lansavio.tiesimerchant.module.DiscountCouponData;
import com.lansavio.tiesimerchant.module.DiscountCouponDean;
import com.lansavio.tiesimerchant.module.event.CouponRefreshEvent;
import com.lansavio.tiesimerchant.promotionManagement.adapter.CouponListAdapter;
import com.lansavio.tiesimerchant.utils.DensityUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomAlertDialog2;
import com.lansavio.tiesimerchant.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class CouponSendFragment extends BaseFragment implements CouponListAdapter.OnItemClickLitener {
    @Bind(R.id.lv_coupon)
    XRecyclerView lv_coupon;
    /**
     * Row list given to the adapter; it is cleared on refresh, and onItemClick reads coupon ids
     * from it by position.
     */
    ArrayList<DiscountCouponDean> datas;
    CouponListAdapter adapter;

    /**
     * 1 marks a refresh and 2 a load-more; it tells the list callbacks which kind of request just
     * finished.
     */
    private int type = 1;
    /**
     * Page number of the next list request, starting at 1; raised by load-more and lowered again
     * if that request fails.
     */
    private int currPage = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_coupon_send;
    }

    @Override
    protected void initView(View contentView) throws Exception {
        // From here until onDestroy, each CouponRefreshEvent reloads this list from page 1.
        EventBus.getDefault().register(this);

        datas = new ArrayList<>();

        // This list hands 1 to CouponListAdapter, while the other coupon fragments hand 2 and 3.
        adapter = new CouponListAdapter(getActivity(), 1, datas);
        adapter.setOnItemClickLitener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        lv_coupon.setLayoutManager(linearLayoutManager);
        lv_coupon.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(10), getResources().getColor(R.color.transparent)));
        lv_coupon.setAdapter(adapter);
        lv_coupon.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                type = 1;
                // A refresh resets paging to page 1.
                currPage = 1;
                discountCouponList();
            }

            @Override
            public void onLoadMore() {
                type = 2;
                // Example: with pages 1 and 2 loaded, this requests page 3; a failure brings
                // currPage back to 2.
                currPage++;
                discountCouponList();
            }
        });
    }

    @Override
    protected void initData() {
        // First load, which acts as a refresh of page 1 since type and currPage both start at 1.
        discountCouponList();
    }

    /**
     * 优惠券列表
     */
    private void discountCouponList() {
        // The net dialog is closed in both onCompleted and onError because a subscriber receives
        // only one of these terminal calls.
        getApiWrapper(true).discountCouponList(getActivity(), "Process", currPage).subscribe(new Subscriber<DiscountCouponData>() {

            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
                // The currPage > 1 check keeps the page from dropping below 1 when rolling back a
                // failed load-more.
                if (2 == type && currPage > 1) {
                    currPage--;
                }
                // Both indicators are stopped because the failure may belong to either kind of
                // request.
                lv_coupon.refreshComplete();
                lv_coupon.loadMoreComplete();
            }

            @Override
            public void onNext(DiscountCouponData discountCouponData) {
                // An empty page turns off further load-more; old rows are cleared only if it was
                // page 1, so an empty later page keeps what is shown.
                if (0 == discountCouponData.getDiscountCouponList().size()) {
                    if (1 == currPage) {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                    lv_coupon.refreshComplete();
                    lv_coupon.loadMoreComplete();
                    lv_coupon.setNoMore(true);
                } else {
                    lv_coupon.setVisibility(View.VISIBLE);
                    // A refresh drops the old rows and stops the refresh indicator before the new
                    // rows are handed over.
                    if (1 == type && datas != null) {
                        datas.clear();
                        lv_coupon.refreshComplete();
                    }
                    if (2 == type) {
                        lv_coupon.loadMoreComplete();
                    }
                    if (null != adapter) {
                        // The page's rows go to resetData after either a refresh or a load-more.
                        adapter.resetData(discountCouponData.getDiscountCouponList());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 优惠券作废
     *
     * @param discountCouponId 优惠券id
     */
    private void discountCouponInvalid(long discountCouponId) {
        // Voids one coupon by id; the posted CouponRefreshEvent on success makes every registered
        // subscriber, this fragment included, reload from page 1.
        getApiWrapper(true).discountCouponInvalid(getActivity(), discountCouponId).subscribe(new Subscriber<Object>() {
            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onNext(Object o) {
                EventBus.getDefault().post(new CouponRefreshEvent());
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Opens the details screen for the tapped coupon, passing its id under the key
        // discountCouponId through the intent field inherited from BaseFragment.
        this.intent = new Intent(getActivity(), CouponDetailsActivity.class);
        this.intent.putExtra("discountCouponId", datas.get(position).getDiscountCouponId());
        startActivity(intent);
    }

    @Override
    public void onStop(final long id) {
        // Nothing is voided until the 取消活动 button is pressed; the 我再想想 button has no listener, and
        // the dialog is cancelable.
        final CustomAlertDialog2 dialog2 = new CustomAlertDialog2(getActivity()).builder()
                .setCancelable(true)
                .setTitle("确认停止该活动？")
                .setContent("活动停止后，未使用的优惠券将自动作废")
                .setPositiveButton("我再想想", true, null)
                .setNegativeButton("取消活动", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        discountCouponInvalid(id);
                    }
                });
        dialog2.show();
    }

    /**
     * Delivered on the main thread, so the reload and the view calls it leads to start on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponRefreshEvent event) {
        // Handled as a refresh: back to type 1 and page 1 before reloading.
        type = 1;
        currPage = 1;
        discountCouponList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps refresh events from reaching the fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
