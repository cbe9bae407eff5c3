/*
 * Shows a paged, pull-to-refresh list from the jointBuyListOne API for one jointBuyId with the
 * "Failure" filter, and loads only after the view is initialised and the page is visible. The type
 * field records whether a request is a refresh (1) or a load-more (2), and currPage holds the
 * page; the response handler uses both to clear the list, keep it or roll back the page.
 * CollageResultEvent values 0 and 1 are posted on EventBus from scrolling and loading. Tapping a
 * row opens a user-info dialog.
 */
package com.lansavio.tiesimerchant.promotionManagement.collage;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseFragment;
import com.lansavio.tiesimerchant.module.CollageListBean;
import com.lansavio.tiesimerchant.module.CollageListData;
import com.lansavio.tiesimerchant.module.event.CollageResultEvent;
import com.lansavio.tiesimerchant.promotionManagement.adapter.CollageResultAdapter;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomUserInfoAlertDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class CollageFailureFragment extends BaseFragment implements CollageResultAdapter.OnItemClickLitener {
    /**
     * Read from the fragment arguments, so each instance keeps its own id.
     */
    private long jointBuyId;
    @Bind(R.id.lv_coupon)
    XRecyclerView lv_coupon;
    CollageResultAdapter adapter;
    ArrayList<CollageListBean> datas;
    /**
     * 1 while refreshing, 2 while loading more; set before each request and read in its callbacks.
     */
    private int type = 1;
    /**
     * Pages start at 1; incremented before a load-more request and lowered again if that request
     * fails.
     */
    private int currPage = 1;
    /**
     * Last visibility passed to setUserVisibleHint; false until it is called with true.
     */
    private boolean isVisibleToUser;
    /**
     * Set in initView, so no request is sent before the list and adapter exist.
     */
    private boolean isInit;

    public static CollageFailureFragment newInstance(long jointBuyId) {
        CollageFailureFragment fragment = new CollageFailureFragment();
        Bundle args = new Bundle();
        args.putLong("jointBuyId", jointBuyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_collage_result;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.e(getUserVisibleHint() + "------" + isInit);
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        // The first page loads only once both flags hold, whichever of them is set second; each
        // later switch to visible reloads page 1.
        if (isInit && isVisibleToUser) {
            type = 1;
            currPage = 1;
            jointBuyListOne();
        }
    }

    protected void onInvisible() {
    }

    /**
     * setOnScrollChangeListener below needs API 23, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(View contentView) throws Exception {
        isInit = true;
        // Set only through the arguments that newInstance stores.
        jointBuyId = getArguments().getLong("jointBuyId");
        datas = new ArrayList<>();
        // Mode 3 is passed to the row adapter for this list.
        adapter = new CollageResultAdapter(getActivity(), datas, 3);
        adapter.setOnItemClickLitener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        lv_coupon.setLayoutManager(linearLayoutManager);
        lv_coupon.setAdapter(adapter);
        lv_coupon.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int x, int y, int oldx, int oldy) {
                RecyclerView.LayoutManager layoutManager = lv_coupon.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                    //可见的第一个Item的index
                    int firstVisibleItemPosition = lm.findFirstVisibleItemPosition();
                    LogUtils.e(firstVisibleItemPosition + "-----" + lm.getItemCount());
                    // A first visible row at index 0 or 1 posts event 0, and fewer than two items
                    // also posts event 1, so one scroll can post both.
                    if (firstVisibleItemPosition < 2) {
                        EventBus.getDefault().post(new CollageResultEvent(0));
                    }
                    if (lm.getItemCount() < 2) {
                        EventBus.getDefault().post(new CollageResultEvent(1));
                    }
                }
            }
        });
        lv_coupon.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                type = 1;
                currPage = 1;
                jointBuyListOne();
            }

            @Override
            public void onLoadMore() {
                type = 2;
                // The page is advanced before the request; onError lowers it again, from 3 back to
                // 2 for example, so the next load-more asks for page 3 again.
                currPage++;
                jointBuyListOne();
            }
        });
    }

    @Override
    protected void initData() {
        LogUtils.e(isVisibleToUser + "****************" + isInit);
        // Lets the load start here when the page is already visible by the time the view is set
        // up.
        onVisible();
    }

    private void jointBuyListOne() {
        getApiWrapper(true).jointBuyListOne(getActivity(), jointBuyId, "Failure", currPage).subscribe(new Subscriber<CollageListData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
                // Both indicators are stopped because the failing request may have been either
                // kind.
                lv_coupon.refreshComplete();
                lv_coupon.loadMoreComplete();
                if (2 == type) {
                    currPage--;
                }
            }

            @Override
            public void onNext(CollageListData data) {
                // An empty page 1 while visible posts event 1, an empty refresh empties the list,
                // and in every empty case no more pages are offered.
                if (data.userJointBuyList.size() == 0) {
                    if (1 == currPage && isVisibleToUser) {
                        EventBus.getDefault().post(new CollageResultEvent(1));
                    }
                    if (1 == type && datas != null) {
                        datas.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    lv_coupon.refreshComplete();
                    lv_coupon.loadMoreComplete();
                    lv_coupon.setNoMore(true);
                } else {
                    // Event 0 is posted only for pages with two or more entries; a single-entry
                    // page posts nothing.
                    if (data.userJointBuyList.size() > 1) {
                        EventBus.getDefault().post(new CollageResultEvent(0));
                    }
                    lv_coupon.setVisibility(View.VISIBLE);
                    // A refresh clears the existing rows before the new page is added; a load-more
                    // keeps them.
                    if (1 == type) {
                        if (datas != null) {
                            datas.clear();
                            lv_coupon.refreshComplete();
                        }
                    }
                    if (2 == type) {
                        lv_coupon.loadMoreComplete();
                    }
                    if (adapter != null) {
                        // The page goes to the adapter through resetData, followed by a full
                        // redraw.
                        adapter.resetData(data.userJointBuyList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(CollageListBean bean) {
        // Builds the dialog for the tapped entry and marks it cancelable.
        CustomUserInfoAlertDialog dialog = new CustomUserInfoAlertDialog(getContext(), bean).builder()
                .setCancelable(true);
        dialog.show();
    }
}
