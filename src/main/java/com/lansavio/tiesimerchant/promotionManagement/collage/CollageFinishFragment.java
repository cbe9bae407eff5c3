/*
 * Shows a paged, pull-to-refresh list of joint-buy entries requested with the "Over" argument, and
 * opens a result screen for an entry whose look action is tapped. initView builds the list,
 * adapter and listeners and then sets isInit. Refresh, load-more, visibility changes and
 * CollageAddEvent all end in jointbuyList, whose callbacks read the shared type and currPage to
 * decide whether to clear the list or finish a load-more. Scroll position and empty results are
 * posted on EventBus as ListViewHeight events.
 */
package com.lansavio.tiesimerchant.promotionManagement.collage;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseFragment;
import com.lansavio.tiesimerchant.module.JointBuyListBean;
import com.lansavio.tiesimerchant.module.JointbuyListData;
import com.lansavio.tiesimerchant.module.event.CollageAddEvent;
import com.lansavio.tiesimerchant.module.event.ListViewHeight;
import com.lansavio.tiesimerchant.promotionManagement.adapter.CollageListAdapter;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class CollageFinishFragment extends BaseFragment implements CollageListAdapter.OnItemClickLitener {


    @Bind(R.id.lv_coupon)
    XRecyclerView lv_coupon;

    /**
     * Set in initView. It guards onVisible so no request runs before datas, adapter and lv_coupon
     * exist, because setUserVisibleHint may be called before the view is built.
     */
    private boolean isInit;
    /**
     * Caches the last visibility hint; onVisible and the empty-first-page branch of onNext both
     * read it.
     */
    private boolean isVisibleToUser;
    ArrayList<JointBuyListBean> datas;

    CollageListAdapter adapter;

    private int type = 1;//1 初始加载 下拉刷新   2 加载更多
    /**
     * Page sent with each request: reset to 1 for a fresh load, raised before a load-more, and
     * lowered again if that request fails, so a failed page 2 puts it back to 1.
     */
    private int currPage = 1;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_collage_finish;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back from the superclass after storing it, and the cached flag is set
        // before onVisible runs so its guard sees the new value.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        // A hidden fragment, or one whose view is not built yet, returns without loading; initData
        // or a later visibility change can start the load then.
        if (!isInit || !isVisibleToUser) {
            return;
        }
        type = 1;
        currPage = 1;
        jointbuyList();
    }


    protected void onInvisible() {
    }

    /**
     * RequiresApi M is needed because View.setOnScrollChangeListener exists only from API level
     * 23.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView(View contentView) throws Exception {
        // Paired with the unregister in onDestroy; without it onEventMainThread would never
        // receive CollageAddEvent.
        EventBus.getDefault().register(this);
        isInit = true;
        datas = new ArrayList<>();
        adapter = new CollageListAdapter(getActivity(), datas, 3);
        adapter.setOnItemClickLitener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        lv_coupon.setLayoutManager(linearLayoutManager);
        lv_coupon.setAdapter(adapter);
        lv_coupon.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                RecyclerView.LayoutManager layout = lv_coupon.getLayoutManager();
                if (layout instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layout;
                    int position = manager.findFirstVisibleItemPosition();
                    LogUtils.e(position + "-----");
                    // Example: with the first visible position at 1 and five items, only
                    // ListViewHeight(0) is posted; with a single item, ListViewHeight(0) and then
                    // ListViewHeight(1) are both posted.
                    if (position < 2) {
                        EventBus.getDefault().post(new ListViewHeight(0));
                    }
                    if (manager.getItemCount() < 2) {
                        EventBus.getDefault().post(new ListViewHeight(1));
                    }
                }

            }
        });

        lv_coupon.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //当前页变为第一页
                type = 1;
                currPage = 1;
                jointbuyList();
            }

            @Override
            public void onLoadMore() {
                type = 2;
                currPage++;
                jointbuyList();
            }
        });
    }

    /**
     * Calls onVisible so a fragment that is already visible when set up loads page 1; the guard
     * there skips the load otherwise.
     */
    @Override
    protected void initData() {
        onVisible();
    }


    private void jointbuyList() {
        getApiWrapper(true).jointbuyList(getActivity(), "Over", currPage).subscribe(new Subscriber<JointbuyListData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                // Both indicators are completed because the failed request could have been either
                // a refresh or a load-more.
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
                if (2 == type) {
                    currPage--;
                }
                lv_coupon.refreshComplete();
                lv_coupon.loadMoreComplete();
            }

            @Override
            public void onNext(JointbuyListData discountCouponData) {
                // An empty page turns off further loading with setNoMore. Rows are cleared only on
                // page 1 while visible, so an empty load-more of page 3 keeps the loaded rows and
                // leaves currPage at 3.
                if (discountCouponData.jointBuyList.size() == 0) {
                    if (1 == currPage && isVisibleToUser) {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new ListViewHeight(1));
                    }
                    lv_coupon.refreshComplete();
                    lv_coupon.loadMoreComplete();
                    lv_coupon.setNoMore(true);
                } else {
                    // Only two or more rows post ListViewHeight(0); a single-row page posts
                    // nothing here.
                    if (discountCouponData.jointBuyList.size() > 1) {
                        EventBus.getDefault().post(new ListViewHeight(0));
                    }
                    lv_coupon.setVisibility(View.VISIBLE);
                    // Only a fresh load clears datas; a load-more leaves it as is and only ends
                    // the load-more indicator before resetData gets the new rows.
                    if (1 == type && datas != null) {
                        datas.clear();
                        lv_coupon.refreshComplete();
                    }
                    if (2 == type) {
                        lv_coupon.loadMoreComplete();
                    }
                    if (adapter != null) {
                        adapter.resetData(discountCouponData.jointBuyList);
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }


    @Override
    public void onStop(long id) {
        //停止活动时间
    }

    @Override
    public void onLook(long id) {
        // Uses the intent field inherited from BaseFragment to open CollageResultActivity, passing
        // the tapped entry's id as "jointBuyId".
        intent = new Intent(getContext(), CollageResultActivity.class);
        intent.putExtra("jointBuyId", id);
        getActivity().startActivity(intent);
    }

    @Override
    public void onLoad(String pic, String name) {
    }

    @Override
    public void onEdit(JointBuyListBean bean) {
        //编辑

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initView, so the bus stops delivering CollageAddEvent
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollageAddEvent event) {
        // Paging is reset here, but a reload happens only if onVisible's guard passes; a hidden
        // fragment keeps its rows until it becomes visible again.
        type = 1;
        currPage = 1;
        onVisible();
    }


}
