/*
 * Edits a store's list of up to five banner images and saves it to the server. `initData` loads
 * the current list through `bannerInfo` into `otherImgPath`, and `setOtherImg` redraws the five
 * slots from that list. Tapping add sets `imgType` to 2 and shows a dialog offering the camera or
 * the album. Either choice starts `searchImg`, and its result returns to `onActivityResult`, which
 * passes the picture to `cropPhoto`. The cropped file is uploaded, and the returned URL is
 * appended through `setImgData`. Save sends the list in its current order. The steps share
 * `imgType`, `mCurrentPhotoFile` and `mBannerUri` between the request that starts an activity and
 * the `onActivityResult` that handles its result.
 */
package com.lansavio.tiesimerchant.store;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.base.CropActivity;
import com.lansavio.tiesimerchant.module.CutData;
import com.lansavio.tiesimerchant.module.DecorationInfoData;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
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

import rx.Subscriber;

public class EditStoreBannerActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_size_tip)
    TextView tv_size_tip;
    @Bind(R.id.ll_add)
    LinearLayout ll_add;
    @Bind(R.id.iv_img1)
    ImageView iv_img1;
    @Bind(R.id.iv_img2)
    ImageView iv_img2;
    @Bind(R.id.iv_img3)
    ImageView iv_img3;
    @Bind(R.id.iv_img4)
    ImageView iv_img4;
    @Bind(R.id.iv_img5)
    ImageView iv_img5;
    @Bind(R.id.rl_1)
    RelativeLayout rl_1;
    @Bind(R.id.rl_2)
    RelativeLayout rl_2;
    @Bind(R.id.rl_3)
    RelativeLayout rl_3;
    @Bind(R.id.rl_4)
    RelativeLayout rl_4;
    @Bind(R.id.rl_5)
    RelativeLayout rl_5;

    @Bind(R.id.iv_delete_1)
    ImageView iv_delete_1;
    @Bind(R.id.iv_delete_2)
    ImageView iv_delete_2;
    @Bind(R.id.iv_delete_3)
    ImageView iv_delete_3;
    @Bind(R.id.iv_delete_4)
    ImageView iv_delete_4;
    @Bind(R.id.iv_delete_5)
    ImageView iv_delete_5;

    @Bind(R.id.btn_save)
    Button btn_save;

    /**
     * Ordered image paths or URLs; index i is shown in slot i+1. Deleting an entry shifts the
     * later ones down. For example, deleting slot 2 of [a,b,c] leaves [a,c], and slot 2 then shows
     * c.
     */
    private List<String> otherImgPath = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_store_banner;
    }

    /**
     * Runs before `initData`, so the crop size, the listeners and the uploader are ready before
     * the server list arrives.
     */
    @Override
    protected void initView() {
        tv_one.setText("拍照");
        tv_two.setText("从相册选择");
        // UCrop writes its result into this file in the app cache. Each new crop overwrites the
        // previous one.
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), "store_logo.jpg"));
        // Reads the crop settings saved under "cutPic". When the map is missing, the tip keeps the
        // visibility set in the layout. When the "cutBanner" entry is absent or its cut flag is
        // off, the tip is hidden and `cropPhoto` falls back to 5:3.
        Map<String, CutData> map = PreferencesUtil.getMap(this, "cutPic");
        if (map != null) {
            cutData = map.get("cutBanner");
            if (cutData != null && cutData.cut) {
                tv_size_tip.setVisibility(View.VISIBLE);
                // Fills the `img_size` string with the required width and height and renders it as
                // HTML.
                tv_size_tip.setText(Html.fromHtml(getResources().getString(R.string.img_size, String.valueOf(cutData.width), String.valueOf(cutData.height))));
            } else {
                tv_size_tip.setVisibility(View.GONE);
            }
        }

        // Called by `handleCropResult` with the UCrop output URI. The URI is appended only when
        // `imgType` is 2, and it is not uploaded on this path.
        setOnPictureSelectedListener(new PictureSelectedListener() {
            @Override
            public void onPictureSelected(String fileUri) {
                if (2 == imgType) {
                    otherImgPath.add(fileUri);
                    setOtherImg();
                }
            }
        });

        uploadFileUtil = new UploadFileUtil(this);

        // Only the single-URL success callback acts; an empty URL is ignored. The list-of-URLs
        // success callback and the error callback do nothing, so a failed upload leaves the list
        // unchanged.
        uploadFileUtil.setOnUpLoadSuccessListener(new UploadFileUtil.UpLoadSuccessListener() {
            @Override
            public void upLoadSuccess(String fileUrl) {
                if (!TextUtils.isEmpty(fileUrl)) {
                    setImgData(fileUrl);
                }
            }

            @Override
            public void upLoadSuccess(ArrayList<String> fileUrls) {

            }

            @Override
            public void upLoadOrrer() {

            }
        });
    }

    @Override
    protected void initData() {
        bannerInfo();
    }

    @OnClick({R.id.btn_save, R.id.iv_back, R.id.tv_cancel, R.id.view_empty,
            R.id.iv_delete_1, R.id.iv_delete_2, R.id.iv_delete_3,
            R.id.iv_delete_4, R.id.iv_delete_5, R.id.ll_add,
            R.id.tv_one, R.id.tv_two
    })
    void onClick(View view) {
        // Each delete case checks the list size first, so tapping slot n while fewer than n images
        // are loaded does nothing.
        switch (view.getId()) {
            case R.id.btn_save:
                updateBannerInfo();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel:
            case R.id.view_empty:
                ll_dialog.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_1:
                if (otherImgPath.size() >= 1) {
                    otherImgPath.remove(0);
                    setOtherImg();
                }
                break;
            case R.id.iv_delete_2:
                if (otherImgPath.size() >= 2) {
                    otherImgPath.remove(1);
                    setOtherImg();
                }
                break;
            case R.id.iv_delete_3:
                if (otherImgPath.size() >= 3) {
                    otherImgPath.remove(2);
                    setOtherImg();
                }
                break;
            case R.id.iv_delete_4:
                if (otherImgPath.size() >= 4) {
                    otherImgPath.remove(3);
                    setOtherImg();
                }
                break;
            case R.id.iv_delete_5:
                if (otherImgPath.size() >= 5) {
                    otherImgPath.remove(4);
                    setOtherImg();
                }
                break;
            case R.id.ll_add:
                // `imgType` 2 makes `onActivityResult` send the picked image to the system crop,
                // whose output is uploaded.
                imgType = 2;
                ll_dialog.setVisibility(View.VISIBLE);
                break;
            //图片设置对话框
            case R.id.tv_one:
                ll_dialog.setVisibility(View.GONE);
                searchImg(CAPTURE_CODE);
                break;
            case R.id.tv_two:
                ll_dialog.setVisibility(View.GONE);
                searchImg(IMG_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * `runOnUiThread` makes sure the list and the views are changed on the UI thread, whichever
     * thread reports the upload.
     */
    private void setImgData(final String fileUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                otherImgPath.add(fileUrl);
                setOtherImg();
            }
        });
    }

    /**
     * Shows the first `size` slots, hides the rest and loads each visible slot's image. At five
     * images the add button is hidden; below five it is shown. For example, size 3 shows `rl_1` to
     * `rl_3`, with `iv_img1` to `iv_img3` loading indexes 0 to 2. Size 0, or any size above 5,
     * takes the last branch: every slot is hidden and add is shown.
     */
    private void setOtherImg() {
        int size = otherImgPath.size();
        if (5 == size) {
            ll_add.setVisibility(View.GONE);
            rl_5.setVisibility(View.VISIBLE);
            rl_4.setVisibility(View.VISIBLE);
            rl_3.setVisibility(View.VISIBLE);
            rl_2.setVisibility(View.VISIBLE);
            rl_1.setVisibility(View.VISIBLE);

            GlideImageLoaderUtil.displayImage(otherImgPath.get(0), iv_img1);
            GlideImageLoaderUtil.displayImage(otherImgPath.get(2), iv_img3);
            GlideImageLoaderUtil.displayImage(otherImgPath.get(1), iv_img2);
            GlideImageLoaderUtil.displayImage(otherImgPath.get(3), iv_img4);
            GlideImageLoaderUtil.displayImage(otherImgPath.get(4), iv_img5);
        } else if (4 == size) {
            ll_add.setVisibility(View.VISIBLE);
            rl_5.setVisibility(View.GONE);
            rl_4.setVisibility(View.VISIBLE);
            rl_3.setVisibility(View.VISIBLE);
            rl_2.setVisibility(View.VISIBLE);
            rl_1.setVisibility(View.VISIBLE);

            GlideImageLoaderUtil.displayImage(otherImgPath.get(0), iv_img1);
            GlideImageLoaderUtil.displayImage(otherImgPath.get(2), iv_img3);
            GlideImageLoaderUtil.displayImage(otherImgPath.get(1), iv_img2);
            GlideImageLoaderUtil.displayImage(otherImgPath.get(3), iv_img4);
        } else if (3 == size) {
            ll_add.setVisibility(View.VISIBLE);
            rl_5.setVisibility(View.GONE);
            rl_4.setVisibility(View.GONE);
            rl_3.setVisibility(View.VISIBLE);
            rl_2.setVisibility(View.VISIBLE);
            rl_1.setVisibility(View.VISIBLE);

            GlideImageLoaderUtil.displayImage(otherImgPath.get(0), iv_img1);
            GlideImageLoaderUtil.displayImage(otherImgPath.get(2), iv_img3);
            GlideImageLoaderUtil.displayImage(otherImgPath.get(1), iv_img2);
        } else if (2 == size) {
            ll_add.setVisibility(View.VISIBLE);
            rl_5.setVisibility(View.GONE);
            rl_4.setVisibility(View.GONE);
            rl_3.setVisibility(View.GONE);
            rl_2.setVisibility(View.VISIBLE);
            rl_1.setVisibility(View.VISIBLE);
            GlideImageLoaderUtil.displayImage(otherImgPath.get(0), iv_img1);
            GlideImageLoaderUtil.displayImage(otherImgPath.get(1), iv_img2);
        } else if (1 == size) {
            ll_add.setVisibility(View.VISIBLE);
            rl_5.setVisibility(View.GONE);
            rl_4.setVisibility(View.GONE);
            rl_3.setVisibility(View.GONE);
            rl_2.setVisibility(View.GONE);
            rl_1.setVisibility(View.VISIBLE);
            GlideImageLoaderUtil.displayImage(otherImgPath.get(0), iv_img1);
        } else {
            rl_1.setVisibility(View.GONE);
            rl_5.setVisibility(View.GONE);
            rl_4.setVisibility(View.GONE);
            rl_3.setVisibility(View.GONE);
            rl_2.setVisibility(View.GONE);
            ll_add.setVisibility(View.VISIBLE);
        }
    }

    private void updateBannerInfo() {
        // Refuses to save an empty list and shows a toast asking for a banner image instead.
        if (otherImgPath == null || otherImgPath.size() == 0) {
            ToastUtil.showToast("请上传Banner图片");
            return;
        }
        // Copies the list into an array in display order, so the server receives the images in the
        // order of the slots.
        String[] otherImgPathList = new String[otherImgPath.size()];
        for (int i = 0; i < otherImgPath.size(); i++) {
            otherImgPathList[i] = otherImgPath.get(i);
        }
        // `closeNetDialog` runs in both `onError` and `onCompleted`, so it runs whichever way the
        // request ends. The activity finishes only when a result arrives, and on error the user
        // stays on the screen with the message shown.
        getApiWrapper(true)
                .updateBannerInfo(this, otherImgPathList)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        finish();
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

    private String logoUrl;

    /**
     * Replaces the list reference with the server's banner list and redraws the slots. On error
     * a message is shown and save is disabled, so the empty list cannot replace the banners.
     */
    private void bannerInfo() {
        getApiWrapper(true)
                .bannerInfo(this)
                .subscribe(new Subscriber<DecorationInfoData>() {
                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                        ToastUtil.showToast(e.getMessage());
                        btn_save.setEnabled(false);
                    }

                    @Override
                    public void onNext(DecorationInfoData decorationInfoData) {
                        logoUrl = decorationInfoData.getLogoUrl();
                        // From here on, additions and deletions change the list object returned by
                        // `getBannerList`.
                        otherImgPath = decorationInfoData.getBannerList();
                        setOtherImg();
                    }
                });
    }

    /**
     * `whichWay` becomes the request code, so `onActivityResult` can tell an album result from a
     * camera result. Both branches make sure `PHOTO_DIR` exists and create a fresh file name in
     * `mCurrentPhotoFile`. The camera intent is given that file to write into, and the album
     * intent receives it too. A missing handler app shows a toast, and `mCurrentPhotoFile` keeps
     * the new file.
     */
    private void searchImg(byte whichWay) {
        if (whichWay == IMG_CODE) {
            try {
                PHOTO_DIR.mkdirs();
                mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());
                Intent openAlbumIntent = ImageUtil.getPhotoPickIntent(mCurrentPhotoFile);
                startActivityForResult(openAlbumIntent, whichWay);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("not find photo");
            }
        } else {
            try {
                PHOTO_DIR.mkdirs();
                mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());
                Intent takePictureFromCameraIntent = ImageUtil.getTakePickIntent(mCurrentPhotoFile, this);
                startActivityForResult(takePictureFromCameraIntent, whichWay);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("没有照相机程序");
            }
        }
    }

    private UploadFileUtil uploadFileUtil;
    private CutData cutData;
    private int imgType;
    /**
     * Created once for each activity instance, so every system crop writes to the same file and
     * replaces the previous output.
     */
    private File pictureFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());
    private Uri mBannerUri;

    /**
     * Starts the system crop on the picked image. The aspect ratio and the output size come from
     * `cutData` when cropping is configured, and otherwise default to 5:3 at 500x300.
     * `return-data` is false, so the result is written to `pictureFile` through `EXTRA_OUTPUT`
     * instead of being returned as a bitmap. Request code 3 sends the result to the upload step in
     * `onActivityResult`.
     */
    public void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        if (cutData != null && cutData.cut) {
            intent.putExtra("aspectX", cutData.width);
            intent.putExtra("aspectY", cutData.height);
            intent.putExtra("outputX", cutData.width);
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
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // `mBannerUri` is kept in a field because `onActivityResult` needs it to find the file to
        // upload.
        mBannerUri = Uri.fromFile(pictureFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mBannerUri);
        try {
            startActivityForResult(intent, 3);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("无法剪切选择图片");
        }
    }

    /**
     * Static, so it is shared by all instances of this activity and outlives any single one of
     * them.
     */
    private static File mCurrentPhotoFile;
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * Request codes for the album and the camera. They are bytes and widen to int when compared
     * with `requestCode`.
     */
    public byte IMG_CODE = 0x7f;
    public byte CAPTURE_CODE = 0x7e;

    private PictureSelectedListener mOnPictureSelectedListener;

    /**
     * Starts UCrop with the aspect ratio x:y and a result no larger than width by height. The
     * output goes to `mDestinationUri`, shown in `CropActivity`, and the result returns under
     * `UCrop.REQUEST_CROP`.
     */
    public void startCropActivity(Uri uri, int width, int height, int x, int y) {
        UCrop.of(uri, mDestinationUri)
                .withAspectRatio(x, y)
                .withMaxResultSize(width, height)
                .withTargetActivity(CropActivity.class)
                .start(this);
    }

    private Uri mDestinationUri;

    /**
     * Deletes the temporary picked photo first, then passes the UCrop output URI to the listener.
     * When the URI is empty or no listener is set, a toast is shown instead.
     */
    private void handleCropResult(Intent result) {
        deleteTempPhotoFile();
        final String resultUri = result.getExtras().getString("com.kevin.crop.OutputUri");
        if (!TextUtils.isEmpty(resultUri) && mOnPictureSelectedListener != null) {
            mOnPictureSelectedListener.onPictureSelected(resultUri);
        } else {
            Toast.makeText(mContext, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Also deletes the temporary photo, then shows the UCrop error message, or a generic message
     * when the error is absent.
     */
    @SuppressWarnings("deprecation")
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
        // The checks skip the delete when the file was never written or the path is not a regular
        // file.
        if (mCurrentPhotoFile.exists() && mCurrentPhotoFile.isFile()) {
            mCurrentPhotoFile.delete();
        }
    }

    public void setOnPictureSelectedListener(PictureSelectedListener listener) {
        mOnPictureSelectedListener = listener;
    }

    /**
     * Results that are not OK are ignored, so a cancelled pick or crop leaves the list and the
     * temporary files as they were. A camera result uses `mCurrentPhotoFile`, because the camera
     * wrote into it; an album result uses the URI returned by the picker. `imgType` 1 sends the
     * image to a square 300x300 UCrop crop, and 2 sends it to `cropPhoto`. Request 3 uploads the
     * file behind `mBannerUri`, and request code 96 is passed to `handleCropError`.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAPTURE_CODE) {
                if (mCurrentPhotoFile != null) {
                    if (1 == imgType) {
                        startCropActivity(Uri.fromFile(mCurrentPhotoFile), 300, 300, 1, 1);
                    } else if (2 == imgType) {
                        cropPhoto(Uri.fromFile(mCurrentPhotoFile));
                    }
                }
            } else if (requestCode == IMG_CODE) {
                if (1 == imgType) {
                    startCropActivity(data.getData(), 300, 300, 1, 1);
                } else if (2 == imgType) {
                    cropPhoto(data.getData());
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
            } else if (requestCode == 96) {
                handleCropError(data);
            } else if (requestCode == 3) {
                uploadFileUtil.uploadFile(ImageUtil.getPath(this, mBannerUri));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e("执行了");
    }


    /**
     * The dialog views are bound the same way as the fields at the top of the class.
     */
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
}
