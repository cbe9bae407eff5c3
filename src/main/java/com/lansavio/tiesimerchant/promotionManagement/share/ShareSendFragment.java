/*
 * Shows a paged list of red packets requested with status "Process", with pull-to-refresh,
 * load-more and a confirmed stop action. The listener sets type and currPage, then redpacketList
 * sends currPage and its subscriber uses type to decide whether to clear rows and which indicator
 * to end. Confirming a stop calls redpacketInvalid, whose success posts CouponRefreshEvent, so
 * this list and other registered lists reload from page 1. Row taps open ShareDetailsActivity with
 * the packet id.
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
import com.lansavio.tiesimerchant.view.CustomAlertDialog2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class ShareSendFragment extends BaseFragment implements ShareListAdapter.OnItemClickLitener {
    @Bind(R.id.lv_coupon)
    XRecyclerView lv_coupon;
    /**
     * Backing list passed to the adapter; cleared on refresh and used by onItemClick to look up
     * ids.
     */
    ArrayList<RedPacketListBean> datas;
    ShareListAdapter adapter;
    /**
     * type 1 marks the pending request as a refresh and 2 as a load-more; currPage starts at 1.
     */
    private int type = 1;
    private int currPage = 1;
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_coupon_send;
    }

    @Override
    protected void initView(View contentView) throws Exception {
        // Registered before loading so a CouponRefreshEvent from a stop is always received;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        datas = new ArrayList<>();
        // The adapter gets 1 as its second argument, where the "Init" and "Over" lists pass 2 and
        // 3.
        adapter = new ShareListAdapter(getActivity(), 1, datas);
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
                // For example, page 2 becomes 3 before the request; a failure brings it back to 2.
                ++currPage;
                redpacketList();
            }
        });
    }

    @Override
    protected void initData() {
        redpacketList();
    }


    /*获取发行中列表*/
    private void redpacketList() {
        // Requests the "Process" list for the current page; type must already say whether this is
        // a refresh or a load-more.
        getApiWrapper(true).redpacketList(getActivity(), "Process",currPage).subscribe(new Subscriber<RedpacketListData>() {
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
                // The currPage > 1 check keeps the page from going below 1 even if a load-more
                // fails while on page 1.
                if (2 == type && currPage > 1){
                    --currPage;
                }
            }

            @Override
            public void onNext(RedpacketListData data) {
                // An empty reply ends paging with setNoMore; on page 1 it also clears the list so
                // no old rows remain.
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
                    // Refresh replies replace the old rows, so datas is cleared before the new
                    // page is handed over.
                    if (1 == type && datas != null){
                        datas.clear();
                        lv_coupon.refreshComplete();
                    }
                    if (2==type){
                        lv_coupon.loadMoreComplete();
                    }

                    if (adapter != null){
                        // The adapter is given the page just received, not the datas list.
                        adapter.resetData(data.getRedPacketList());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /*停止活动*/
    private void redpacketInvalid(long redPacketId) {
        getApiWrapper(true).redpacketInvalid(getActivity(),redPacketId).subscribe(new Subscriber<Object>() {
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
                // The event reaches every registered listener, including this fragment, which then
                // reloads from page 1 so the stopped packet's new state shows.
                EventBus.getDefault().post(new CouponRefreshEvent());
            }
        });
    }
    @Override
    public void onItemClick(View view, int position) {
        intent = new Intent(getActivity(),ShareDetailsActivity.class);
        // Passes the packet id under "redPacketId", read from datas at the tapped position.
        intent.putExtra("redPacketId",datas.get(position).getRedPacketId());
        startActivity(intent);
    }

    @Override
    public void onStop(long id) {
        // The request is only sent from the negative button's listener; the positive button has no
        // listener and sends nothing.
        CustomAlertDialog2 dialog2 = new CustomAlertDialog2(getActivity()).builder().setCancelable(true).setTitle("确认停止该活动？").setContent("活动停止后，未使用的红包将自动作废").setPositiveButton("我再想想",true,null).setNegativeButton("取消活动", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redpacketInvalid(id);
            }
        });
        dialog2.show();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponRefreshEvent event) {
        // A refresh event resets both fields so the reply is handled as a fresh page 1.
        type = 1;
        currPage = 1;
        redpacketList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
