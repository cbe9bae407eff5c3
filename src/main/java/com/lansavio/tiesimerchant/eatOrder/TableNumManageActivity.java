/*
 * Lets a merchant manage table numbers: list them, add, rename and delete them, and preview or
 * save each table's picture to the phone gallery. initView builds one reusable input dialog and an
 * adapter over the datas list, and initData loads the list from the server. Row taps from the
 * adapter and confirms from the dialog come back to this activity. showType, changePos and
 * changeId carry state from opening the dialog to its confirm. Picture saving runs on a worker
 * thread that reports progress through mHandler, which shows toasts on the main thread.
 */
package com.lansavio.tiesimerchant.eatOrder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.eatOrder.adapter.TableNumAdapter;
import com.lansavio.tiesimerchant.module.TableListBean;
import com.lansavio.tiesimerchant.module.TableListData;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.RecyclerViewUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomAlertDialog;
import com.lansavio.tiesimerchant.view.CustomEditAlertDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Acts as both the edit dialog's confirm listener and the adapter's row listener, so row actions
 * (change, delete, look, download) and dialog confirms all arrive in this one instance.
 */
public class TableNumManageActivity extends BaseActivity implements CustomEditAlertDialog.ClickListenerInterface, TableNumAdapter.OnItemClickLitener {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_other)
    TextView tv_other;
    @Bind(R.id.lv_table_num)
    RecyclerView lv_table_num;
    @Bind(R.id.tv_add_num)
    TextView tv_add_num;
    @Bind(R.id.ll_no_open)
    LinearLayout ll_no_open;
    @Bind(R.id.iv_empty)
    ImageView iv_empty;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    @Bind(R.id.btn_open)
    Button btn_open;
    @Bind(R.id.rl_scan)
    RelativeLayout rl_scan;
    @Bind(R.id.iv_scan)
    ImageView iv_scan;
    @Bind(R.id.btn_download)
    Button btn_download;
    /**
     * The same list object is handed to TableNumAdapter in initView; tableUpdate and tableDelete
     * index it directly with positions the adapter reported.
     */
    private List<TableListBean> datas;
    private TableNumAdapter adapter;
    private CustomEditAlertDialog dialog;
    /**
     * Message codes sent from the download thread to mHandler; only their distinctness matters.
     */
    private static final int SAVE_SUCCESS = 0;
    private static final int SAVE_FAILURE = 1;
    private static final int SAVE_BEGIN = 2;
    private int showType;//1为新建，2为修改
    /**
     * changePos and changeId are captured by onChange and read later, when the dialog is
     * confirmed, by doConfirm and tableUpdate.
     */
    private int changePos;
    private long changeId;
    /**
     * name and pic hold the row last chosen through onLook or onDownLoad; setDownLoad reads them
     * from its worker thread.
     */
    private String name;
    private String pic;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_table_num_manage;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText(R.string.table_num_manage);
        tv_other.setVisibility(View.GONE);
        btn_open.setVisibility(View.VISIBLE);
        iv_empty.setImageResource(R.mipmap.empty_table_num);
        tv_empty.setText("您还没有添加桌号~");
        btn_open.setText("添加桌号");
        // One dialog instance is built here and reused for both adding and renaming; showType
        // decides which request doConfirm sends.
        dialog = new CustomEditAlertDialog(this).builder()
                .setHint("请输入桌号").setTitle("新建桌号").setLenth(8)
                .setCancelable(true).setNegativeButton("取消", null)
                .setPositiveButton("确定", false);
        dialog.setClicklistener(this);
        RecyclerViewUtils.setManager(this, lv_table_num, 0, R.color.color_F0F4F8);
        // datas must exist before the adapter is constructed because the adapter is given this
        // list.
        datas = new ArrayList<>();
        adapter = new TableNumAdapter(this, datas);
        adapter.setOnItemClickLitener(this);
        lv_table_num.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Loads the list once. Later adds fetch it again, while renames and deletes patch datas
        // locally.
        tableList();
    }

    @OnClick({R.id.iv_back, R.id.tv_add_num, R.id.btn_open, R.id.rl_scan, R.id.btn_download})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_num:
            case R.id.btn_open:
                // The header add button and the empty-state button open the same dialog in add
                // mode with its text cleared.
                showType = 1;
                if (dialog != null) {
                    dialog.setContent("");
                    dialog.show();
                }
                break;
            case R.id.rl_scan:
                // Tapping the preview overlay only hides it; pic and name keep their values.
                rl_scan.setVisibility(View.GONE);
                break;
            case R.id.btn_download:
                setDownLoad();
                break;
        }
    }

    @Override
    public void doConfirm(String content) {
        // Empty input shows a toast and sends nothing. Otherwise showType, set just before the
        // dialog opened, picks add (1) or rename (2).
        if (TextUtils.isEmpty(content))
            ToastUtil.showToast("请输入桌号");
        else {
            if (1 == showType)
                tableAdd(content);
            else if (2 == showType)
                tableUpdate(changeId, content);
        }
    }

    /**
     * After a successful add, the whole list is fetched again rather than appended locally, since
     * onNext receives an untyped result and no row to insert.
     */
    private void tableAdd(String content) {
        getApiWrapper(true).tableAdd(this, content)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // closeNetDialog runs on both terminal events, so whichever one ends the
                        // request clears the loading state.
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        dialog.dismiss();
                        tableList();
                    }
                });
    }

    private void tableList() {
        getApiWrapper(true).tableList(this)
                .subscribe(new Subscriber<TableListData>() {
                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load clears the loading state but leaves the current rows and
                        // visibility unchanged, with no toast.
                        closeNetDialog();
                    }

                    @Override
                    public void onNext(TableListData tableListData) {
                        if (datas != null)
                            datas.clear();
                        // A null or empty tableList switches to the empty-state layout and hides
                        // the header add button and the list. Otherwise it does the reverse and
                        // passes the rows to the adapter through resetData.
                        if (tableListData.tableList == null || tableListData.tableList.size() == 0) {
                            ll_no_open.setVisibility(View.VISIBLE);
                            tv_add_num.setVisibility(View.GONE);
                            lv_table_num.setVisibility(View.GONE);
                        } else {
                            ll_no_open.setVisibility(View.GONE);
                            tv_add_num.setVisibility(View.VISIBLE);
                            lv_table_num.setVisibility(View.VISIBLE);
                            if (adapter != null)
                                adapter.resetData(tableListData.tableList);
                        }
                    }
                });
    }

    private void tableUpdate(long id, final String content) {
        getApiWrapper(true).tableUpdate(this, id, content)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        dialog.dismiss();
                        TableListBean bean = datas.get(changePos);
                        bean.tableName = content;
                        datas.set(changePos, bean);
                        adapter.notifyItemChanged(changePos);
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

    private void tableDelete(final int pos, long id) {
        getApiWrapper(true).tableDelete(this, id)
                .subscribe(new Subscriber<Object>() {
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
                    public void onNext(Object o) {
                        // pos was captured when the confirm dialog opened. The whole list is
                        // redrawn because later rows shift: removing pos 1 from [A,B,C] leaves
                        // [A,C], and C now sits at index 1.
                        datas.remove(pos);
                        adapter.notifyDataSetChanged();
                        // Uses the same visibility rules as tableList, so deleting the last row
                        // brings back the empty state.
                        if (datas.size() <= 0) {
                            ll_no_open.setVisibility(View.VISIBLE);
                            tv_add_num.setVisibility(View.GONE);
                            lv_table_num.setVisibility(View.GONE);
                        } else {
                            ll_no_open.setVisibility(View.GONE);
                            tv_add_num.setVisibility(View.VISIBLE);
                            lv_table_num.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Opens the shared dialog in rename mode with empty text; the id is sent to the server and pos
     * is used for the local update.
     */
    @Override
    public void onChange(int pos, long id) {
        showType = 2;
        changeId = id;
        changePos = pos;
        if (dialog != null) {
            dialog.setContent("");
            dialog.show();
        }
    }

    /**
     * Deleting needs a second confirmation. Only its positive button calls tableDelete, with the
     * pos and id from the original row tap.
     */
    @Override
    public void onDelete(final int pos, final long id) {
        new CustomAlertDialog(this).builder()
                .setCancelable(true).setTitle("确定要删除该桌号？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", true,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tableDelete(pos, id);
                            }
                        }).show();
    }

    /**
     * Shows the row's picture in the rl_scan overlay and remembers pic and name, so btn_download
     * there saves this same picture.
     */
    @Override
    public void onLook(String pic, String name) {
        this.pic = pic;
        this.name = name;
        rl_scan.setVisibility(View.VISIBLE);
        GlideImageLoaderUtil.displayImage(pic, iv_scan);
    }

    /**
     * Saves at once, without opening the preview.
     */
    @Override
    public void onDownLoad(String pic, String name) {
        this.pic = pic;
        this.name = name;
        setDownLoad();
    }

    /**
     * Fetching and writing the bitmap run on a new thread that reports to mHandler. The overlay is
     * hidden immediately, without waiting for the save. pic and name must already be set, as
     * onLook and onDownLoad do.
     */
    private void setDownLoad() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(SAVE_BEGIN).sendToTarget();
                // A null bitmap from ImageUtil.returnBitmap is reported as a failure, and saving
                // is skipped.
                Bitmap bp = ImageUtil.returnBitmap(pic);
                if (bp != null) {
                    saveImageToPhotos(mContext, bp, name);
                } else {
                    mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
                }
            }
        }).start();
        rl_scan.setVisibility(View.GONE);
    }

    /**
     * Created without an explicit Looper while the activity is constructed, so it handles messages
     * on the main thread, where the worker's results can become toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SAVE_BEGIN:
                    ToastUtil.showToast("开始保存图片...");
                    break;
                case SAVE_SUCCESS:
                    ToastUtil.showToast("图片保存成功,请到相册查找");
                    break;
                case SAVE_FAILURE:
                    ToastUtil.showToast("图片保存失败,请稍后再试...");
                    break;
            }
        }
    };

    /**
     * 保存图片到相册的方法
     */
    private void saveImageToPhotos(Context context, Bitmap bmp, String name) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "TieSi");
        // mkdir creates only the TieSi folder directly under the external storage root.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The millisecond suffix keeps repeated saves of the same table from overwriting each
        // other: name "A1" at time 12345 gives "A112345.jpg".
        String fileName = name + System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Compresses as JPEG at quality 100, the top of the 0 to 100 range. A stream error
            // posts SAVE_FAILURE and returns before any gallery step runs.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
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
            // insertImage reads the file at this path and adds it to the MediaStore images with
            // fileName as its title. If the file cannot be found, SAVE_FAILURE is posted and the
            // method returns.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            return;
        }
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast asks the media scanner to index the file in TieSi too. SAVE_SUCCESS
        // is posted only after every earlier step has passed without returning.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
    }
}
