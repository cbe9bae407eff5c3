/*
 * Lists joint-buy entries requested with the "Init" argument in a paged, pull-to-refresh list, and
 * handles actions on each entry: stopping it after a confirmation dialog, opening it for editing,
 * and saving its picture to external storage and the system gallery. Loading follows one path:
 * initView builds the list and sets isInit, and refresh, load-more, stop and CollageAddEvent all
 * end in jointbuyList, whose callbacks read the shared type and currPage. Saving runs on a worker
 * thread started from doConfirm. That thread reads the pic and name stored by onLoad and reports
 * progress to mHandler, which shows the toasts.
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

public class CollageInitFragment extends BaseFragment implements CollageListAdapter.OnItemClickLitener, CustomSaveImgAlertDialog.ClickListenerInterface {

    @Bind(R.id.lv_coupon)
    XRecyclerView lv_coupon;

    /**
     * Set once initView has built the list. onVisible refuses to load before then because the
     * request callbacks use datas, adapter and lv_coupon.
     */
    private boolean isInit;
    private boolean isVisibleToUser;
    ArrayList<JointBuyListBean> datas;

    CollageListAdapter adapter;

    private int type = 1;//1 初始加载 下拉刷新   2 加载更多
    /**
     * Page sent with each request: 1 for a fresh load, raised before a load-more, and lowered
     * again in onError, so a failed page 2 returns currPage to 1.
     */
    private int currPage = 1;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_collage_finish;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The cached flag is set before onVisible runs so its guard sees the new visibility.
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
        // Paired with the unregister in onDestroy; this registration is what lets
        // onEventMainThread receive CollageAddEvent.
        EventBus.getDefault().register(this);
        isInit = true;
        datas = new ArrayList<>();
        adapter = new CollageListAdapter(getActivity(), datas, 2);
        // The adapter reports item actions back through this fragment's onStop, onLook, onLoad and
        // onEdit.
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
                    LogUtils.e(position + "-----" + layout.getItemCount());
                    // Example: first visible position 0 with one item posts ListViewHeight(0) and
                    // then ListViewHeight(1); position 4 with ten items posts nothing.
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
                // Advanced before the request so jointbuyList fetches the next page; onError
                // undoes the increment if the request fails.
                currPage++;
                jointbuyList();
            }
        });
    }

    @Override
    protected void initData() {
        onVisible();
    }


    private void jointbuyList() {
        // Fetches page currPage; in onNext, the type set by the caller decides whether datas is
        // cleared first (1) or the rows follow a load-more (2).
        getApiWrapper(true).jointbuyList(getActivity(), "Init", currPage).subscribe(new Subscriber<JointbuyListData>() {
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
                // An empty page turns off further loading. Rows are cleared only on page 1 while
                // visible, so stopping the last entry empties the list on screen through the
                // reload in jointbuyInvalid.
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
                    // Only two or more rows post ListViewHeight(0); a single row posts nothing
                    // here.
                    if (discountCouponData.jointBuyList.size() > 1) {
                        EventBus.getDefault().post(new ListViewHeight(0));
                    }
                    lv_coupon.setVisibility(View.VISIBLE);
                    // Only a fresh load clears datas; a load-more leaves it as is and only ends
                    // the load-more indicator.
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

    private void jointbuyInvalid(long id) {
        // Sends the stop request for id and, when onNext delivers a result, reloads page 1 so the
        // list shows the change; a failure only shows the error text.
        getApiWrapper(true).jointbuyInvalid(getContext(), id).subscribe(new Subscriber<Object>() {
            @Override
            public void onNext(Object o) {
                type = 1;
                currPage = 1;
                jointbuyList();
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
     * Built when the fragment is constructed, so it handles messages on that thread's looper
     * rather than on the saving thread; each message code shows one toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SAVE_SUCCESS:
                    ToastUtil.showToast("图片保存成功,请到相册查找");
                    break;
                case SAVE_FAILURE:
                    ToastUtil.showToast("图片保存失败,请稍后再试...");
                    break;
                // SAVE_BEGIN falls through into default, which only breaks.
                case SAVE_BEGIN:
                    ToastUtil.showToast("开始保存图片...");
                default:
                    break;
            }
        }
    };

    /**
     * Message codes for mHandler: the worker sends SAVE_BEGIN first, then SAVE_SUCCESS or
     * SAVE_FAILURE.
     */
    private static final int SAVE_SUCCESS = 0;
    private static final int SAVE_FAILURE = 1;
    private static final int SAVE_BEGIN = 2;

    private void setDownLoad() {
        // Runs the bitmap fetch and the file write on a new thread so the caller is not blocked.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(SAVE_BEGIN).sendToTarget();
                // pic and name are read from the fields when the thread runs, so they hold
                // whatever the latest onLoad stored. A null bitmap is reported as a failure
                // without touching storage.
                Bitmap bp = ImageUtil.returnBitmap(pic);
                if (bp != null) {
                    saveImageToPhotos(mContext, bp, name);
                } else {
                    mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
                }
            }
        }).start();

    }

    /**
     * Writes the bitmap as a JPEG into a TieSi folder on external storage, inserts it into
     * MediaStore, and then broadcasts a media scan for it. A checked failure at either stage sends
     * SAVE_FAILURE and skips the later steps.
     */
    private void saveImageToPhotos(Context context, Bitmap bmp, String name) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "TieSi");
        if (!appDir.exists()) {
            // The mkdir result is not checked; if the folder still cannot be made, opening the
            // output stream below fails and is reported as SAVE_FAILURE.
            appDir.mkdir();
        }
        // The timestamp makes each file name unique, e.g. name "poster" at millisecond 1234 gives
        // "poster1234.jpg"; a null name becomes the text "null".
        String fileName = name + System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // A failed write is reported as a failure, and the gallery insert is skipped.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // 100 is the highest JPEG quality setting.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                // The finally block closes the stream even when compress or flush throws; a
                // failure to close lands in the IOException catch.
                fos.close();
            }
        } catch (FileNotFoundException e) {
            // Raised when the file cannot be opened. It is caught ahead of IOException because it
            // is a subclass, an order Java requires.
            e.printStackTrace();
            mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            return;
        }

        // 其次把文件插入到系统图库
        try {
            // Copies the saved file into the gallery under fileName, with no description.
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
        // Success is reported only after the write, the insert and the scan broadcast have all
        // run.
        mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
    }

    /**
     * Asks for confirmation before stopping an entry; only the negative button calls
     * jointbuyInvalid, and the positive button is given no listener.
     */
    @Override
    public void onStop(long id) {
        //停止活动时间
        final CustomAlertDialog2 dialog2 = new CustomAlertDialog2(getContext()).builder()
                .setCancelable(true)
                .setContent("活动停止后，待成团将自动结束\n已成团的人可继续核销使用")
                .setTitle("确认停止该活动？~")
                .setPositiveButton("我再想想", true, null)
                .setNegativeButton("取消活动", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Captures the parameter id, which must be effectively final for the
                        // anonymous listener to use it.
                        jointbuyInvalid(id);
                    }
                });
        dialog2.show();
    }

    @Override
    public void onLook(long id) {
    }

    /**
     * Set by onLoad and read later by the saving thread; doConfirm is wired up only through the
     * dialog that onLoad opens, so these fields are filled before a save starts.
     */
    private String pic;
    private String name;

    @Override
    public void onLoad(String pic, String name) {
        this.pic = pic;
        this.name = name;
        CustomSaveImgAlertDialog dialog = new CustomSaveImgAlertDialog(getContext(), pic).builder()
                .setCancelable(true);
        // This fragment is the dialog's ClickListenerInterface, so confirming calls doConfirm,
        // which starts the save.
        dialog.setClicklistener(this);
        dialog.show();
    }

    @Override
    public void onEdit(JointBuyListBean bean) {
        //编辑
        intent = new Intent(getContext(), CreateCollageActivity.class);
        // Opens CreateCollageActivity through the inherited intent field, passing type 2 and the
        // entry's jointBuyId.
        intent.putExtra("type", 2);
        intent.putExtra("jointBuyId", bean.jointBuyId);
        startActivity(intent);

    }

    @Override
    public void doConfirm() {
        setDownLoad();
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
