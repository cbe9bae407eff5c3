/*
 * Displays a bargain's UserBargainBean entries with status "Processing" in a pull-to-refresh
 * XRecyclerView, fetched one page at a time. A fresh load always goes through onVisible, called
 * from visibility hints and from initData, and it acts only after initView has run while the
 * fragment is visible. Refresh and load-more set the shared type and currPage fields before
 * calling bargainListOne. Its subscriber uses those fields to replace rows, stop the matching
 * indicator or step the page back on failure.
 */
package com.lansavio.tiesimerchant.promotionManagement.bargain;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseFragment;
import com.lansavio.tiesimerchant.module.UserBargainBean;
import com.lansavio.tiesimerchant.module.UserBargainData;
import com.lansavio.tiesimerchant.promotionManagement.bargain.adapter.BargainResultAdapter;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import rx.Subscriber;

public class BargainIngFragment extends BaseFragment {
    @Bind(R.id.lv_coupon)
    XRecyclerView lv_coupon;
    /**
     * Latest visibility hint, consulted by onVisible so loads start only while the fragment is
     * shown.
     */
    private boolean isVisibleToUser;
    /**
     * True once initView has built the list view and adapter; until then onVisible skips loading.
     */
    private boolean isInit;
    /**
     * List passed to the adapter; cleared when refresh results or an empty first page arrive.
     */
    ArrayList<UserBargainBean> datas;
    BargainResultAdapter  adapter;
    /**
     * Per instance; kept in the arguments so it survives recreation.
     */
    private long bargainId;
    /**
     * 1 means the running request is a refresh and 2 a load-more; the subscriber uses it to pick
     * the indicator to stop and to decide on rolling back currPage.
     */
    private int type = 1;
    /**
     * Page sent with the next request, beginning at 1.
     */
    private int currPage = 1;
    public static BargainIngFragment newInstance(long bargainIds) {
        BargainIngFragment fragment = new BargainIngFragment();
        Bundle args = new Bundle();
        args.putLong("bargainId", bargainIds);
        fragment.setArguments(args);
        // Assigning the field too makes the id usable right away and gives initView a fallback
        // value.
        fragment.bargainId = bargainIds;
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_collage_result;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            // The flag is updated first because onVisible checks it.
            this.isVisibleToUser = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        // A hint can come before the view is built, so both flags are required; an early visible
        // hint stops here, and initData runs the check again later.
        if (!this.isInit || !this.isVisibleToUser) {
            return;
        }
        type = 1;
        currPage = 1;
        bargainListOne();
    }

    protected void onInvisible() {
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView(View contentView) throws Exception {
        if (getArguments() != null) {
            // The current field is the default, so the newInstance value remains if the key is
            // missing.
            bargainId = getArguments().getLong("bargainId", bargainId);
        }
        isInit = true;
        datas = new ArrayList<>();
        adapter = new BargainResultAdapter(getActivity(), datas,1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        lv_coupon.setLayoutManager(linearLayoutManager);
        lv_coupon.setAdapter(adapter);
        lv_coupon.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1.
                type = 1;
                currPage = 1;
                bargainListOne();
            }

            @Override
            public void onLoadMore() {
                // The page moves forward before the request, and onError moves it back if the
                // request fails.
                type = 2;
                currPage = currPage + 1;
                bargainListOne();
            }
        });
    }

    @Override
    protected void initData() {
        // Runs the visibility check again after setup so a fragment that is already visible loads
        // its first page.
        onVisible();
    }

    private void bargainListOne() {

        // Loads page currPage of this bargain filtered by "Processing"; closeNetDialog is called
        // on both completion and error.
        getApiWrapper(true).bargainListOne(getActivity(), bargainId,"Processing",currPage).subscribe(new Subscriber<UserBargainData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
                if (2 == type) {
                    // Reverses the load-more step for a retry: if page 5 fails, currPage goes back
                    // to 4 and the next load-more asks for 5 again.
                    currPage = currPage - 1;
                }
                // Both indicators are stopped because the failed request could have been either
                // kind.
                lv_coupon.refreshComplete();
                lv_coupon.loadMoreComplete();
            }

            @Override
            public void onNext(UserBargainData userBargainData) {
                // An empty page wipes old rows only on page 1; every empty result stops loading
                // and marks the end of the list.
                if (userBargainData.userBargainList.size()==0){
                    if (1 == currPage) {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                    }

                    lv_coupon.refreshComplete();
                    lv_coupon.loadMoreComplete();
                    lv_coupon.setNoMore(true);
                }else {
                    lv_coupon.setVisibility(View.VISIBLE);
                    // Only a refresh clears the old rows and ends the refresh spinner before the
                    // page goes to the adapter.
                    if (1 == type && datas != null) {
                        datas.clear();
                        lv_coupon.refreshComplete();
                    }

                    if (2 == type) {
                        lv_coupon.loadMoreComplete();
                    }

                    if(adapter!= null){
                        adapter.resetData(userBargainData.userBargainList);
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }



}
