/*
 * Shows the on-sale joint-buy activities in a paged pull-to-refresh list, and lets a row be
 * stopped, opened or have its image saved. Loading waits until initView has set isInit. The first
 * load comes from initData when the page is already visible, or later from setUserVisibleHint
 * through onVisible. Every load goes through jointbuyList, which reads the shared type and
 * currPage fields: type 1 replaces the rows from page 1, type 2 loads more. Saving an image needs
 * onLoad to store pic and name before doConfirm starts the background download, whose progress is
 * reported through mHandler.
 */
package com.lansavio.tiesimerchant.promotionManagement.collage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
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
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomAlertDialog2;
import com.lansavio.tiesimerchant.view.CustomSaveImgAlertDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class CollageOnSaleFragment extends BaseFragment implements CollageListAdapter.OnItemClickLitener
        ,CustomSaveImgAlertDialog.ClickListenerInterface{

    @Bind(R.id.lv_coupon)
    XRecyclerView lv_coupon;
    /**
     * Set by initView once the list and adapter exist; until then onVisible and initData start no
     * request.
     */
    private boolean isInit;
    /**
     * Holds the last setUserVisibleHint value. initData loads only when it is true, and onNext
     * clears the rows for an empty first page only when it is true.
     */
    private boolean isVisibleToUser;
    CollageListAdapter adapter;
    ArrayList<JointBuyListBean> datas;
    /**
     * 1 for a refresh from page 1, 2 for a load-more. onNext uses it to decide whether to clear
     * the rows and which completion to signal; onError uses it to decide whether to roll back
     * currPage.
     */
    private int type = 1;
    /**
     * 1-based page sent by jointbuyList. It is raised before a load-more request and lowered again
     * if that request fails.
     */
    private int currPage = 1;
    private static final int SAVE_SUCCESS = 0; // 保存图片成功
    private static final int SAVE_FAILURE = 1; // 保存图片失败
    private static final int SAVE_BEGIN = 2; //开始保存
    /**
     * pic and name are set by onLoad and read later by setDownLoad when the save dialog is
     * confirmed.
     */
    private String pic;
    private String name;
    /**
     * The no-argument Handler runs handleMessage on the looper of the thread that created the
     * fragment, so the save thread reports progress only by posting these codes.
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

            }
        }
    };
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_collage_finish;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        LogUtils.e(getUserVisibleHint()+"------"+isInit);
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }
    protected void onVisible() {
        // Only isInit is checked, not visibility, so a CollageAddEvent reloads page 1 even while
        // this page is hidden.
        if (isInit) {
            type = 1;
            currPage = 1;
            jointbuyList();

        }
    }
    protected void onInvisible() {
    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView(View contentView) throws Exception {
        // Paired with the unregister in onDestroy; onEventMainThread receives CollageAddEvent only
        // while registered.
        EventBus.getDefault().register(this);
        isInit=true;
        datas = new ArrayList<>();
        adapter = new CollageListAdapter(getActivity(), datas, 1);
        adapter.setOnItemClickLitener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        lv_coupon.setLayoutManager(linearLayoutManager);
        lv_coupon.setAdapter(adapter);
        // Posts ListViewHeight(0) while the first visible position is 0 or 1, and
        // ListViewHeight(1) whenever fewer than two items exist, so one scroll callback can post
        // both.
        lv_coupon.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                RecyclerView.LayoutManager layoutManager = lv_coupon.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) layoutManager;
                    int mFirstVisiblePosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                    LogUtils.e(mFirstVisiblePosition+"-----"+layoutManager.getItemCount());
                    if (mFirstVisiblePosition < 2) {
                        EventBus.getDefault().post(new ListViewHeight(0));
                    }
                    if(mLinearLayoutManager.getItemCount()<2){
                        EventBus.getDefault().post(new ListViewHeight(1));
                    }
                }
            }
        });
        lv_coupon.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again at page 1 and marks the load as a replacement.
                type = 1;
                currPage = 1;
                jointbuyList();
            }

            @Override
            public void onLoadMore() {
                // Load-more raises currPage first, for example from 2 to 3. If the request fails,
                // onError moves it back to 2, so the next attempt asks for page 3 again.
                type = 2;
                currPage++;
                jointbuyList();
            }
        });

    }

    @Override
    protected void initData() {
        LogUtils.e(isVisibleToUser+"****************"+isInit);
        // Handles a page that was already visible before initView finished, when onVisible had
        // skipped the load.
        if (isInit&&isVisibleToUser) {
            jointbuyList();
        }
    }
    private void jointbuyList() {
        // Requests the OnSale list for currPage. Both onCompleted and onError call closeNetDialog,
        // and onError ends both the refresh and the load-more indicators because it does not check
        // which one is running.
        getApiWrapper(true).jointbuyList(getActivity(), "OnSale", currPage).subscribe(new Subscriber<JointbuyListData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }
            @Override
            public void onError(Throwable e) {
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
                // An empty page ends paging with setNoMore(true). The rows are cleared only for
                // page 1 while visible, so an empty later page leaves the rows already loaded in
                // place.
                if (discountCouponData.jointBuyList.size() == 0) {
                    //显示空页面
                    if (1 == currPage&&isVisibleToUser) {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new ListViewHeight(1));
                    }
                    lv_coupon.refreshComplete();
                    lv_coupon.loadMoreComplete();
                    lv_coupon.setNoMore(true);
                } else {
                    // ListViewHeight(0) is posted only when more than one row arrives; a single
                    // row posts nothing here.
                    if(discountCouponData.jointBuyList.size()>1){
                        EventBus.getDefault().post(new ListViewHeight(0));
                    }
                    //显示列表页面
                    lv_coupon.setVisibility(View.VISIBLE);
                    // A refresh clears datas before the new rows are applied; a load-more keeps
                    // it, and resetData receives only the newly fetched page.
                    if (1 == type&&datas!=null) {
                        datas.clear();
                        lv_coupon.refreshComplete();
                    }

                    if (2 == type) {
                        lv_coupon.loadMoreComplete();
                    }
                    if(adapter!=null){
                        adapter.resetData(discountCouponData.jointBuyList);
                        adapter.notifyDataSetChanged();
                    }

                }


            }
        });
    }
    /**
     * Ends the activity with this id on the server, then reloads page 1 to show the updated list.
     * On failure it only shows the error and leaves the list as it is.
     */
    private void jointbuyInvalid(long id) {
        getApiWrapper(true).jointbuyInvalid(getContext(), id).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }
            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onNext(Object object) {
                type = 1;
                currPage = 1;
                jointbuyList();
            }
        });
    }
    /**
     * Downloads and saves the image on a new thread. The user sees the result only through
     * mHandler: SAVE_BEGIN first, then SAVE_SUCCESS or SAVE_FAILURE.
     */
    private void setDownLoad(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(SAVE_BEGIN).sendToTarget();
                Bitmap bp = ImageUtil.returnBitmap(pic);
                // A null bitmap is reported as a failure without touching storage.
                if (null != bp) {
                    saveImageToPhotos(mContext, bp,name);
                } else {
                    mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
                }
            }
        }).start();
    }
    /**
     * Writes the bitmap as a quality-100 JPEG into a TieSi folder at the external storage root. It
     * then adds the file to MediaStore and asks the media scanner to index it.
     */
    private void saveImageToPhotos(Context context, Bitmap bmp,String name) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "TieSi");
        if (!appDir.exists()) {
            // If the folder cannot be created, opening the stream below throws
            // FileNotFoundException, which is reported as SAVE_FAILURE.
            appDir.mkdir();
        }
        // The timestamp keeps repeated saves under one name apart, for example name "cake" at 1000
        // ms gives cake1000.jpg.
        String fileName = name + System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // Write errors are logged and reported as a failure, and the gallery insert is skipped.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            return;
        }

        try {
            // Adds a copy to the system image store, titled with fileName.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            return;
        }

        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        // Reached only after both the file write and the MediaStore insert have succeeded.
        mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
    }

    @Override
    public void onStop(final long id) {
        final CustomAlertDialog2 dialog2 = new CustomAlertDialog2(getContext()).builder().setCancelable(true);
        dialog2.setContent("活动停止后，待成团将自动结束\n已成团的人可继续核销使用")
                .setTitle("确认停止该活动？~")
                .setPositiveButton("我再想想", true, null)
                .setNegativeButton("取消活动", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jointbuyInvalid(id);
                    }
                });
        dialog2.show();
    }

    @Override
    public void onLook(long id) {
        // Opens CollageResultActivity for this joint-buy, passing the id as the jointBuyId extra.
        intent=new Intent(getContext(),CollageResultActivity.class);
        intent.putExtra("jointBuyId",id);
        getActivity().startActivity(intent);
    }

    @Override
    public void onLoad(String pic,String name) {
        this.pic=pic;
        this.name=name;
        CustomSaveImgAlertDialog dialog = new CustomSaveImgAlertDialog(getContext(),pic).builder().setCancelable(true);
        dialog.setClicklistener(this);
        dialog.show();
    }

    @Override
    public void onEdit(JointBuyListBean bean) {
    }

    @Override
    public void doConfirm() {
        setDownLoad();
    }
    /**
     * Unregisters from EventBus to match the register in initView, so no CollageAddEvent reaches
     * the destroyed fragment.
     */
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollageAddEvent event){
        currPage = 1;
        type = 1;
        onVisible();
    }
}
