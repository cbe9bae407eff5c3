/*
 * Shows a paged list of bargain entries requested with the "Init" filter. Page one is reloaded
 * when the fragment becomes visible after its view is set up, on pull-to-refresh, after an entry
 * is stopped, and when a BargainAddEvent arrives. The fields type and currPage are shared state:
 * type 1 means a reset to page one, and type 2 means a load-more that has already advanced
 * currPage. The response callbacks read type to decide whether to clear the list and which loading
 * indicator to close. Adapter callbacks either confirm stopping an entry and then call the
 * invalidate request, or offer to save its picture, which a background thread downloads while
 * posting progress messages to mHandler.
 */
package com.lansavio.tiesimerchant.promotionManagement.bargain;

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

public class BargainInitFragment extends BaseFragment implements BargainListAdapter.OnItemClickLitener,CustomSaveImgAlertDialog.ClickListenerInterface {

    public static BargainInitFragment newInstance(long id) {
        BargainInitFragment fragment = new BargainInitFragment();
        return fragment;
    }

    @Bind(R.id.lv_coupon)
    XRecyclerView lv_coupon;

    BargainListAdapter adapter;
    ArrayList<BargainListBean> datas;
    private String pic,name;
    /**
     * isInit becomes true once initView has run, and isVisibleToUser mirrors the last visibility
     * hint; onVisible loads only when both are true, so a hint that arrives before the view exists
     * is just recorded and never touches lv_coupon.
     */
    private boolean isInit, isVisibleToUser;
    /**
     * type is 1 for a refresh from page one and 2 for a load-more; currPage is the 1-based page
     * last requested.
     */
    private int type=1;
    private int currPage=1;


    private static final int SAVE_SUCCESS = 0;
    private static final int SAVE_FAILURE = 1;
    private static final int SAVE_BEGIN = 2;
    /**
     * Shows a toast for each progress code posted by the save thread, on the thread whose looper
     * the Handler took when it was created; codes other than the three constants are ignored.
     * ImageUtil.saveImageToPhotos is also handed this Handler.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SAVE_SUCCESS:
                    ToastUtil.showToast("图片保存成功,请到相册查找");
                    break;
                case SAVE_FAILURE:
                    ToastUtil.showToast("图片保存失败,请稍后再试...");
                    break;
                case SAVE_BEGIN:
                    ToastUtil.showToast("开始保存图片...");
                    break;
                default:
                    break;
            }
        };
    };
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_collage_result;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // onVisible still requires isInit, so a true hint before initView only stores the flag,
        // and the load then happens from initData.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }

    /**
     * 可见时触发
     */
    protected void onVisible() {
        if (isInit && isVisibleToUser) {
            // Resetting to type 1 and page one makes onNext clear datas and close the refresh
            // indicator rather than the load-more one.
            type=1;
            currPage = 1;
            bargainList();
        }
    }

    /**
     * 不可见时触发
     */
    protected void onInvisible() {

    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(View contentView) throws Exception {
        // Paired with the unregister in onDestroy; until then BargainAddEvent posts reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        isInit = true;
        datas = new ArrayList<BargainListBean>();
        adapter = new BargainListAdapter(getActivity(),datas,2);
        adapter.setOnItemClickLitener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        lv_coupon.setLayoutManager(linearLayoutManager);
        lv_coupon.setAdapter(adapter);
        //刷新监听
        lv_coupon.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                type=1;
                currPage = 1;
                bargainList();
            }

            @Override
            public void onLoadMore() {
                type=2;
                currPage++;
                bargainList();
            }
        });
    }

    @Override
    protected void initData() {
        // Performs the first load only if the visibility hint has already arrived as true;
        // otherwise the later setUserVisibleHint(true) performs it.
        onVisible();
    }
    /**砍价列表*/
    private void bargainList() {
        // Requests page currPage with the "Init" filter; closeNetDialog runs on both completion
        // and error.
        getApiWrapper(true).bargainList(getActivity(),"Init",currPage).subscribe(new Subscriber<BargainListData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                // Both indicators are stopped whichever request failed. For a load-more, currPage
                // is stepped back so the next attempt asks for the same page: at page 3 a
                // load-more raises it to 4, and the failure returns it to 3.
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
                lv_coupon.refreshComplete();
                lv_coupon.loadMoreComplete();
                if(2 == type){
                    currPage--;
                }
            }

            @Override
            public void onNext(BargainListData discountCouponData) {
                // An empty page clears the list only when it is page one, keeping earlier rows on
                // later pages. Either way it stops both indicators and calls setNoMore(true) to
                // turn off further load-more.
                if(discountCouponData.bargainList.size()==0){
                    if(1 == currPage){
                        datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                    lv_coupon.refreshComplete();
                    lv_coupon.loadMoreComplete();
                    lv_coupon.setNoMore(true);
                }else {
                    lv_coupon.setVisibility(View.VISIBLE);
                    // Only a refresh clears datas first; in both cases the new page is then passed
                    // to the adapter through resetData.
                    if(1 == type && datas != null){
                        datas.clear();
                        lv_coupon.refreshComplete();
                    }
                    if(2 == type){
                        lv_coupon.loadMoreComplete();
                    }
                    if(adapter != null){
                        adapter.resetData(discountCouponData.bargainList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
    /**
     * Once the server accepts invalidating entry id, the list is reloaded from page one; the
     * dialog is closed in onCompleted or onError.
     */
    private void bargainInvalid(long id) {
        getApiWrapper(true).bargainInvalid(getContext(),id).subscribe(new Subscriber<Object>() {
            @Override
            public void onNext(Object o) {
                type=1;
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
     * Downloads pic on a new thread so the network fetch stays off the main thread, then saves it
     * under name; the user hears about the outcome only through mHandler messages. A null bitmap
     * sends SAVE_FAILURE and skips the save.
     */
    private void setDownLoad(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(SAVE_BEGIN).sendToTarget();
                Bitmap bp=ImageUtil.returnBitmap(pic);
                if(bp!=null){
                    ImageUtil.saveImageToPhotos(mContext,bp,name,mHandler,1,0);
                }else{
                    mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
                }
            }
        }).start();
    }
    @Override
    public void onStop(final long id) {
        // Asks for confirmation before stopping; only the negative button calls bargainInvalid,
        // and the positive button has no listener.
        CustomAlertDialog2 dialog2=new CustomAlertDialog2(getContext()).builder()
                .setCancelable(true)
                .setContent("活动停止后，砍价中的活动未砍至0元将自动变为砍价失败")
                .setTitle("确认停止该活动？~")
                .setPositiveButton("我再想想",true,null)
                .setNegativeButton("取消活动", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bargainInvalid(id);
            }
        });
        dialog2.show();
    }

    @Override
    public void onLook(long id) {

    }

    @Override
    public void onLoad(String pic, String name) {
        // Stored in fields because doConfirm, which the dialog calls later, has no parameters, and
        // setDownLoad reads pic and name from here.
        this.pic=pic;
        this.name=name;
        CustomSaveImgAlertDialog dialog=new CustomSaveImgAlertDialog(getContext(),pic).builder()
                .setCancelable(true);
        dialog.setClicklistener(this);
        dialog.show();
    }

    @Override
    public void doConfirm() {
        setDownLoad();
    }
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
