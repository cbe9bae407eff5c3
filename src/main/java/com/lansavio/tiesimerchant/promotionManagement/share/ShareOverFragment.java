/*
 * Shows a paged list of red packets requested with status "Over", with pull-to-refresh and
 * load-more. The type and currPage fields tell the single subscriber in redpacketList whether a
 * reply replaces the list or continues it and which indicator to stop. Rows open
 * ShareDetailsActivity, stop requests are ignored, and a CouponRefreshEvent from elsewhere reloads
 * the list from page 1.
 */
package com.lansavio.tiesimerchant.promotionManagement.share;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseFragment;
import com.lansavio.tiesimerchant.module.RedPacketListBean;
import com.lansavio.tiesimerchant.module.RedpacketListData;
import com.lansavio.tiesimerchant.module.event.CouponRefreshEvent;
import com.lansavio.tiesimerchant.promotionManagement.adapter.ShareListAdapter;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class ShareOverFragment extends BaseFragment implements ShareListAdapter.OnItemClickLitener {
    @Bind(R.id.lv_coupon)
    XRecyclerView lv_coupon;
    /**
     * Backing list shared with the adapter; onItemClick reads packet ids from it by position.
     */
    ArrayList<RedPacketListBean> datas;
    ShareListAdapter adapter;
    /**
     * type 1 marks a refresh and 2 a load-more; currPage is the page requested, starting at 1.
     */
    private int type = 1;
    private int currPage = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_coupon_send;
    }

    @Override
    protected void initView(View contentView) throws Exception {
        EventBus.getDefault().register(this);
        datas = new ArrayList<>();
        // The adapter gets 3 as its second argument, where the "Init" and "Process" lists pass 2
        // and 1.
        adapter = new ShareListAdapter(getActivity(), 3, datas);
        adapter.setOnItemClickLitener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        lv_coupon.setLayoutManager(linearLayoutManager);
        lv_coupon.setAdapter(adapter);
        lv_coupon.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                type = 1;
                currPage = 1;
                redpacketList();
            }

            @Override
            public void onLoadMore() {
                type = 2;
                // The page is bumped before the request, e.g. 1 to 2, and rolled back in onError
                // if it fails.
                ++currPage;
                redpacketList();
            }
        });
    }

    @Override
    protected void initData() {
        redpacketList();
    }


    /*获取其他列表*/
    private void redpacketList() {
        // Same paging flow as the other lists, but the server is asked for the "Over" status.
        getApiWrapper(true).redpacketList(getActivity(), "Over",currPage).subscribe(new Subscriber<RedpacketListData>() {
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
                // A failed load-more steps back one page so the next load-more asks for the same
                // page again.
                if (2 == type){
                    --currPage;
                }
            }

            @Override
            public void onNext(RedpacketListData data) {
                // An empty reply stops further loading; only on page 1 are the shown rows cleared.
                if (data.getRedPacketList().size() == 0){
                    if (1 == currPage){
                        datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                    lv_coupon.refreshComplete();
                    lv_coupon.loadMoreComplete();
                    lv_coupon.setNoMore(true);
                }else {
                    lv_coupon.setVisibility(View.VISIBLE);
                    // On refresh the old rows are dropped before the new page is handed over.
                    if (1 == type && datas != null){
                        datas.clear();
                        lv_coupon.refreshComplete();
                    }
                    if (2==type){
                        lv_coupon.loadMoreComplete();
                    }

                    if (adapter != null){
                        adapter.resetData(data.getRedPacketList());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    @Override
    public void onItemClick(View view, int position) {
        intent = new Intent(getActivity(),ShareDetailsActivity.class);
        // The clicked packet's id is sent under "redPacketId" for the details screen.
        intent.putExtra("redPacketId",datas.get(position).getRedPacketId());
        startActivity(intent);
    }

    /**
     * No dialog or request is made here, so stopping does nothing from this list.
     */
    @Override
    public void onStop(long id) {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponRefreshEvent event) {
        // A refresh event always restarts at page 1 as a refresh.
        type = 1;
        currPage = 1;
        redpacketList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
