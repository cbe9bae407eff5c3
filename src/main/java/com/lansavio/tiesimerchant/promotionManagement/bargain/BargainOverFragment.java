/*
 * Lists finished bargain activities page by page, using the same load rules as the on-sale list.
 * Nothing is requested until the view is initialised and the fragment is visible, and a refresh,
 * becoming visible or a BargainAddEvent reloads from page one. bargainList requests status "Over"
 * and uses the shared type and currPage fields to decide whether results replace the rows or
 * follow a load-more. Of the adapter callbacks only onLook acts, opening the result screen;
 * stopping and image saving do nothing here.
 */
package com.lansavio.tiesimerchant.promotionManagement.bargain;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseFragment;
import com.lansavio.tiesimerchant.module.BargainListBean;
import com.lansavio.tiesimerchant.module.BargainListData;
import com.lansavio.tiesimerchant.module.event.BargainAddEvent;
import com.lansavio.tiesimerchant.promotionManagement.bargain.adapter.BargainListAdapter;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class BargainOverFragment extends BaseFragment implements BargainListAdapter.OnItemClickLitener {

    @Bind(R.id.lv_coupon)
    XRecyclerView lv_coupon;
    BargainListAdapter adapter;
    ArrayList<BargainListBean> datas;


    private boolean isVisibleToUser;

    /**
     * Set in initView; onVisible loads nothing until it is true.
     */
    private boolean isInit;

    /**
     * 1 marks a first-page refresh and 2 a load-more; the response handlers branch on it.
     */
    private int type = 1;
    private int currPage = 1;

    /**
     * 实例化fragment
     */
    public static BargainOverFragment newInstance(long id) {

        BargainOverFragment fragment = new BargainOverFragment();

        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_collage_result;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }

    /**
     * fragment可见时加载数据
     * 要实现延时加载Fragment内容,需要在 Fragment中添加一个标记位,
     * 判断生命周期方法是否可见
     */
    protected void onVisible() {
        // Whichever comes last after initialisation, initData or a visible hint, triggers the
        // load.
        if (isInit && isVisibleToUser) {
            type = 1;
            currPage = 1;
            bargainList();
        }
    }

    protected void onInvisible() {

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView(View contentView) throws Exception {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        isInit = true;
        datas = new ArrayList<BargainListBean>();
        // Mode 3 is passed here where the on-sale list passes 1.
        adapter = new BargainListAdapter(getActivity(), datas, 3);
        adapter.setOnItemClickLitener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        lv_coupon.setLayoutManager(linearLayoutManager);
        lv_coupon.setAdapter(adapter);
        lv_coupon.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                type = 1;
                currPage = 1;
                bargainList();
            }

            @Override
            public void onLoadMore() {
                type = 2;
                // Advanced before the request; for example, after a refresh the first load-more
                // asks for page 2.
                currPage += 1;
                bargainList();
            }
        });


    }

    @Override
    protected void initData() {
        onVisible();
    }

    private void bargainList() {
        getApiWrapper(true).bargainList(getActivity(), "Over", currPage).subscribe(new Subscriber<BargainListData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
                // Rolls back the load-more increment so the same page is retried; a failed page-3
                // request leaves currPage at 2.
                if (2 == type) {
                    currPage -= 1;
                }
                lv_coupon.refreshComplete();
                lv_coupon.loadMoreComplete();
            }

            @Override
            public void onNext(BargainListData discountCouponData) {
                // An empty page ends paging; on page 1 the list is emptied because there is
                // nothing to show.
                if (discountCouponData.bargainList.size() == 0) {
                    if (1 == currPage) {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                    lv_coupon.refreshComplete();
                    lv_coupon.loadMoreComplete();
                    lv_coupon.setNoMore(true);

                } else {
                    lv_coupon.setVisibility(View.VISIBLE);
                    // Only page-one results clear the old rows.
                    if (1 == type && datas != null) {
                        datas.clear();
                        lv_coupon.refreshComplete();
                    }
                    if (2 == type) {
                        lv_coupon.loadMoreComplete();
                    }
                    if (adapter != null) {
                        adapter.resetData(discountCouponData.bargainList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onStop(final long bargainId) {

    }

    @Override
    public void onLook(long bargainId) {
        // Passes the id to the result screen under the key bargainId.
        intent = new Intent(getContext(), BargainResultActivity.class);
        intent.putExtra("bargainId", bargainId);
        getActivity().startActivity(intent);
    }

    @Override
    public void onLoad(String pic, String name) {

    }


    /**
     * Reloads from the first page, only when initialised and visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BargainAddEvent event) {

        onVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
