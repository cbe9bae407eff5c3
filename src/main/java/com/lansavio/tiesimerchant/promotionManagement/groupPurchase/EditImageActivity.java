/*
 * Lets the user build and return a list of image paths or URLs, shown in a grid, starting from any
 * "picUrls" passed in. Adding an image opens a dialog where the user takes a photo or picks one
 * from the gallery. onActivityResult then either starts a crop, when the stored CutData asks for
 * one, or compresses and uploads the file. A crop result goes through mOnPictureSelectedListener
 * into otherImgPath. An upload result goes through setData into otherImgPath. The confirm button
 * returns the whole list as the "picUrls" result.
 */
package com.lansavio.tiesimerchant.promotionManagement.groupPurchase;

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
import com.lansavio.tiesimerchant.promotionManagement.adapter.GridViewAdapter;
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

public class EditImageActivity extends BaseActivity implements GridViewAdapter.OnItemClickListener {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.btn_sure)
    Button btn_sure;
    @Bind(R.id.gv_img)
    GridView gv_img;
    @Bind(R.id.ll_dialog)
    LinearLayout ll_dialog;
    @Bind(R.id.tv_one)
    TextView tv_one;
    @Bind(R.id.tv_two)
    TextView tv_two;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.view_empty)
    View view_empty;
    GridViewAdapter adapter;
    /**
     * Request codes are kept as bytes so they can be passed to searchImg. They widen to int when
     * passed to startActivityForResult and when compared in onActivityResult.
     */
    public byte IMG_CODE = 127;
    public byte CAPTURE_CODE = 126;
    /**
     * Photos from both the camera and the gallery are given a target file in this folder on
     * external storage.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * Static, so the last target file is shared by every instance of this activity. The crop and
     * error handlers read it back to delete it.
     */
    private static File mCurrentPhotoFile;// 照相机拍照得到的图片
    /**
     * Backing list of the grid adapter. Every add or remove must be followed by
     * notifyDataSetChanged.
     */
    private List<String> otherImgPath = new ArrayList<>();
    private String[] picUrls;
    private UploadFileUtil uploadFileUtil;
    /**
     * Read from the intent extras. 1 selects the goods-detail crop settings, and any other value
     * selects the group-buy ones.
     */
    private int type;
    /**
     * Null when no "cutPic" map is stored or the chosen key is absent. In that case images are
     * never cropped.
     */
    private CutData cutData;
    private PictureSelectedListener mOnPictureSelectedListener;
    /**
     * Every crop writes its output to this one cache file, "food.jpg".
     */
    private Uri mDestinationUri;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_image;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("详细图文");
        tv_one.setText("拍照");
        tv_two.setText("从相册选择");

        mDestinationUri = Uri.fromFile(new File(getCacheDir(), "food.jpg"));

        // getExtras() is dereferenced directly, so the caller must always pass at least the "type"
        // extra.
        type = getIntent().getExtras().getInt("type");
        picUrls = getIntent().getExtras().getStringArray("picUrls");
        Map<String, CutData> map = PreferencesUtil.getMap(this, "cutPic");
        if (map != null) {
            if (1 == type) {
                cutData = map.get("cutGoodsDetail");
            } else {
                cutData = map.get("cutGroupBuyDetail");
            }
        }

        // For example, picUrls of {"a", "b"} starts the grid with two entries. A missing array
        // starts it empty.
        if (picUrls != null) {
            for (int i = 0; i < picUrls.length; i++) {
                otherImgPath.add(picUrls[i]);
            }
        }
        adapter = new GridViewAdapter(otherImgPath, this);
        // The cap of 16 is handed to the adapter; nothing in this class checks the list size
        // itself.
        adapter.setMaxImages(16);
        gv_img.setAdapter(adapter);
        adapter.setListener(this);
        uploadFileUtil = new UploadFileUtil(this);
        uploadFileUtil.setOnUpLoadSuccessListener(new UploadFileUtil.UpLoadSuccessListener() {
            @Override
            public void upLoadOrrer() {

            }

            @Override
            public void upLoadSuccess(String fileUrl) {
                LogUtils.e(fileUrl);
                setData(fileUrl);
            }

            @Override
            public void upLoadSuccess(ArrayList<String> fileUrls) {

            }
        });
    }

    @Override
    protected void initData() {
        // This listener is the only consumer of crop results. It adds the crop's output URI string
        // to the list as it is.
        setOnPictureSelectedListener(new PictureSelectedListener() {
            @Override
            public void onPictureSelected(String fileUri) {
                otherImgPath.add(fileUri);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setData(final String fileUrl) {
        // runOnUiThread keeps the list change and the adapter refresh on the main thread,
        // whichever thread the upload callback arrives on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                otherImgPath.add(fileUrl);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_sure, R.id.tv_cancel, R.id.view_empty, R.id.tv_one, R.id.tv_two})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_one:
                ll_dialog.setVisibility(View.GONE);
                searchImg(CAPTURE_CODE);
                break;
            case R.id.tv_two:
                ll_dialog.setVisibility(View.GONE);
                searchImg(IMG_CODE);
                break;
            case R.id.btn_sure:
                // The array has the same size as the list, so its length being 0 means no image
                // has been added. The toast is shown and the screen stays open.
                String[] otherImgPathList = new String[otherImgPath.size()];

                if (otherImgPathList.length <= 0) {
                    ToastUtil.showToast("最少上传一张图片");
                    break;
                }

                for (int i = 0; i < otherImgPath.size(); i++) {
                    otherImgPathList[i] = otherImgPath.get(i);
                }
                // The caller receives the images in grid order under "picUrls", the same key this
                // screen reads its input from.
                intent = new Intent();
                intent.putExtra("picUrls", otherImgPathList);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_cancel:
            case R.id.view_empty:
                ll_dialog.setVisibility(View.GONE);
                break;
        }
    }

    private void upload(File path) {
        uploadFileUtil.uploadFile(path.getAbsolutePath());
    }

    /**
     * 从相册或照相机选择照片
     */
    private void searchImg(byte whichWay) {
        // Both branches create PHOTO_DIR and give mCurrentPhotoFile a new name. Only the ImageUtil
        // intent builder differs. If no app can handle the intent, a toast is shown instead of
        // crashing.
        if (whichWay == IMG_CODE) {
            try {
                PHOTO_DIR.mkdirs();// 创建照片的存储目录
                mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());// 给新照的照片文件命名
                final Intent intent = ImageUtil.getPhotoPickIntent(mCurrentPhotoFile);
                startActivityForResult(intent, whichWay);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("not find photo");
            }
        } else {
            try {
                PHOTO_DIR.mkdirs();
                mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());// 用来保存调用照相机拍照后所生成的文件
                final Intent intent = ImageUtil.getTakePickIntent(mCurrentPhotoFile, this);
                startActivityForResult(intent, whichWay);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("没有照相机程序");
            }
        }

    }

    /**
     * The aspect ratio and the maximum output size both come from cutData's width and height. For
     * example, 750 by 500 gives a 3:2 crop of at most 750×500. The result arrives in
     * onActivityResult.
     */
    public void startCropActivity(Uri uri) {
        if (cutData != null) {
            LogUtils.e("w" + cutData.width + "---h" + cutData.height);
            UCrop.of(uri, mDestinationUri)
                    .withAspectRatio(cutData.width, cutData.height)
                    .withMaxResultSize(cutData.width, cutData.height)
                    .withTargetActivity(CropActivity.class)
                    .start(EditImageActivity.this);
        }
    }

    private void handleCropResult(Intent result) {
        deleteTempPhotoFile();
        // The output URI is read with UCrop's extra key. Empty text or a missing listener falls to
        // the failure toast.
        final String resultUri = result.getExtras().getString("com.kevin.crop.OutputUri");
        if (!TextUtils.isEmpty(resultUri) && mOnPictureSelectedListener != null) {
            mOnPictureSelectedListener.onPictureSelected(resultUri);
        } else {
            Toast.makeText(mContext, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleCropError(Intent result) {
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            LogUtils.e(TAG, "handleCropError: ", cropError);
            Toast.makeText(mContext, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(mContext, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteTempPhotoFile() {
        File tempFile = mCurrentPhotoFile;
        // The exists check means nothing is deleted when the picker never wrote to the target
        // file, as with a gallery pick.
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    /**
     * Set the listener of picture selection
     *
     * @param listener the {@link PictureSelectedListener} object
     */
    public void setOnPictureSelectedListener(PictureSelectedListener listener) {
        mOnPictureSelectedListener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely. Only RESULT_OK is routed by request
        // code.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAPTURE_CODE) {
                // With cropping on, the image goes to UCrop. Otherwise the image is compressed and
                // the compressed file is uploaded.
                if (cutData != null && cutData.cut) {
                    startCropActivity(Uri.fromFile(mCurrentPhotoFile));
                } else {
                    String filePath = mCurrentPhotoFile.getAbsolutePath();
                    try {
                        File path = ImageUtil.compressBySize(filePath);
                        // A null from compressBySize skips the upload, so no entry is added.
                        // Exceptions are printed and swallowed.
                        if (path != null) {
                            upload(path);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == IMG_CODE) {
                if (cutData != null && cutData.cut) {
                    startCropActivity(data.getData());
                } else {
                    // Gallery picks return a content URI. ImageUtil.getPath turns it into a file
                    // path so the image can be compressed.
                    File tempFile = new File(ImageUtil.getPath(this, data.getData()));
                    try {
                        File path = ImageUtil.compressBySize(tempFile.getAbsolutePath());
                        if (path != null) {
                            upload(path);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // crop finished
                handleCropResult(data);
            } else if (requestCode == 96) {
                // crop failed
                handleCropError(data);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDelete(int position) {
        // Positions at or beyond the list size are ignored rather than thrown on.
        if (otherImgPath.size() > position) {
            otherImgPath.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAdd() {
        // Only shows the source dialog. The choice made there leads to searchImg.
        ll_dialog.setVisibility(View.VISIBLE);
    }
}
