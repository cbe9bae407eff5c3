/*
 * Shows a paged pull-to-refresh list of the Over entries of one joint-buy, chosen by jointBuyId,
 * and opens an info dialog when a row is clicked. Loading needs both isInit and a visible hint.
 * Every request goes through jointBuyListOne, which uses the shared type and currPage fields: type
 * 1 replaces the rows from page 1, type 2 loads more. newInstance stores the id in the arguments,
 * from which initView reads it back.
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

public class CollageOverFragment extends BaseFragment implements CollageResultAdapter.OnItemClickLitener{

    @Bind(R.id.lv_coupon)
    XRecyclerView lv_coupon;
    private boolean isInit;
    private boolean isVisibleToUser;
    CollageResultAdapter adapter;
    ArrayList<CollageListBean> datas;
    private int type = 1;
    private int currPage = 1;
    /**
     * Per instance, kept in the fragment arguments so each fragment queries its own joint-buy.
     */
    private long jointBuyId;
    /**
     * Sets the field and also stores the id in the arguments. A fragment the system recreates does
     * not go through this method, so only the arguments keep the id.
     */
    public static CollageOverFragment newInstance(long id) {
        CollageOverFragment f = new CollageOverFragment();
        f.jointBuyId = id;
        Bundle args = new Bundle();
        args.putLong("jointBuyId", id);
        f.setArguments(args);
        return f;
    }
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_collage_result;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        LogUtils.e(getUserVisibleHint()+"------"+isInit);
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }
    protected void onVisible() {
        // Requires both flags, so the first load comes from whichever of setUserVisibleHint and
        // initData runs last.
        if (isInit&&isVisibleToUser) {
            type = 1;
            currPage = 1;
            jointBuyListOne();
        }
    }
    protected void onInvisible() {
    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView(View contentView) throws Exception {
        isInit=true;
        // Takes the id from the arguments, which keeps it after recreation; with no arguments the
        // field keeps its current value, 0 by default.
        if (getArguments() != null) {
            jointBuyId = getArguments().getLong("jointBuyId");
        }
        datas = new ArrayList<>();
        adapter = new CollageResultAdapter(getActivity(), datas, 2);
        adapter.setOnItemClickLitener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        lv_coupon.setLayoutManager(linearLayoutManager);
        lv_coupon.setAdapter(adapter);
        // Posts CollageResultEvent(0) while the first visible position is 0 or 1, and
        // CollageResultEvent(1) whenever fewer than two items exist; one callback can post both.
        lv_coupon.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                RecyclerView.LayoutManager layoutManager = lv_coupon.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) layoutManager;
                    int mFirstVisiblePosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                    LogUtils.e(mFirstVisiblePosition+"-----"+layoutManager.getItemCount());
                    if (mFirstVisiblePosition < 2) {
                        EventBus.getDefault().post(new CollageResultEvent(0));
                    }
                    if(mLinearLayoutManager.getItemCount()<2){
                        EventBus.getDefault().post(new CollageResultEvent(1));
                    }
                }
            }
        });
        lv_coupon.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again at page 1 and marks the load as a replacement.
                type = 1;
                currPage = 1;
                jointBuyListOne();
            }

            @Override
            public void onLoadMore() {
                // currPage is advanced before the request, and is stepped back if the request
                // fails.
                type = 2;
                currPage++;
                jointBuyListOne();
            }
        });

    }

    @Override
    protected void initData() {
        LogUtils.e(isVisibleToUser+"****************"+isInit);
        // Delegates to onVisible, which loads only if the page is already visible.
        onVisible();
    }
    private void jointBuyListOne() {
        // Requests page currPage of the Over list for jointBuyId. onError ends both the refresh
        // and the load-more indicators because it does not check which one is running.
        getApiWrapper(true).jointBuyListOne(getActivity(), jointBuyId, "Over",currPage).subscribe(new Subscriber<CollageListData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }
            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                if (2 == type) {
                    currPage--;
                }
                ToastUtil.showToast(e.getMessage());
                lv_coupon.refreshComplete();
                lv_coupon.loadMoreComplete();
            }

            @Override
            public void onNext(CollageListData data) {
                // An empty first page clears the rows, and posts CollageResultEvent(1) while
                // visible. Any empty page sets no-more.
                if (data.userJointBuyList.size() == 0) {
                    if (1 == currPage) {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                    //显示空页面
                    if (1 == currPage&&isVisibleToUser) {
                        EventBus.getDefault().post(new CollageResultEvent(1));
                    }
                    lv_coupon.refreshComplete();
                    lv_coupon.loadMoreComplete();
                    lv_coupon.setNoMore(true);
                } else {
                    //显示列表页面
                    if(data.userJointBuyList.size()>1){
                        EventBus.getDefault().post(new CollageResultEvent(0));
                    }
                    lv_coupon.setVisibility(View.VISIBLE);
                    // A refresh clears datas first; a load-more keeps it, and resetData receives
                    // only the newly fetched page.
                    if (1 == type&&datas!=null) {
                        datas.clear();
                        lv_coupon.refreshComplete();
                    }

                    if (2 == type) {
                        lv_coupon.loadMoreComplete();
                    }
                    if(adapter!=null){
                        adapter.resetData(data.userJointBuyList);
                        adapter.notifyDataSetChanged();
                    }

                }


            }
        });
    }


    @Override
    public void onItemClick(CollageListBean bean) {
        CustomUserInfoAlertDialog dialog = new CustomUserInfoAlertDialog(getContext(),bean).builder();
        dialog.setCancelable(true);
        dialog.show();
    }
}
