/*
 * Lets the user build the list of technician work images and return it to the caller as the
 * "picUrls" string array. It starts from the caller's "picUrls", shows them in a GridView through
 * GridViewAdapter, and grows the list through a panel that opens the camera or gallery. A picked
 * image is cropped when the stored cut settings ask for it, or else compressed and uploaded.
 * Either the crop output URI or the upload's returned URL is added to the list shared with the
 * adapter. The adapter's onAdd/onDelete callbacks and the confirm button drive the rest.
 */
package com.lansavio.tiesimerchant.technician;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.base.CropActivity;
import com.lansavio.tiesimerchant.module.CutData;
import com.lansavio.tiesimerchant.technician.adapter.GridViewAdapter;
import com.lansavio.tiesimerchant.utils.DensityUtil;
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.PictureSelectedListener;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.utils.UploadFileUtil;
import com.kevin.crop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 技师作品
 */
public class EditWorksActivity extends BaseActivity implements GridViewAdapter.OnItemClickListener {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.view_empty)
    View view_empty;

    @Bind(R.id.gv_img)
    GridView gv_img;
    @Bind(R.id.btn_sure)
    Button btn_sure;
    /**
     * The source-choice panel: onAdd shows it, and every one of tv_one, tv_two, tv_cancel and
     * view_empty hides it.
     */
    @Bind(R.id.ll_dialog)
    LinearLayout ll_dialog;
    @Bind(R.id.tv_one)
    TextView tv_one;
    @Bind(R.id.tv_two)
    TextView tv_two;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    /**
     * 图片存放的地址
     */
    private final static File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * 从相机获取
     */
    public byte CAPTURE_CODE = (byte) 126;
    /**
     * 从相册获取
     */
    public byte IMG_CODE = (byte) 127;

    /**
     * Static, so all instances share it. searchImg sets it before launching the camera or gallery,
     * and onActivityResult reads it for camera results. The crop handlers then delete it.
     */
    private static File mCurrentPhotoFile;
    private PictureSelectedListener mOnPictureSelectedListener;
    /**
     * One fixed cache file, so each crop overwrites the previous crop's output.
     */
    private Uri mDestinationUri;
    /**
     * Null when no "cutPic" map is stored or it lacks the entry; then no crop ever starts and
     * picks go straight to compress-and-upload.
     */
    private CutData cutData;
    private UploadFileUtil uploadFileUtil;
    /**
     * The list handed to GridViewAdapter; every change to it here is followed by
     * notifyDataSetChanged so the grid shows it.
     */
    private List<String> otherImgPath = new ArrayList<>();
    private String[] picUrls;
    GridViewAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_image;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("技师作品上传");
        tv_one.setText("拍照");
        tv_two.setText("从相册选择");
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), "works_img" + ".jpg"));
        // getExtras() is called without a check, so the starting intent must carry extras. If the
        // "picUrls" key is absent, picUrls is null, and that case is handled below.
        picUrls = getIntent().getExtras().getStringArray("picUrls");
        // Crop size is set up only when the stored "cutPic" map exists. The upload callbacks are
        // always set up.
        Map<String, CutData> map = PreferencesUtil.getMap(this, "cutPic");
        if (map != null) {
            cutData = map.get("cutTechnicianCollection");
        }
        uploadFileUtil = new UploadFileUtil(this);
        // Only a single-URL success adds to the list. The list callback and the error callback do
        // nothing, so a failed upload leaves the grid unchanged.
        uploadFileUtil.setOnUpLoadSuccessListener(new UploadFileUtil.UpLoadSuccessListener() {
            @Override
            public void upLoadSuccess(String fileUrl) {
                setData(fileUrl);
            }

            @Override
            public void upLoadSuccess(ArrayList<String> fileUrls) {

            }

            @Override
            public void upLoadOrrer() {

            }
        });
        if (picUrls != null) {
            // Existing URLs are copied in order, ahead of any images added later.
            for (int i = 0; i < picUrls.length; i++) {
                otherImgPath.add(picUrls[i]);
            }
        }
        adapter = new GridViewAdapter(otherImgPath, this);
        gv_img.setAdapter(adapter);
        adapter.setListener(this);
    }

    @Override
    protected void initData() {
        // handleCropResult calls this listener, so a cropped image goes into the list as its local
        // output URI string, without being uploaded.
        setOnPictureSelectedListener(new PictureSelectedListener() {
            @Override
            public void onPictureSelected(String fileUri) {
                setData(fileUri);
            }
        });
    }

    private void setData(final String fileUrl) {
        // Posts to the UI thread, so the list and the adapter are only touched there, whichever
        // thread the upload or crop callback runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                otherImgPath.add(fileUrl);
                adapter.notifyDataSetChanged();
            }
        });

    }

    @OnClick({R.id.btn_sure, R.id.iv_back, R.id.view_empty, R.id.tv_cancel, R.id.tv_one, R.id.tv_two})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // The array is sized to the current list, so an empty list gives length 0 and the
                // toast; a result always holds at least one entry. For example, three paths are
                // copied in order into a three-slot array.
                String[] otherImgPathList = new String[otherImgPath.size()];
                if (otherImgPathList.length <= 0) {
                    ToastUtil.showToast("最少上传一张图片");
                } else {
                    for (int i = 0; i < otherImgPath.size(); i++) {
                        otherImgPathList[i] = otherImgPath.get(i);
                    }
                    intent = new Intent();
                    intent.putExtra("picUrls", otherImgPathList);
                    // The caller receives the array under the same "picUrls" key it passed in.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            // Both the backdrop and cancel only close the panel; nothing is launched.
            case R.id.view_empty:
            case R.id.tv_cancel:
                ll_dialog.setVisibility(View.GONE);
                break;
            case R.id.tv_one:
                ll_dialog.setVisibility(View.GONE);
                // The panel is hidden first, then the request code picks camera or gallery in
                // searchImg and comes back in onActivityResult.
                searchImg(CAPTURE_CODE);
                break;
            case R.id.tv_two:
                ll_dialog.setVisibility(View.GONE);
                searchImg(IMG_CODE);
                break;
        }
    }


    /**
     * 搜索图片来源
     *
     * @param whichWay
     */
    private void searchImg(byte whichWay) {
        // Both branches make the photo directory and a fresh target file. Only
        // ActivityNotFoundException is caught, and that case shows a toast instead of launching.
        if (whichWay == IMG_CODE) {
            try {
                PHOTO_DIR.mkdirs();// 创建照片的存储目录
                mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());// 给新照的照片文件命名
                Intent intent = ImageUtil.getPhotoPickIntent(mCurrentPhotoFile);
                startActivityForResult(intent, whichWay);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("not find photo");
            }
        } else {
            try {
                // 启动相机程序
                PHOTO_DIR.mkdirs();// 创建照片的存储目录
                mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());// 给新照的照片文件命名
                // The camera intent is built around mCurrentPhotoFile, which is why
                // onActivityResult reads the photo from that file rather than from the result
                // intent.
                Intent intent = ImageUtil.getTakePickIntent(mCurrentPhotoFile, this);
                startActivityForResult(intent, whichWay);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("没有照相机程序");
            }
        }
    }

    public void startCropActivity(Uri uri) {
        // With stored cut settings, the same width and height set both the aspect ratio and the
        // maximum output size. For example, 600 and 400 give a 600:400 crop capped at 600×400.
        // Without them, the crop is 2:3, capped at 200×300 dp converted to pixels.
        if (cutData != null) {
            LogUtils.e("w" + cutData.width + "---h" + cutData.height);
            // The crop screen writes to mDestinationUri and reports back through onActivityResult.
            UCrop.of(uri, mDestinationUri).withAspectRatio(cutData.width, cutData.height).withMaxResultSize(cutData.width, cutData.height).withTargetActivity(CropActivity.class).start(this);
        } else {
            UCrop.of(uri, mDestinationUri).withAspectRatio(2f, 3f).withMaxResultSize(DensityUtil.dip2px(200f), DensityUtil.dip2px(300f)).withTargetActivity(CropActivity.class).start(this);
        }
    }

    private void handleCropResult(Intent result) {
        // The temporary photo is deleted first, whatever the crop result.
        deleteTempPhotoFile();
        // Reads the output URI under the crop library's "com.kevin.crop.OutputUri" key. An empty
        // value or an unset listener falls through to the failure toast.
        final String resultUri = result.getExtras().getString("com.kevin.crop.OutputUri");
        if (!TextUtils.isEmpty(resultUri) && mOnPictureSelectedListener != null) {
            mOnPictureSelectedListener.onPictureSelected(resultUri);
        } else {
            Toast.makeText(mContext, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleCropError(Intent result) {
        deleteTempPhotoFile();
        // Shows the crop library's error message when it has one, or else the generic failure
        // text.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Toast.makeText(mContext, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(mContext, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteTempPhotoFile() {
        // Deletes only an existing regular file; the field itself is not cleared.
        if (mCurrentPhotoFile != null && mCurrentPhotoFile.exists() && mCurrentPhotoFile.isFile()) {
            mCurrentPhotoFile.delete();
        }
    }

    public void setOnPictureSelectedListener(PictureSelectedListener l) {
        mOnPictureSelectedListener = l;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        // 如果取消操作，则返回
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAPTURE_CODE) {
                if (null != mCurrentPhotoFile) {
                    // Cropping happens only when settings exist and their cut flag is set.
                    // Otherwise the photo is compressed and uploaded, and a null compressed file
                    // or any exception skips the upload.
                    if (cutData != null && cutData.cut) {
                        uri = Uri.fromFile(mCurrentPhotoFile);
                        startCropActivity(uri);
                    } else {
                        String filePath = mCurrentPhotoFile.getAbsolutePath();
                        File path = null;
                        try {
                            path = ImageUtil.compressBySize(filePath);
                            if (path != null)
                                uploadFileUtil.uploadFile(path.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // 裁剪成功
                handleCropResult(data);
            } else if (requestCode == 96) {
                // 裁剪出错
                handleCropError(data);
            } else if (requestCode == IMG_CODE) {
                if (cutData != null && cutData.cut) {
                    // Gallery picks read the chosen URI from data, so data must be present here.
                    startCropActivity(data.getData());
                } else {
                    // The content URI is turned into a file path by ImageUtil.getPath before
                    // compressing.
                    File tempFile = new File(ImageUtil.getPath(this, data.getData()));
                    try {
                        File path = ImageUtil.compressBySize(tempFile.getAbsolutePath());
                        if (path != null)
                            uploadFileUtil.uploadFile(path.getAbsolutePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDelete(int position) {
        // Only the upper bound is checked; the adapter is relied on for a non-negative position.
        if (otherImgPath.size() > position) {
            otherImgPath.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAdd() {
        // Shows the source-choice panel; the picks then follow the tv_one/tv_two path in onClick.
        ll_dialog.setVisibility(View.VISIBLE);
    }
}
