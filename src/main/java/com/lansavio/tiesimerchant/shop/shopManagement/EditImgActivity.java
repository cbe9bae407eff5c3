/*
 * Lets the user build a vertical list of image and text boxes and returns the image URLs to the
 * caller. The image action opens the gallery. Its result is either cropped with UCrop, using the
 * width and height from the stored cut settings, or compressed and uploaded. The URL returned by
 * the upload is then added as a view through setData. A finished crop instead passes its output
 * URI through the picture listener straight to addImgView, with no upload. Save puts the image
 * list into the result as "picUrls"; the textList entries are kept per box but are not returned.
 */
package com.lansavio.tiesimerchant.shop.shopManagement;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.PictureSelectedListener;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.utils.UploadFileUtil;
import com.lansavio.tiesimerchant.view.SelectableRoundedImageView;
import com.kevin.crop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditImgActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    @Bind(R.id.tv_text)
    TextView tv_text;
    @Bind(R.id.tv_img)
    TextView tv_img;
    @Bind(R.id.btn_save)
    Button btn_save;
    /**
     * Image URLs in the order they were added; this is the only data copied into the result on
     * save, and each delete icon removes its own entry.
     */
    private List<String> otherImgPath = new ArrayList<>();
    /**
     * One trimmed string per text box that has ever had non-empty text, kept in step with the box
     * tags by addTextView's watcher.
     */
    private List<String> textList = new ArrayList<>();
    private int pos = 0;
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * Static, so the current capture target is shared by every instance; it is also saved and
     * restored with the instance state, so a result that arrives after the activity is recreated
     * can still find the file.
     */
    private static File mCurrentPhotoFile;
    /**
     * Request codes passed to startActivityForResult; the byte values widen to 127 and 126 when
     * compared with requestCode in onActivityResult.
     */
    public byte IMG_CODE = (byte) 127;
    public byte CAPTURE_CODE = (byte) 126;
    private CutData cutData;
    private PictureSelectedListener mOnPictureSelectedListener;
    private Uri mDestinationUri;
    private InputMethodManager imm;
    private UploadFileUtil uploadFileUtil;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_img;
    }

    @Override
    protected void initView() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        tv_toolbar_title.setText("详细图文");
        // Every crop writes to the same cache file, so each new crop overwrites the previous
        // output.
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), "food.jpg"));
        // cutData stays null when the preference map is missing or has no "cutAboutUs" entry, and
        // every null check below then takes the compress-and-upload path instead of cropping.
        Map<String, CutData> map = PreferencesUtil.getMap(this, "cutPic");
        if (map != null) {
            cutData = map.get("cutAboutUs");
        }
        uploadFileUtil = new UploadFileUtil(this);
        // A single-URL success is the only callback that changes the screen; setData moves its
        // work onto the UI thread.
        uploadFileUtil.setOnUpLoadSuccessListener(new UploadFileUtil.UpLoadSuccessListener() {
            @Override
            public void upLoadSuccess(String fileUrl) {
                LogUtils.e(fileUrl);
                setData(fileUrl);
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
        // handleCropResult hands each cropped image to this listener, which adds the image view
        // directly.
        setOnPictureSelectedListener(new PictureSelectedListener() {
            @Override
            public void onPictureSelected(String fileUri) {
                addImgView(fileUri);
            }
        });
    }

    /**
     * The tag holds the text last stored for this view. A later edit replaces that textList entry
     * when it is found, and appends otherwise.
     */
    private void addTextView() {
        final View view = View.inflate(EditImgActivity.this, R.layout.item_add_text, null);
        final EditText et_content = (EditText) view.findViewById(R.id.et_content);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        iv_delete.bringToFront();
        iv_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ll_content.removeView(view);
                // Text is matched by its current trimmed content, and the first equal entry is
                // removed.
                for (int i = 0; i < textList.size(); i++) {
                    if (et_content.getText().toString().trim().equals(textList.get(i))) {
                        textList.remove(i);
                        break;
                    }
                }

            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or whitespace-only text is ignored, so the entry keeps its last non-empty
                // value. Example: typing "ab" finds no tag (indexOf(null) is -1) and appends "ab";
                // typing "abc" then finds "ab" and replaces it in place.
                String price = et_content.getText().toString().trim();
                if (!TextUtils.isEmpty(price)) {
                    int index = textList.indexOf(view.getTag());
                    if (index >= 0) {
                        textList.set(index, price);
                    } else {
                        textList.add(price);
                    }
                    view.setTag(price);
                }
            }
        });
        ll_content.addView(view);
        // The tag starts empty; the watcher sets it when the text is first stored.
        pos = ll_content.getChildCount() - 1;
        view.setTag(null);
    }

    private void addImgView(String url) {
        // The URL is recorded before the view is built, so the list order matches the order in
        // which images were added.
        otherImgPath.add(url);
        final View view = View.inflate(EditImgActivity.this, R.layout.item_add_img, null);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        SelectableRoundedImageView iv_image = (SelectableRoundedImageView) view.findViewById(R.id.iv_image);
        iv_image.setCornerRadiiDP(4, 4, 4, 4);
        GlideImageLoaderUtil.displayImage(url, iv_image);
        iv_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ll_content.removeView(view);
                for (int i = 0; i < otherImgPath.size(); i++) {
                    // Matching is by URL value, so the first entry equal to this URL is removed.
                    if (v.getTag().equals(otherImgPath.get(i))) {
                        otherImgPath.remove(i);
                        break;
                    }
                }
            }
        });
        ll_content.addView(view);
        // The URL is stored on the delete icon itself, which is the view whose getTag the click
        // handler reads.
        iv_delete.setTag(url);
    }

    @OnClick({R.id.iv_back, R.id.tv_text, R.id.tv_img, R.id.btn_save})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_text:
                addTextView();
                break;
            case R.id.tv_img:
                searchImg(IMG_CODE);
                break;
            case R.id.btn_save:
                LogUtils.e(otherImgPath.toString());
                // The array is sized from the list; with no images, a toast is shown and the
                // activity stays open without setting a result.
                String[] otherImgPathList = new String[otherImgPath.size()];
                if (otherImgPathList.length <= 0) {
                    ToastUtil.showToast("最少上传一张图片");
                    return;
                }
                for (int i = 0; i < otherImgPath.size(); i++) {
                    otherImgPathList[i] = otherImgPath.get(i);
                }
                intent = new Intent();
                // The caller receives the URLs as a String array under "picUrls", together with
                // RESULT_OK.
                intent.putExtra("picUrls", otherImgPathList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void setData(final String fileUrl) {
        // Runs on the UI thread so the view is added and the keyboard hidden there, whichever
        // thread the upload callback uses.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addImgView(fileUrl);
                imm.hideSoftInputFromWindow(btn_save.getWindowToken(), 0);
            }
        });
    }

    private void upload(String filePaths) {
        uploadFileUtil.uploadFile(filePaths);
    }

    /**
     * whichWay picks the gallery picker for IMG_CODE and the camera for anything else; both
     * branches first create a new target file under PHOTO_DIR and store it in mCurrentPhotoFile.
     */
    private void searchImg(byte whichWay) {
        Intent intent;
        if (whichWay == IMG_CODE) {
            try {
                PHOTO_DIR.mkdirs();
                mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());
                intent = ImageUtil.getPhotoPickIntent(mCurrentPhotoFile);
                startActivityForResult(intent, whichWay);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("not find photo");
            }
        } else {
            try {
                PHOTO_DIR.mkdirs();
                mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());
                intent = ImageUtil.getTakePickIntent(mCurrentPhotoFile, this);
                startActivityForResult(intent, whichWay);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("没有照相机程序");
            }
        }
    }

    public void startCropActivity(Uri uri) {
        // With no cut settings, no crop starts and the picked image is not added. Otherwise the
        // ratio and the maximum size both come from cutData; for example, 750 by 400 gives a
        // 750:400 frame capped at 750 x 400 pixels.
        if (cutData != null) {
            LogUtils.e("w" + cutData.width + "---h" + cutData.height);
            UCrop.of(uri, mDestinationUri)
                    .withAspectRatio(cutData.width, cutData.height)
                    .withMaxResultSize(cutData.width, cutData.height)
                    .withTargetActivity(CropActivity.class)
                    .start(this);
        }
    }

    private void handleCropResult(Intent result) {
        // The temporary capture file is deleted before the result is read, on the success path as
        // well as in handleCropError.
        deleteTempPhotoFile();
        // Reads the output URI under the crop library's extra key; when it is empty, or no picture
        // listener is set, only the toast is shown.
        String resultUri = result.getExtras().getString("com.kevin.crop.OutputUri");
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
        if (mCurrentPhotoFile.exists() && mCurrentPhotoFile.isFile()) {
            mCurrentPhotoFile.delete();
        }
    }

    public void setOnPictureSelectedListener(PictureSelectedListener l) {
        mOnPictureSelectedListener = l;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the capture target path so the camera result can still be located after the
        // activity is recreated.
        if (mCurrentPhotoFile != null) {
            outState.putString("photo_file", mCurrentPhotoFile.getAbsolutePath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("photo_file");
        // The path is restored only when the static field is empty, so a file still held from
        // before the recreation is kept.
        if (mCurrentPhotoFile == null && path != null) {
            mCurrentPhotoFile = new File(path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker, is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAPTURE_CODE) {
                if (cutData != null && cutData.cut) {
                    startCropActivity(Uri.fromFile(mCurrentPhotoFile));
                } else {
                    String filePath = mCurrentPhotoFile.getAbsolutePath();
                    File path = null;
                    try {
                        // compressBySize returns the compressed file or null; on null, or on an
                        // exception, nothing is uploaded and no view is added.
                        path = ImageUtil.compressBySize(filePath);
                        if (path != null) {
                            upload(path.getAbsolutePath());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == IMG_CODE) {
                if (cutData != null && cutData.cut) {
                    startCropActivity(data.getData());
                } else {
                    // A gallery result comes back as a content URI, so ImageUtil.getPath turns it
                    // into a file path before compressing.
                    File tempFile = new File(ImageUtil.getPath(this, data.getData()));
                    File path = null;
                    try {
                        path = ImageUtil.compressBySize(tempFile.getAbsolutePath());
                        if (path != null) {
                            upload(path.getAbsolutePath());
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
}
