/*
 * Lets the user choose a banner image from the gallery or the camera, crop it, and upload it.
 * initView reads stored crop settings under "cutPic"/"cutBanner". Those settings drive a size hint
 * and the crop's aspect and output size. searchImg launches the picker or camera with the IMG_CODE
 * or CAPTURE_CODE request code. onActivityResult passes the image to cropPhoto, which writes its
 * result to pictureFile under request code 3. That file's path is then uploaded, and a non-empty
 * returned URL goes to setImgData. The order matters: mCurrentPhotoFile and mBannerUri are set
 * before each launch and read when its result comes back.
 */
package com.lansavio.tiesimerchant.store;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.CutData;
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.utils.UploadFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class EditStoreBannerActivity2 extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_size_tip)
    TextView tv_size_tip;

    @Bind(R.id.lv_banner)
    RecyclerView lv_banner;
    @Bind(R.id.btn_add)
    Button btn_add;
    @Bind(R.id.btn_save)
    Button btn_save;

    /*货柜banner图的尺寸大小*/
    private CutData cutData;
    private UploadFileUtil uploadFileUtil;
    private Uri mDestinationUri;
    /**
     * Request codes are stored as bytes but compared with the int requestCode in onActivityResult.
     * Both values are positive within a byte, so widening keeps them equal, and neither clashes
     * with the crop's code 3.
     */
    public byte IMG_CODE = (byte) 0x7f;
    public byte CAPTURE_CODE = (byte) 0x7e;

    /**
     * Static, so one value is shared by every instance of the activity. It holds the file handed
     * to the last picker or camera launch.
     */
    private static File mCurrentPhotoFile;
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * The name is chosen once when the activity is constructed, so every crop in this instance
     * overwrites the same file.
     */
    private File pictureFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());
    private Uri mBannerUri;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_store_banner2;
    }

    @Override
    protected void initView() {
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), "store_logo.jpg"));
        /*得到宽高参数*/
        Map<String, CutData> map = PreferencesUtil.getMap(this, "cutPic");
        // With no stored map, cutData stays null, the hint keeps its layout visibility, and
        // cropPhoto falls back to the 5:3 default.
        if (map != null) {
            cutData = map.get("cutBanner");
            // The sizes count only when the cut flag is true, both here and in cropPhoto.
            if (cutData != null && cutData.cut) {
                tv_size_tip.setVisibility(View.VISIBLE);
                // Width and height are formatted into the img_size resource, and the result is
                // rendered as HTML so any markup in the resource is applied.
                String str = getResources().getString(R.string.img_size, String.valueOf(cutData.width), String.valueOf(cutData.height));
                tv_size_tip.setText(Html.fromHtml(str));
            } else {
                tv_size_tip.setVisibility(View.GONE);
            }
        }
        /*上传图片*/
        uploadFileUtil = new UploadFileUtil(this);
        uploadFileUtil.setOnUpLoadSuccessListener(new UploadFileUtil.UpLoadSuccessListener() {
            @Override
            public void upLoadSuccess(String url) {
                // Null or empty URLs are dropped, so setImgData only sees a real address.
                if (!TextUtils.isEmpty(url)) {
                    setImgData(url);
                }
            }

            @Override
            public void upLoadSuccess(ArrayList<String> urls) {

            }

            @Override
            public void upLoadOrrer() {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.btn_save, R.id.btn_add})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 请求参数成功之后
     */
    private void setImgData(String url) {
        // runOnUiThread runs the body immediately when already on the main thread and posts it
        // otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 调用系统图库或相机
     */
    private void searchImg(byte whichWay) {
        // Any code other than IMG_CODE takes the camera path.
        if (whichWay == IMG_CODE) {
            try {
                PHOTO_DIR.mkdirs();
                // A fresh file name is made for each launch, and the target is stored before
                // starting so the camera result can find it.
                mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());
                Intent intent = ImageUtil.getPhotoPickIntent(mCurrentPhotoFile);
                startActivityForResult(intent, whichWay);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("not find photo");
            }
        } else {
            try {
                PHOTO_DIR.mkdirs();
                mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());
                Intent intent = ImageUtil.getTakePickIntent(mCurrentPhotoFile, this);
                startActivityForResult(intent, whichWay);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("没有照相机程序");
            }
        }
    }

    public void cropPhoto(Uri uri) {
        // This is the system crop action. A device without a handler raises
        // ActivityNotFoundException, which the catch below turns into a toast.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");// crop=true 有这句才能出来最后的截取框

        // Example: stored 750x300 gives an aspect of 750:300 and a 750x300-pixel output. Without
        // usable settings the crop is 5:3 at 500x300.
        if (cutData != null && cutData.cut) {
            intent.putExtra("aspectX", cutData.width);//图片的长宽比例
            intent.putExtra("aspectY", cutData.height);
            intent.putExtra("outputX", cutData.width);// 裁剪后输出图片的尺寸
            intent.putExtra("outputY", cutData.height);
            LogUtils.e("w" + cutData.width + "---h" + cutData.height);
        } else {
            intent.putExtra("aspectX", 5);
            intent.putExtra("aspectY", 3);
            intent.putExtra("outputX", 500);
            intent.putExtra("outputY", 300);
        }
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // With return-data false, the cropped image is written to EXTRA_OUTPUT instead of being
        // returned in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // Saved in a field because the request-code-3 branch of onActivityResult needs the same
        // URI to locate the file.
        mBannerUri = Uri.fromFile(pictureFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mBannerUri);
        try {
            startActivityForResult(intent, 3);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("无法剪切选择图片");
        }
    }

    /**
     * 选取图库或者拍照图片后的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            // The camera writes to mCurrentPhotoFile, so that file, not the result intent, is
            // cropped. The null check covers the static field never having been set.
            if (requestCode == CAPTURE_CODE) {
                if (mCurrentPhotoFile != null) {
                    cropPhoto(Uri.fromFile(mCurrentPhotoFile));
                }
            } else if (requestCode == IMG_CODE) {
                // For the gallery, the picked image's URI comes in the result intent.
                cropPhoto(data.getData());
            } else if (requestCode == 3) {
                // The output URI is turned into a file path for the upload. Success then reaches
                // the listener registered in initView.
                uploadFileUtil.uploadFile(ImageUtil.getPath(this, mBannerUri));
            }
        }
    }
}
