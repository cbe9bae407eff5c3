/*
 * Lists on-sale bargain activities page by page. Loading starts only once the view is initialised
 * and the fragment is visible, and the list reloads from page one on refresh, on becoming visible,
 * after an activity is stopped or on a BargainAddEvent. All loads go through bargainList, whose
 * result handling depends on the shared type and currPage fields. Adapter item callbacks stop an
 * activity after confirmation, open its result screen, or save its image on a worker thread, with
 * progress reported as toasts through mHandler.
 */
package com.lansavio.tiesimerchant.promotionManagement.bargain;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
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
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomAlertDialog2;
import com.lansavio.tiesimerchant.view.CustomSaveImgAlertDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class BargainOnSaleFragment extends BaseFragment implements BargainListAdapter.OnItemClickLitener, CustomSaveImgAlertDialog.ClickListenerInterface {

    @Bind(R.id.lv_coupon)
    XRecyclerView lv_coupon;
    /**
     * Both are created in initView, where datas is passed to the adapter; bargainList clears datas
     * when page one is loaded.
     */
    BargainListAdapter adapter;
    ArrayList<BargainListBean> datas;


    /**
     * Mirrors the latest user-visible hint; together with isInit it decides whether onVisible
     * loads.
     */
    private boolean isVisibleToUser;

    /**
     * Set in initView, so a visibility change that arrives before the view exists triggers no
     * request.
     */
    private boolean isInit;

    /**
     * 1 means the current load is a first-page refresh and 2 means a load-more; bargainList's
     * callbacks branch on it.
     */
    private int type = 1;
    /**
     * Page requested by the next bargainList call; a load-more raises it before the request and a
     * failed load-more lowers it again.
     */
    private int currPage = 1;

    /**
     * 实例化fragment
     */
    public static BargainOnSaleFragment newInstance(long id) {

        BargainOnSaleFragment fragment = new BargainOnSaleFragment();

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
        // Both flags are needed because visibility may be reported before initView, and initData
        // may call this before the fragment is visible; whichever happens last starts the load.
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
        // Registered here and unregistered in onDestroy, so BargainAddEvent reaches this fragment
        // only between those two points.
        EventBus.getDefault().register(this);
        isInit = true;
        datas = new ArrayList<BargainListBean>();
        // The third argument is 1 here and 3 in BargainOverFragment.
        adapter = new BargainListAdapter(getActivity(), datas, 1);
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
                // Example: after a refresh currPage is 1, so the first load-more requests page 2.
                type = 2;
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
        getApiWrapper(true).bargainList(getActivity(), "OnSale", currPage).subscribe(new Subscriber<BargainListData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
                // Undoes the increment from onLoadMore so a retry asks for the same page; a failed
                // page-2 request leaves currPage at 1, and the > 1 check keeps it from dropping
                // below 1.
                if (2 == type && currPage > 1) {
                    currPage -= 1;
                }
                // Both spinners are stopped because the failure may come from either a refresh or
                // a load-more.
                lv_coupon.refreshComplete();
                lv_coupon.loadMoreComplete();
            }

            @Override
            public void onNext(BargainListData discountCouponData) {
                // An empty page marks the end of the data; on page 1 it also means there are no
                // activities at all, so the old rows are cleared.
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
                    // Page-one results replace the existing rows, while load-more results leave
                    // them in place.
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

    /**
     * Invalidates one activity on the server and, on success, reloads from page one so the list is
     * rebuilt; on error it only shows a toast.
     */
    private void bargainInvalid(long bargainId) {
        getApiWrapper(true).bargainInvalid(getContext(), bargainId).subscribe(new Subscriber<Object>() {
            @Override
            public void onNext(Object o) {
                type = 1;
                currPage = 1;
                bargainList();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onCompleted() {
                closeNetDialog();
            }
        });
    }

    /**
     * Builds the bitmap from pic on a new thread and reads pic and name as the last onLoad set
     * them. Progress is posted to mHandler as SAVE_* codes, and saveImageToPhotos is given the
     * failure and success codes to post itself.
     */
    private void setDownLoad() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(SAVE_BEGIN).sendToTarget();
                Bitmap bp = ImageUtil.returnBitmap(pic);
                if (bp != null) {
                    ImageUtil.saveImageToPhotos(mContext, bp, name, mHandler, SAVE_FAILURE, SAVE_SUCCESS);
                } else {
                    mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
                }
            }
        }).start();
    }


    @Override
    public void onStop(final long bargainId) {


        CustomAlertDialog2 dialog2 = new CustomAlertDialog2(getContext()).builder().
                setCancelable(true)
                .setContent("活动停止后，砍价中的活动未砍至0元将自动变为砍价失败")
                .setTitle("确认停止该活动？~")
                .setPositiveButton("我再想想", true, null).setNegativeButton("取消活动", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bargainInvalid(bargainId);
                    }
                });
        dialog2.show();
    }

    @Override
    public void onLook(long bargainId) {
        // The result screen receives the id under the key bargainId.
        intent = new Intent(getContext(), BargainResultActivity.class);
        intent.putExtra("bargainId", bargainId);
        getActivity().startActivity(intent);
    }


    private String pic;
    private String name;


    @Override
    public void onLoad(String pic, String name) {

        // Kept in fields because the download starts later from doConfirm, which receives no
        // arguments.
        this.pic = pic;
        this.name = name;

        CustomSaveImgAlertDialog dialog = new CustomSaveImgAlertDialog(getContext(), pic)
                .builder()
                .setCancelable(true);
        dialog.setClicklistener(this);
        dialog.show();

    }

    @Override
    public void doConfirm() {
        // Called back by the save-image dialog once the user confirms.
        setDownLoad();
    }

    /**
     * A BargainAddEvent reloads from the first page, and only when initialised and visible.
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


    private static final int SAVE_SUCCESS = 0;//保存图片成功
    private static final int SAVE_FAILURE = 1;//保存图片失败
    private static final int SAVE_BEGIN = 2;//保存图片

    //启动一个Handler
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SAVE_FAILURE:
                    ToastUtil.showToast("图片保存失败,请稍后再试...");
                    break;
                case SAVE_SUCCESS:
                    ToastUtil.showToast("图片保存成功,请到相册查找");
                    break;
                case SAVE_BEGIN:
                    ToastUtil.showToast("开始保存图片...");
                    break;
            }
        }
    };
}
