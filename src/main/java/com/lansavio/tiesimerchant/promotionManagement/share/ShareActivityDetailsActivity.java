/*
 * Shows the usage records of one red packet, taken from the redPacketId intent extra, in two tabs:
 * one list requested with used=false and one with used=true, with only one list visible at a time.
 * Each list has its own data list, adapter, page counter and refresh-mode flag. Pull-to-refresh
 * and load-more set these and call redPacketUseList, whose subscriber updates whichever list
 * matches the used flag. setTab switches visibility and reloads the chosen tab from page 1, and
 * initView ends by opening the first tab.
 */
package com.lansavio.tiesimerchant.promotionManagement.share;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.RedPacketUseBean;
import com.lansavio.tiesimerchant.module.RedPacketUseData;
import com.lansavio.tiesimerchant.utils.DensityUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import rx.Subscriber;

public class ShareActivityDetailsActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_give)
    TextView tv_give;
    @Bind(R.id.tv_finish)
    TextView tv_finish;
    @Bind(R.id.lv_give)
    XRecyclerView lv_give;
    @Bind(R.id.lv_finish)
    XRecyclerView lv_finish;

    /**
     * Adapter for the used=false list; it holds the same list object as datas.
     */
    private ShareActivityDetailsAdapter adapter;
    private ArrayList<RedPacketUseBean> datas;
    private long redPacketId;
    /**
     * Counterparts of adapter and datas for the used=true list; the two sets are kept apart by the
     * used flag in every request.
     */
    private ShareActivityDetailsAdapter finishAdapter;
    private ArrayList<RedPacketUseBean> finishDatas;

    private int giveType = 1;//1是下啦刷新 2是上拉刷新
    /**
     * Page sent in the last used=false request; it starts at 1 and is raised before each
     * load-more.
     */
    private int givePage = 1;

    private int finishType = 1;//1是下啦刷新 2是上拉刷新
    private int finishPage = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_coupon_activity_details;
    }

    @Override
    protected void initView() {
        tv_finish.setText("已拆开");
        // Bundle.getLong gives 0 when the key is absent; the id is then sent with every page
        // request.
        redPacketId = getIntent().getExtras().getLong("redPacketId");
        datas = new ArrayList<>();
        // The adapter keeps this same list object, so clearing datas in onNext also empties what
        // the adapter shows.
        adapter = new ShareActivityDetailsAdapter(this, datas, false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lv_give.setLayoutManager(linearLayoutManager);
        // Adds a 1dp divider in color_F0F4F8 between rows.
        lv_give.addItemDecoration(new RecycleViewDivider(
                mContext, 0, DensityUtil.dip2px(1),
                getResources().getColor(R.color.color_F0F4F8)));
        lv_give.setAdapter(adapter);
        lv_give.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                givePage = 1;
                giveType = 1;
                redPacketUseList(false, givePage);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request. onError lowers it again on a failed
                // load-more, so the next try asks for the same page: with page 2 shown, a failed
                // request for 3 puts the counter back to 2.
                giveType = 2;
                givePage++;
                redPacketUseList(false, givePage);
            }
        });


        finishDatas = new ArrayList<>();
        finishAdapter = new ShareActivityDetailsAdapter(this, finishDatas, true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        lv_finish.setLayoutManager(manager);
        lv_finish.addItemDecoration(new RecycleViewDivider(
                mContext, 0, DensityUtil.dip2px(1),
                getResources().getColor(R.color.color_F0F4F8)));
        lv_finish.setAdapter(finishAdapter);
        lv_finish.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                finishPage = 1;
                finishType = 1;
                redPacketUseList(true, finishPage);
            }

            @Override
            public void onLoadMore() {
                finishType = 2;
                finishPage++;
                redPacketUseList(true, finishPage);
            }
        });

        // Only the used=false list is fetched at start; the used=true list loads when its tab is
        // opened.
        setTab(1);
    }

    @Override
    protected void initData() {

    }

    private void redPacketUseList(final boolean used, int page) {
        // used is final so the anonymous subscriber can pick which list's state to touch.
        // closeNetDialog runs from both onCompleted and onError.
        getApiWrapper(true).redPacketUseList(this, redPacketId, used, page).subscribe(new Subscriber<RedPacketUseData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                if (used) {
                    // Rolls back only a load-more; a failed refresh stays on page 1.
                    if (2 == finishType) {
                        finishPage--;
                    }
                    // Both indicators are stopped whichever gesture started the request, so no
                    // spinner is left running after a failure.
                    lv_finish.loadMoreComplete();
                    lv_finish.refreshComplete();
                } else {
                    if (2 == giveType) {
                        givePage--;
                    }
                    lv_give.loadMoreComplete();
                    lv_give.refreshComplete();
                }
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onNext(RedPacketUseData data) {
                if (used) {
                    // An empty page empties the list only when it was page 1. In every case
                    // loading ends and setNoMore(true) stops further load-more.
                    if (data.getUserRedPacketList().size() == 0) {
                        if (1 == finishPage) {
                            finishDatas.clear();
                            finishAdapter.notifyDataSetChanged();
                        }
                        lv_finish.refreshComplete();
                        lv_finish.loadMoreComplete();
                        lv_finish.setNoMore(true);
                    } else {
                        // In refresh mode, old rows are dropped before the page is appended, so
                        // page 1 replaces the list. In load-more mode the page goes after existing
                        // rows: with 10 rows shown, a page 2 of 10 gives 20.
                        if (1 == finishType) {
                            if (finishDatas != null) {
                                finishDatas.clear();
                                lv_finish.refreshComplete();
                            }
                        }
                        if (2 == finishType) {
                            lv_finish.loadMoreComplete();
                        }
                        if (finishAdapter != null) {
                            // resetData appends to the shared finishDatas and redraws.
                            finishAdapter.resetData(data.getUserRedPacketList());
                        }
                    }
                } else {
                    // Same handling as the used=true branch, applied to the used=false list and
                    // its counters.
                    if (data.getUserRedPacketList().size() == 0) {
                        if (1 == givePage) {
                            datas.clear();
                            adapter.notifyDataSetChanged();
                        }
                        lv_give.refreshComplete();
                        lv_give.loadMoreComplete();
                        lv_give.setNoMore(true);
                    } else {
                        if (1 == giveType) {
                            if (datas != null) {
                                datas.clear();
                                lv_give.refreshComplete();
                            }
                        }
                        if (2 == giveType) {
                            lv_give.loadMoreComplete();
                        }
                        if (adapter != null) {
                            adapter.resetData(data.getUserRedPacketList());
                        }
                    }
                }
            }
        });
    }

    /**
     * Type 1 shows the used=false list and 2 the used=true list; any other value does nothing.
     * Each call resets that tab's page and mode and fetches again, so tapping the current tab
     * refreshes it.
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
                redPacketUseList(false, givePage);
                break;
            case 2:
                tv_give.setSelected(false);
                tv_finish.setSelected(true);
                lv_give.setVisibility(View.GONE);
                lv_finish.setVisibility(View.VISIBLE);
                finishPage = 1;
                finishType = 1;
                redPacketUseList(true, finishPage);
                break;
        }
    }

    /**
     * The back icon closes the screen; each tab label switches to its tab and reloads it.
     */
    @OnClick({R.id.iv_back, R.id.tv_give, R.id.tv_finish})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_give:
                setTab(1);
                break;
            case R.id.tv_finish:
                setTab(2);
                break;
        }
    }
}
