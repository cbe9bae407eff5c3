/*
 * Lists the group-buy entries still in the Processing state for one jointBuyId, one page per
 * request, inside the result screen's pager. Loading starts only once the view is set up and the
 * page is visible, whichever of initData and setUserVisibleHint comes last, and again on every
 * return to visibility. Pull-to-refresh reloads page 1 and load-more asks for the next page. The
 * list's scroll position and each response post CollageResultEvent messages that the host uses to
 * resize the pager, and tapping a row opens a user info dialog.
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

public class CollagingFragment extends BaseFragment implements CollageResultAdapter.OnItemClickLitener {
    @Bind(R.id.lv_coupon)
    XRecyclerView lv_coupon;
    /**
     * 1 means a refresh from page 1 and 2 means load-more; the response handler and the error path
     * branch on it.
     */
    private int type = 1;
    CollageResultAdapter adapter;
    ArrayList<CollageListBean> datas;
    /**
     * Read from the arguments, so each instance keeps its own id across recreation.
     */
    private long jointBuyId;
    /**
     * The page requested last. Load-more bumps it before the request, and the error path steps it
     * back.
     */
    private int currPage = 1;
    /**
     * Set in initView. Until then onVisible does nothing, since the list and adapter do not exist
     * yet.
     */
    private boolean isInit;
    private boolean isVisibleToUser;

    public static CollagingFragment newInstance(long id) {
        CollagingFragment fragment = new CollagingFragment();
        Bundle args = new Bundle();
        args.putLong("jointBuyId", id);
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
        // The hint is read back after the super call and stored, so onVisible can require both
        // visibility and initialisation.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }


    protected void onVisible() {
        // Runs on every return to visibility, refreshing from the first page.
        if (isInit && isVisibleToUser) {
            type = 1;
            currPage = 1;
            jointBuyListOne();
        }
    }

    protected void onInvisible() {

    }

    /**
     * View.setOnScrollChangeListener, used below, exists from API 23 (M).
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(View view) throws Exception {
        jointBuyId = getArguments().getLong("jointBuyId");
        isInit = true;
        datas = new ArrayList<>();
        adapter = new CollageResultAdapter(getActivity(), datas, 1);
        adapter.setOnItemClickLitener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        lv_coupon.setLayoutManager(linearLayoutManager);
        lv_coupon.setAdapter(adapter);
        lv_coupon.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                RecyclerView.LayoutManager layoutManager = lv_coupon.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    LogUtils.e(firstItemPosition + "-----" + layoutManager.getItemCount());
                    // Near the top (first visible item under 2), event 0 asks for the full pager
                    // height; with fewer than 2 items, event 1 asks for the short one. Both can
                    // fire in one callback, and since 1 is posted last, the short height ends up
                    // applied.
                    if (firstItemPosition < 2) {
                        //当RecyclerView到了最顶层
                        EventBus.getDefault().post(new CollageResultEvent(0));
                    }
                    if (linearManager.getItemCount() < 2) { //当RecyclerView不足以滚动时候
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
                // The page is advanced before the request and onError steps it back, so after a
                // failed load of page 3 the next load-more asks for page 3 again.
                currPage++;
                jointBuyListOne();
            }
        });

    }

    @Override
    protected void initData() {
        LogUtils.e(isVisibleToUser + "****************" + isInit);
        onVisible();
    }

    /**
     * 处于拼团中的列表
     */
    private void jointBuyListOne() {
        // Requests page currPage of the Processing list. The loading dialog closes on completion
        // and on error, and an error also stops both the refresh and load-more indicators.
        getApiWrapper(true).jointBuyListOne(getActivity(), jointBuyId, "Processing", currPage).subscribe(new Subscriber<CollageListData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
                if (2 == type) {
                    currPage--;
                }
                lv_coupon.refreshComplete();
                lv_coupon.loadMoreComplete();
            }

            @Override
            public void onNext(CollageListData data) {
                if (data.userJointBuyList.size() == 0) {
                    // An empty first page clears the rows, and shrinks the pager only while this page
                    // is visible. Any empty page ends loading more.
                    if (1 == currPage) {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (1 == currPage && isVisibleToUser) {
                        EventBus.getDefault().post(new CollageResultEvent(1));
                    }
                    lv_coupon.refreshComplete();
                    lv_coupon.loadMoreComplete();
                    lv_coupon.setNoMore(true);
                } else {
                    // More than one row asks the host for the full pager height.
                    if (data.userJointBuyList.size() > 1) {
                        EventBus.getDefault().post(new CollageResultEvent(0));
                    }
                    lv_coupon.setVisibility(View.VISIBLE);
                    // A refresh drops the old rows before the new page is handed to the adapter;
                    // load-more skips the clear and only ends the footer's loading state.
                    if (1 == type && datas != null) {
                        datas.clear();
                        lv_coupon.refreshComplete();
                    }
                    if (2 == type) {
                        lv_coupon.loadMoreComplete();
                    }
                    if (adapter != null) {
                        adapter.resetData(data.userJointBuyList);
                        adapter.notifyDataSetChanged();
                    }
                }


            }
        });
    }


    /**
     * 点击具体item，弹出用户信息dialog
     *
     * @param bean
     */
    @Override
    public void onItemClick(CollageListBean bean) {
        // Builds a cancelable dialog for the tapped row's bean and shows it right away.
        CustomUserInfoAlertDialog dialog = new CustomUserInfoAlertDialog(getContext(), bean)
                .builder()
                .setCancelable(true);
        dialog.show();
    }

}
