/*
 * Shows the buyers of one group-buy activity in two tabs, sold and verified, each with its own
 * list view, data list, adapter, page number and mode flag. Pull-to-refresh and load-more on
 * either list, and tapping a tab, all call groupbuyDetailsList with a used flag and a page. Its
 * subscriber uses that flag to update the matching list's state. initView must build both lists
 * before initData opens the sold tab, because setTab sends the first request. The group-buy id
 * comes from the launching intent and is sent with every request.
 */
package com.lansavio.tiesimerchant.promotionManagement.groupPurchase;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.ActivityDetailsBean;
import com.lansavio.tiesimerchant.module.ActivityDetailsData;
import com.lansavio.tiesimerchant.promotionManagement.adapter.ActivityDetailsAdapter;
import com.lansavio.tiesimerchant.utils.DensityUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * Content：团购活动-查看详情
 */
public class GroupPurchaseActivityDetailsActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;//返回
    @Bind(R.id.tv_give)
    TextView tv_give;//已销售
    @Bind(R.id.tv_finish)
    TextView tv_finish;//已核销
    @Bind(R.id.lv_give)
    XRecyclerView lv_give;
    @Bind(R.id.lv_finish)
    XRecyclerView lv_finish;


    /**
     * Backing list for the sold adapter; it is cleared here on refresh and when the first page
     * comes back empty.
     */
    private ArrayList<ActivityDetailsBean> datas;
    private ArrayList<ActivityDetailsBean> finishDatas;
    private ActivityDetailsAdapter adapter, finishAdapter;



    /**
     * Mode of the pending sold request: 1 makes onNext clear the list and end the refresh, 2 makes
     * it end load-more and lets onError undo the page step.
     */
    private int giveType = 1;      //1刷新，2加载更多
    /**
     * The 1-based page of the sold list last requested; finishType and finishPage do the same for
     * the verified list.
     */
    private int givePage = 1;
    private int finishType = 1;
    private int finishPage = 1;
    private long groupBuyId;//团购活动ID

    @Override
    protected int setLayoutId() {
        return R.layout.activity_coupon_activity_details;
    }

    @Override
    protected void initView() {
        tv_give.setText("已销售");
        tv_finish.setText("已核销");
        Bundle bundle = getIntent().getExtras();
        // getLong returns 0 if the extra is absent, so callers must put a long under groupBuyId.
        groupBuyId = bundle.getLong("groupBuyId");
        //已买列表
        datas = new ArrayList<ActivityDetailsBean>();
        // The third argument tells the two adapters apart: false for this sold list, true for the
        // verified one.
        adapter = new ActivityDetailsAdapter(GroupPurchaseActivityDetailsActivity.this, datas, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GroupPurchaseActivityDetailsActivity.this);
        lv_give.setLayoutManager(linearLayoutManager);
        lv_give.addItemDecoration(new RecycleViewDivider(mContext, 0, DensityUtil.dip2px(1), getResources().getColor(R.color.color_F0F4F8)));
        lv_give.setAdapter(adapter);
        lv_give.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                givePage = 1;
                giveType = 1;
                // Resetting page and mode before the request makes onNext clear the old rows
                // before it loads page 1.
                groupbuyDetailsList(false, givePage);
            }

            @Override
            public void onLoadMore() {
                giveType = 2;
                // The page is advanced before the request, and onError steps it back if the
                // request fails. For example, if page 3 fails, givePage returns to 2, so the next
                // load-more asks for 3 again.
                givePage++;
                groupbuyDetailsList(false, givePage);
            }
        });

        //已核销列表
        finishDatas = new ArrayList<ActivityDetailsBean>();
        finishAdapter = new ActivityDetailsAdapter(GroupPurchaseActivityDetailsActivity.this, finishDatas, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(GroupPurchaseActivityDetailsActivity.this);
        lv_finish.setLayoutManager(layoutManager);
        lv_finish.addItemDecoration(new RecycleViewDivider(mContext, 0, DensityUtil.dip2px(1), getResources().getColor(R.color.color_F0F4F8)));
        lv_finish.setAdapter(finishAdapter);
        lv_finish.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                finishPage = 1;
                finishType = 1;
                groupbuyDetailsList(true, finishPage);
            }

            @Override
            public void onLoadMore() {
                finishType = 2;
                finishPage++;
                groupbuyDetailsList(true, finishPage);
            }
        });
    }

    @Override
    protected void initData() {
        setTab(1);
    }

    /**
     * Requests one page of records for groupBuyId, with used false for sold and true for verified.
     * Each callback updates whichever list used names, and both onCompleted and onError close the
     * network dialog.
     */
    private void groupbuyDetailsList(final boolean used, int page) {
        getApiWrapper(true).groupbuyDetailsList(this, groupBuyId, used, page)
                .subscribe(new Subscriber<ActivityDetailsData>() {
                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                        if (used){
                            // Only a failed load-more beyond page 1 is rolled back; a failed
                            // refresh stays on page 1.
                            if (2 == finishType && finishPage > 1) {
                                finishPage--;
                            }
                            // Both indicators are stopped because the failed call may have been
                            // either a refresh or a load-more.
                            lv_finish.loadMoreComplete();
                            lv_finish.refreshComplete();
                        }else{
                            if (2 == giveType && givePage > 1) {
                                givePage--;
                            }
                            lv_give.loadMoreComplete();
                            lv_give.refreshComplete();
                        }
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ActivityDetailsData activityDetailsData) {
                        if (used){
                            // An empty page ends paging. On page 1 it also empties the list so
                            // stale rows disappear; then both indicators stop and load-more is
                            // turned off.
                            if (activityDetailsData.getUserGroupBuyList().size() == 0) {
                                if (1 == finishPage) {
                                    finishDatas.clear();
                                    finishAdapter.notifyDataSetChanged();
                                }
                                lv_finish.loadMoreComplete();
                                lv_finish.refreshComplete();
                                lv_finish.setNoMore(true);
                            } else {
                                // A refresh clears the old rows before the adapter gets the new
                                // page; a load-more does not clear them.
                                if (1 == finishType && finishDatas != null) {
                                    finishDatas.clear();
                                    lv_finish.refreshComplete();
                                }
                                if (2 == finishType) {
                                    lv_finish.loadMoreComplete();
                                }
                                if (finishAdapter != null) {
                                    finishAdapter.resetData(activityDetailsData.getUserGroupBuyList());
                                }
                            }
                        }else{
                            if (activityDetailsData.getUserGroupBuyList().size() == 0) {
                                // Same empty-page handling as the verified branch, but checked
                                // against givePage.
                                if (1 == givePage) {
                                    datas.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                lv_give.loadMoreComplete();
                                lv_give.refreshComplete();
                                lv_give.setNoMore(true);
                            } else {
                                if (1 == giveType && datas != null) {
                                    datas.clear();
                                    lv_give.refreshComplete();
                                }
                                if (2 == giveType) {
                                    lv_give.loadMoreComplete();
                                }
                                if (adapter != null) {
                                    adapter.resetData(activityDetailsData.getUserGroupBuyList());
                                }
                            }
                            }

                    }
                });
    }

    /**
     * Switches the visible list and the selected tab, then reloads the chosen list from page 1. 1
     * is sold, 2 is verified, and any other value does nothing.
     */
    private void setTab(int type) {
        switch (type) {
            case 1:
                tv_give.setSelected(true);
                tv_finish.setSelected(false);
                lv_give.setVisibility(View.VISIBLE);
                lv_finish.setVisibility(View.GONE);
                givePage = 1;
                giveType = 1;
                groupbuyDetailsList(false, givePage);
                break;
            case 2:
                tv_give.setSelected(false);
                tv_finish.setSelected(true);
                lv_give.setVisibility(View.GONE);
                lv_finish.setVisibility(View.VISIBLE);
                finishPage = 1;
                finishType = 1;
                groupbuyDetailsList(true, finishPage);
                break;
        }
    }


    /**
     * Bound through the generated binder, which debounces taps on these three ids.
     */
    @OnClick({R.id.iv_back, R.id.tv_finish, R.id.tv_give
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:          //返回
                finish();
                break;
            case R.id.tv_give:          //已买
                setTab(1);
                break;
            case R.id.tv_finish:        //已核销
                setTab(2);
                break;
            default:
                break;
        }
    }


}
