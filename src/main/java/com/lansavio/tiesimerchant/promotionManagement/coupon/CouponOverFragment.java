/*
 * Shows the coupons requested under the "Over" list key in a pull-to-refresh, load-more
 * XRecyclerView, with the same paging as the other coupon lists but with no EventBus and no
 * voiding. discountCouponList asks for the page in currPage; the refresh and load-more listeners
 * set type and currPage first, and its callbacks use both to decide whether to clear rows and
 * which indicator to stop. Tapping a row opens CouponDetailsActivity for that coupon, while onStop
 * does nothing here.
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
import com.lansavio.tiesimerchant.promotionManagement.adapter.CouponListAdapter;
import com.lansavio.tiesimerchant.utils.DensityUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import rx.Subscriber;

public class CouponOverFragment extends BaseFragment implements CouponListAdapter.OnItemClickLitener {
    @Bind(R.id.lv_coupon)
    XRecyclerView lv_coupon;
    /**
     * Row list shared with the adapter; row taps read coupon ids from it by position.
     */
    ArrayList<DiscountCouponDean> datas;
    CouponListAdapter adapter;

    /**
     * 1 for a refresh, 2 for a load-more; set by the listeners and read by the callbacks of the
     * request they start.
     */
    private int type = 1;
    /**
     * Page sent to the server, starting at 1.
     */
    private int currPage = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_coupon_send;
    }

    @Override
    protected void initView(View contentView) throws Exception {
        datas = new ArrayList<>();

        // This list passes 3 to CouponListAdapter, where the other coupon fragments pass 1 and 2.
        adapter = new CouponListAdapter(getActivity(), 3, datas);
        adapter.setOnItemClickLitener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        lv_coupon.setLayoutManager(linearLayoutManager);
        lv_coupon.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(10), getResources().getColor(R.color.transparent)));
        lv_coupon.setAdapter(adapter);
        lv_coupon.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                type = 1;
                // A refresh restarts from page 1.
                currPage = 1;
                discountCouponList();
            }

            @Override
            public void onLoadMore() {
                type = 2;
                currPage++;
                // The page is raised before the request; onError lowers it again if this load-more
                // fails, so the same page is retried.
                discountCouponList();
            }
        });
    }

    @Override
    protected void initData() {
        // Initial load of page 1, treated as a refresh because type starts at 1.
        discountCouponList();
    }
    /**
     * 优惠券列表
     */
    private void discountCouponList() {
        // Both onCompleted and onError close the net dialog because a subscriber gets only one of
        // them.
        getApiWrapper(true).discountCouponList(getActivity(), "Over", currPage).subscribe(new Subscriber<DiscountCouponData>() {

            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
                lv_coupon.refreshComplete();
                lv_coupon.loadMoreComplete();
                // Example: a failed load-more of page 4 sets currPage back to 3.
                if (2 == type) {
                    currPage--;
                }
            }

            @Override
            public void onNext(DiscountCouponData discountCouponData) {
                // On an empty first page the shown rows are cleared; on a later page they stay.
                // Both indicators stop and further load-more is turned off.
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
                    // On a refresh the old rows are dropped and the refresh indicator stops before
                    // the new page is given to the adapter.
                    if (1 == type && datas != null) {
                        datas.clear();
                        lv_coupon.refreshComplete();
                    }
                    // On a load-more only the load-more indicator needs stopping.
                    if (2 == type) {
                        lv_coupon.loadMoreComplete();
                    }
                    if (null != adapter) {
                        adapter.resetData(discountCouponData.getDiscountCouponList());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // The intent field is inherited from BaseFragment; the tapped coupon's id travels under
        // the key discountCouponId.
        this.intent = new Intent(getActivity(), CouponDetailsActivity.class);
        this.intent.putExtra("discountCouponId", datas.get(position).getDiscountCouponId());
        startActivity(intent);
    }

    /**
     * Left empty because this list offers no stop or void action.
     */
    @Override
    public void onStop(final long id) {
    }
}
