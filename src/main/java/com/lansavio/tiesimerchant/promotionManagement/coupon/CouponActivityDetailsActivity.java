/*
 * Lists the users holding one discount coupon on two tabs: unredeemed (the give list) and redeemed
 * (the finish list). Each tab has its own XRecyclerView, adapter, backing list, page number and
 * request type. initView reads discountCouponId, sets up both lists and their refresh and
 * load-more listeners, then opens tab 1. setTab, refresh and load-more all set the page and type
 * fields, then call discountCouponDetailsList, whose subscriber picks the list to update from the
 * used flag. Type 1 means the list is reloaded from page 1, and type 2 means the next page is
 * appended. Each adapter shares its list object with the activity, so clearing the list here also
 * clears the adapter.
 */
package com.lansavio.tiesimerchant.promotionManagement.coupon;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.UserDisCountCouponBean;
import com.lansavio.tiesimerchant.module.UserDisCountCouponData;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import rx.Subscriber;

public class CouponActivityDetailsActivity extends BaseActivity {



    /**
     * @param used 是否使用
     * @param page 页码
     * @Description 获取优惠卷详情 用户列表
     */
    private void discountCouponDetailsList(final boolean used, final int page) {
        // used=false fills the give list and used=true fills the finish list; page is 1-based. The
        // dialog is closed in both onCompleted and onError so it is dismissed either way.
        getApiWrapper(true).discountCouponDetailsList(this, discountCouponId,used, page).subscribe(new Subscriber<UserDisCountCouponData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                if(used){
                    // Rolls the page counter back so that the next load-more asks for the failed
                    // page again; for example, a failure on givePage 3 sets it to 2, and the next
                    // onLoadMore raises it back to 3. The equality check skips the rollback if a
                    // refresh has already reset the counter to 1 meanwhile.
                    if(page>1&&finishPage==page){
                        finishPage = page - 1;
                    }
                    // Both the load-more and refresh indicators are stopped, since either kind of
                    // request may have failed.
                    lv_finish.loadMoreComplete();
                    lv_finish.refreshComplete();
                }else {
                    if(page>1&&givePage==page){
                        givePage = page - 1;
                    }
                    lv_give.loadMoreComplete();
                    lv_give.refreshComplete();
                }
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onNext(UserDisCountCouponData userDisCountCouponData) {
                if(used){//已核销
                    // An empty page means no more data. If the counter is on page 1 (a refresh),
                    // the old rows are cleared so an empty result shows an empty list. In every
                    // case setNoMore stops further load-more calls.
                    if(userDisCountCouponData.getUserDisCountCouponList().size()==0){
                        if(1==finishPage){
                            finishDatas.clear();
                            finishAdapter.notifyDataSetChanged();
                        }
                        lv_finish.loadMoreComplete();
                        lv_finish.refreshComplete();
                        lv_finish.setNoMore(true);
                    }else {
                        // Type 1 (refresh) clears the old rows before resetData appends the new
                        // ones, so the page replaces the list. Type 2 keeps them, so the page is
                        // added at the end.
                        if(1==finishType&&null!=finishDatas){
                            finishDatas.clear();
                            lv_finish.refreshComplete();
                        }
                        if(2==finishType){
                            lv_finish.loadMoreComplete();
                        }
                        if(null!=finishAdapter){
                            finishAdapter.resetData(userDisCountCouponData.getUserDisCountCouponList());
                        }
                    }
                }else {
                    // Same handling as the redeemed branch above, but using the give list's
                    // fields.
                    if(userDisCountCouponData.getUserDisCountCouponList().size()==0){
                        if(1==givePage){
                            datas.clear();
                            adapter.notifyDataSetChanged();
                        }
                        lv_give.loadMoreComplete();
                        lv_give.refreshComplete();
                        lv_give.setNoMore(true);
                    }else {
                        if(1==giveType&&null!=datas){
                            datas.clear();
                            lv_give.refreshComplete();
                        }
                        if(2==giveType){
                            lv_give.loadMoreComplete();
                        }
                        if(null!=adapter){
                            adapter.resetData(userDisCountCouponData.getUserDisCountCouponList());
                        }
                    }
                }
            }
        });
    }

    /**
     * Tab 1 shows the give list (unredeemed) and tab 2 the finish list (redeemed), hiding the
     * other list. Every switch resets that tab to page 1 with type 1, so re-selecting a tab always
     * refetches it from the start.
     */
    private void setTab(int type) {
        switch (type) {
            case 1://未核销
                tv_give.setSelected(true);
                tv_finish.setSelected(false);
                lv_give.setVisibility(View.VISIBLE);
                lv_finish.setVisibility(View.GONE);
                givePage = 1;
                giveType = 1;
                discountCouponDetailsList(false, givePage);
                break;
            case 2://已核销
                tv_give.setSelected(false);
                tv_finish.setSelected(true);
                lv_give.setVisibility(View.GONE);
                lv_finish.setVisibility(View.VISIBLE);
                finishPage = 1;
                finishType = 1;
                discountCouponDetailsList(true, finishPage);
                break;
        }
    }

    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.tv_give)
    TextView tv_give;
    @Bind(R.id.tv_finish)
    TextView tv_finish;

    @Bind(R.id.lv_give)
    XRecyclerView lv_give;
    private CouponActivityDetailsAdapter adapter;
    private ArrayList<UserDisCountCouponBean> datas;

    @Bind(R.id.lv_finish)
    XRecyclerView lv_finish;
    private CouponActivityDetailsAdapter finishAdapter;
    private ArrayList<UserDisCountCouponBean> finishDatas;

    /**
     * Read once in initView and sent with every list request.
     */
    private long discountCouponId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_coupon_activity_details;
    }

    /**
     * Page counters are 1-based. The type fields hold 1 for refresh/first load and 2 for
     * load-more, which onNext uses to decide between replacing and appending.
     */
    private int givePage = 1;
    private int finishPage = 1;
    private int giveType = 1;
    private int finishType = 1;

    @Override
    protected void initView() {
        // The launching intent must carry an extras bundle; Bundle.getLong returns 0 when the key
        // is absent.
        discountCouponId = getIntent().getExtras().getLong("discountCouponId");

        datas = new ArrayList<>();
        // The same datas instance is handed to the adapter, which is why datas.clear() in onNext
        // empties what the adapter shows.
        adapter = new CouponActivityDetailsAdapter(this, datas, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lv_give.setLayoutManager(linearLayoutManager);
        lv_give.addItemDecoration(new RecycleViewDivider(mContext, 0, 0, getResources()
                .getColor(R.color.color_F0F4F8)));
        lv_give.setAdapter(adapter);
        lv_give.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                givePage = 1;
                giveType = 1;
                discountCouponDetailsList(false, givePage);
            }

            // The type is set to 2 before the request so that onNext appends instead of clearing;
            // the page is raised here and lowered again by onError if the request fails.
            @Override
            public void onLoadMore() {
                giveType = 2;
                givePage++;
                discountCouponDetailsList(false, givePage);
            }
        });

        finishDatas = new ArrayList<>();
        // The true flag makes this adapter show each row's used time instead of its issue time.
        finishAdapter = new CouponActivityDetailsAdapter(this, finishDatas, true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        lv_finish.setLayoutManager(manager);
        lv_finish.addItemDecoration(new RecycleViewDivider(mContext, 0, 0, getResources()
                .getColor(R.color.color_F0F4F8)));
        lv_finish.setAdapter(finishAdapter);
        lv_finish.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                finishPage = 1;
                finishType = 1;
                discountCouponDetailsList(true, finishPage);
            }

            @Override
            public void onLoadMore() {
                finishType = 2;
                finishPage++;
                discountCouponDetailsList(true, finishPage);
            }
        });

        // Opening tab 1 triggers the first request, for unredeemed users on page 1.
        setTab(1);

    }

    @Override
    protected void initData() {
    }

    /**
     * Back closes the screen; each tab label calls setTab, which also reloads that tab.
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
