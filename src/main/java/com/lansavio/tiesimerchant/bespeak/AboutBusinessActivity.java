/*
 * Lets a merchant edit the about-us page: a visibility switch, a text description and a list of
 * images. initData loads the current values from the server into the switch, the text field and
 * the shared image list, and save sends all three back. New images come from the gallery or the
 * camera. When the stored crop settings ask for cropping they go through a crop screen and are
 * added to the list from its output URI; otherwise they are compressed, uploaded, and the returned
 * URL is added. The grid adapter shares the image list and reports delete and add taps back to the
 * activity.
 */
package com.lansavio.tiesimerchant.bespeak;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.base.CropActivity;
import com.lansavio.tiesimerchant.module.AboutAsData;
import com.lansavio.tiesimerchant.module.CutData;
import com.lansavio.tiesimerchant.promotionManagement.adapter.GridViewAdapter;
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.PictureSelectedListener;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.utils.UploadFileUtil;
import com.lansavio.tiesimerchant.view.richeditor.RichEditor;
import com.kevin.crop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * @description: 关于我们
 */
public class AboutBusinessActivity extends BaseActivity implements GridViewAdapter.OnItemClickListener {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.is_open)
    Switch is_open;
    @Bind(R.id.et_info)
    EditText et_info;
    @Bind(R.id.et_content)
    RichEditor et_content; //内容
    @Bind(R.id.func_ll)
    LinearLayout func_ll;
    @Bind(R.id.test_bold)
    TextView test_bold;
    @Bind(R.id.test_height)
    TextView test_height;
    @Bind(R.id.test_image)
    ImageView test_image;
    @Bind(R.id.btn_save)
    Button btn_save;
    @Bind(R.id.gv_img)
    GridView gv_img;

    private boolean isFirst;
    /**
     * Sent verbatim as the status in the update request; the server's value replaces it on load,
     * and the switch listener sets it to "On" or "Off" whenever the switch changes.
     */
    private String status = "Off"; //状态
    private boolean isClickBold = false, isClickHeight = false; //字体加粗，字体大小
    private InputMethodManager imm;
    private CutData cutData;
    private Uri mDestinationUri;
    GridViewAdapter adapter;
    /**
     * Photos from both the camera and the gallery path get a new file name in this folder, and it
     * is created with mkdirs before each use.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    private static File mCurrentPhotoFile; // 照相机拍照得到的图片
    /**
     * Request codes for startActivityForResult, compared again in onActivityResult; they must stay
     * distinct from each other, from UCrop.REQUEST_CROP and from 96, or results go to the wrong
     * branch.
     */
    public byte IMG_CODE = 0x7F;
    public byte CAPTURE_CODE = 0x7E;
    private UploadFileUtil uploadFileUtil;
    /**
     * The one image list shared with the grid adapter; it is filled by the load, by uploads, by
     * crop results and by deletes, and its order is the order sent on save.
     */
    private List<String> otherImgPath = new ArrayList<>();
    private PictureSelectedListener mOnPictureSelectedListener;
    /*拨打的电话*/
    private String phone;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about_business;
    }

    @Override
    protected void initView() {
        imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        tv_toolbar_title.setText("关于我们");
        // Every crop writes to this same cache file, so each new crop overwrites the previous
        // output.
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), "food.jpg"));
        // With no stored map or no entry for this screen, cutData stays null and every image takes
        // the compress-and-upload path instead of cropping.
        Map<String, CutData> map = PreferencesUtil.getMap(this, "cutPic");
        if (map != null) cutData = map.get("cutAboutUs");

        // The listener runs only when the checked state actually changes, including the setChecked
        // calls made after loading, so it can overwrite the status that came from the server.
        is_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isFirst = false;
                    status = "On";
                } else if (!isChecked) {
                    isFirst = false;
                    status = "Off";
                }
            }
        });

        uploadFileUtil = new UploadFileUtil(this);
        uploadFileUtil.setOnUpLoadSuccessListener(new UploadFileUtil.UpLoadSuccessListener() {
            @Override
            public void upLoadSuccess(String fileUrl) {
                LogUtils.e(fileUrl);
                // The URL returned by the upload server is added to the image list, not the local
                // file path.
                setData(fileUrl);
            }

            @Override
            public void upLoadSuccess(ArrayList<String> fileUrls) {
            }

            @Override
            public void upLoadOrrer() {

            }
        });

        /*图片*/
        adapter = new GridViewAdapter(otherImgPath, this);
        gv_img.setAdapter(adapter);
        adapter.setListener(this);
    }

    @Override
    protected void initData() {
        // Receives the crop output URI from handleCropResult; cropped images are added to the list
        // directly and are not uploaded here.
        setOnPictureSelectedListener(new PictureSelectedListener() {
            @Override
            public void onPictureSelected(String fileUri) {
                otherImgPath.add(fileUri);
                adapter.notifyDataSetChanged();
            }
        });

        aboutAsInfo();
    }

    @OnClick({R.id.btn_save, R.id.iv_back, R.id.test_bold, R.id.test_height, R.id.test_image})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save: // 保存
                aboutAsUpdate();
                break;
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.test_bold: //字体加粗
                if (isClickBold)
                    test_bold.setTextColor(getResources().getColor(R.color.color_999));
                else test_bold.setTextColor(getResources().getColor(R.color.colorPrimary));
                // Only the button tint follows this flag; setBold is called on the editor on every
                // tap either way.
                isClickBold = isClickBold ? false : true;
                et_content.setBold();
                break;
            case R.id.test_height: //字体大小
                if (isClickHeight) {
                    // The heading level is always 3, and the second argument is the new state:
                    // true turns it on, false turns it off.
                    et_content.setHeading(3, false);
                    test_height.setTextColor(getResources().getColor(R.color.color_999));
                } else {
                    et_content.setHeading(3, true);
                    test_height.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                isClickHeight = isClickHeight ? false : true;

                break;
            case R.id.test_image: //添加图片
                choosePhoto();
                break;
        }
    }


    /**
     * 上传图片 设置数据
     *
     * @param fileUrl
     */
    private void setData(final String fileUrl) {
        // The upload callback is not assumed to run on the main thread, so the list change and
        // adapter refresh are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                otherImgPath.add(fileUrl);
                adapter.notifyDataSetChanged();
                imm.hideSoftInputFromWindow(btn_save.getWindowToken(), 0);
            }
        });
    }

    /**
     * 关于我们
     */
    private void aboutAsInfo() {
        getApiWrapper(true).aboutAsInfo(this)
                .subscribe(new Subscriber<AboutAsData>() {
                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                        ToastUtil.showToast(e.getMessage());
                        // If the current data cannot be loaded, saving is disabled so a save
                        // cannot overwrite the server copy with empty values.
                        btn_save.setEnabled(false);
                    }

                    @Override
                    public void onNext(AboutAsData aboutAsData) {

                        //内容
                        if (!TextUtils.isEmpty(aboutAsData.getRemark())) {
                            et_info.setText(aboutAsData.getRemark());
                        }
                        // The status is taken first; setChecked below may then replace it with
                        // "On" or "Off" through the switch listener if the checked state changes.
                        status = aboutAsData.getStatus();
                        // The server's images are appended after anything already in the list; the
                        // adapter is refreshed right after.
                        otherImgPath.addAll(aboutAsData.getPicUrls());
                        adapter.notifyDataSetChanged();
                        if ("On".equals(aboutAsData.getStatus())) {
                            isFirst = true;
                            is_open.setChecked(true);
                        } else {
                            is_open.setChecked(false);
                        }

                    }
                });
    }

    /*关于我们的更新编辑*/
    private void aboutAsUpdate() {
        String content = et_info.getText().toString();
        String[] otherImgPathList = new String[otherImgPath.size()];
        // The array is sized from the list, so a length of zero means no images; the save is
        // refused with a toast and no request is sent.
        if (otherImgPathList.length <= 0) {
            ToastUtil.showToast("最少上传一张图片");
            return;
        } else {
            for (int i = 0; i < otherImgPath.size(); i++) {
                otherImgPathList[i] = otherImgPath.get(i);
            }
            getApiWrapper(true).aboutAsUpdate(this, status, content, otherImgPathList)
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
                            // The screen closes only after the server accepts the update; on error
                            // it stays open with the edits intact.
                            finish();
                            ToastUtil.showToast("修改成功！");
                        }
                    });
        }
    }


    private void upload(String filePaths) {
        uploadFileUtil.uploadFile(filePaths);
    }

    /**
     * 选择图片 选择或者拍照
     */
    private void choosePhoto() {
        final CharSequence[] item = {"手机相册", "相机拍摄"};
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择图片")
                .setItems(item, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                searchImg(IMG_CODE);
                                break;
                            case 1:
                                searchImg(CAPTURE_CODE);
                                break;
                        }
                    }
                }).create();
        dialog.show();
    }


    /**
     * 打开系统图片 或 摄像 获取照片
     *
     * @param whichWay
     */
    private void searchImg(byte whichWay) {

        // Both branches point mCurrentPhotoFile at a new file in the photo folder before
        // launching, because onActivityResult and deleteTempPhotoFile later read it.
        if (whichWay == IMG_CODE) {
            try {
                PHOTO_DIR.mkdirs();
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

    /**
     * 显示裁剪界面
     *
     * @param uri
     */
    public void startCropActivity(Uri uri) {
        // With no crop settings this does nothing and the picked image is dropped, so callers
        // check cutData first.
        if (cutData != null) {
            LogUtils.e("w" + cutData.width + "---h" + cutData.height);
            // The stored width and height set both the aspect ratio and the maximum output size;
            // for example, 750 by 400 crops to a 750:400 frame no larger than 750x400 pixels.
            UCrop.of(uri, mDestinationUri)
                    .withAspectRatio(cutData.width, cutData.height)
                    .withMaxResultSize(cutData.width, cutData.height)
                    .withTargetActivity(CropActivity.class)
                    .start(this);
        }
    }

    /**
     * 解析裁剪结果并保存
     *
     * @param result
     */
    private void handleCropResult(Intent result) {
        deleteTempPhotoFile();
        // The cropped image's location is read from the extra the crop screen sets under this key.
        final String resultUri = result.getExtras().getString("com.kevin.crop.OutputUri");
        // If the URI is empty or no listener has been set, the image is not added and a toast is
        // shown instead.
        if (!TextUtils.isEmpty(resultUri) && mOnPictureSelectedListener != null) {
            mOnPictureSelectedListener.onPictureSelected(resultUri);
        } else {
            Toast.makeText(mContext, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 裁剪错误接收
     *
     * @param result
     */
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

    /**
     * 删除拍照的临时照片
     */
    private void deleteTempPhotoFile() {
        // The temporary photo is removed after both a crop success and a crop failure.
        if (mCurrentPhotoFile.exists() && mCurrentPhotoFile.isFile()) {
            mCurrentPhotoFile.delete();
        }
    }


    public void setOnPictureSelectedListener(PictureSelectedListener l) {
        this.mOnPictureSelectedListener = l;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the temporary photo file is kept.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAPTURE_CODE) {
                // Cropping is used only when crop settings exist and their cut flag is set; the
                // crop result then comes back under UCrop.REQUEST_CROP.
                if (cutData != null && cutData.cut) {
                    startCropActivity(Uri.fromFile(mCurrentPhotoFile));
                } else {
                    String filePath = mCurrentPhotoFile.getAbsolutePath();
                    try {
                        // A null compression result skips the upload silently, and exceptions are
                        // reported with a toast.
                        File path = ImageUtil.compressBySize(filePath);
                        if (path != null) {
                            upload(path.getAbsolutePath());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("图片处理失败");
                    }
                }
            } else if (requestCode == IMG_CODE) {
                if (cutData != null && cutData.cut) {
                    startCropActivity(data.getData());
                } else {
                    // The gallery result is a content URI, so it is resolved to a file path before
                    // compression.
                    File tempFile = new File(ImageUtil.getPath(this, data.getData()));
                    try {
                        File path = ImageUtil.compressBySize(tempFile.getAbsolutePath());
                        if (path != null) {
                            upload(path.getAbsolutePath());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("图片处理失败");
                    }
                }
            } else if (requestCode == UCrop.REQUEST_CROP) { // 裁剪结果
                handleCropResult(data);
            } else if (requestCode == 96) { // 裁剪错误
                handleCropError(data);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the photo path across activity recreation, for example while the camera app is in
        // front, so the capture result can still find the file.
        if (mCurrentPhotoFile != null) {
            outState.putString("currentPhotoFile", mCurrentPhotoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String photoPath = savedInstanceState.getString("currentPhotoFile");
        if (photoPath != null) {
            mCurrentPhotoFile = new File(photoPath);
        }
    }

    @Override
    public void onDelete(int position) {
        // Positions at or beyond the list size are ignored, so a stale tap after the list shrinks
        // does not throw.
        if (otherImgPath.size() > position) {
            otherImgPath.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAdd() {
        // The grid's add tile opens the same gallery-or-camera chooser as the toolbar image
        // button.
        choosePhoto();
    }
}
