/*
 * Runs a merchant screen where a switch shows either an empty placeholder or an editing panel, and
 * the panel collects text rows and image rows in ll_content. initView sets up the placeholder,
 * loads crop settings from preferences and wires the switch and the upload callback. initData
 * registers the picture listener and then loads the saved status and picture URLs from the server.
 * Picking an image goes from searchImg to the system picker to onActivityResult, which either
 * sends it through UCrop and the picture listener or compresses and uploads it, and the upload
 * callback adds the row via setData. otherImgPath and textList mirror the rows and change whenever
 * a row is added or deleted.
 */
package com.lansavio.tiesimerchant.bespeak;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.PictureSelectedListener;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.utils.UploadFileUtil;
import com.lansavio.tiesimerchant.view.CircleImageView;
import com.lansavio.tiesimerchant.view.SelectableRoundedImageView;
import com.kevin.crop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class AboutBusinessActivity2 extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.is_open)
    Switch is_open;
    @Bind(R.id.ll_no_open)
    LinearLayout ll_no_open;
    @Bind(R.id.iv_empty)
    ImageView iv_empty;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    @Bind(R.id.btn_open)
    Button btn_open;
    @Bind(R.id.ll_open)
    LinearLayout ll_open;
    @Bind(R.id.iv_head)
    CircleImageView iv_head;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    @Bind(R.id.tv_text)
    TextView tv_text;
    @Bind(R.id.tv_img)
    TextView tv_img;
    @Bind(R.id.btn_save)
    Button btn_save;
    /**
     * Holds "On" or "Off" to match the switch. The server value replaces it on load, the switch
     * listener rewrites it on each change, and aboutAsUpdate sends it.
     */
    private String status = "Off";
    /**
     * Image URLs for the screen, seeded from the server's picture list and extended by addImgView;
     * aboutAsUpdate refuses to send when it is empty.
     */
    private List<String> otherImgPath = new ArrayList<>();
    /**
     * Trimmed text of the text rows, one entry per row that has received non-blank input, ordered
     * by each row's first such input.
     */
    private List<String> textList = new ArrayList<>();
    /**
     * Child index of the most recently added text row in ll_content, which counts image rows too;
     * it is also stored as that row's tag.
     */
    private int pos = 0;
    private UploadFileUtil uploadFileUtil;
    /**
     * Request codes passed to startActivityForResult; onActivityResult compares against them to
     * pick gallery or camera handling, and the byte values widen to the int request code.
     */
    public byte IMG_CODE = 127;
    public byte CAPTURE_CODE = 126;
    /**
     * Static, so every instance of the activity shares it. searchImg sets it before each pick or
     * capture, and both crop handlers delete it.
     */
    private static File mCurrentPhotoFile;
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    private PictureSelectedListener mOnPictureSelectedListener;
    /**
     * Crop settings from preferences; while null, or while cut is false, picked images skip
     * cropping and go straight to compression.
     */
    private CutData cutData;
    /**
     * UCrop writes every crop to this one cache file, so each crop overwrites the previous output.
     */
    private Uri mDestinationUri;
    private boolean isFirst;
    private InputMethodManager imm;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about_business2;
    }

    @Override
    protected void initView() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        tv_title.setText("品牌");
        iv_empty.setImageResource(R.mipmap.logo_business);
        tv_empty.setText("在小程序端展示您的品牌信息~");
        btn_open.setVisibility(View.VISIBLE);
        btn_open.setText("开启品牌");
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), "food.jpg"));
        // A missing preference map leaves cutData null, which turns cropping off for the whole
        // screen.
        Map<String, CutData> map = PreferencesUtil.getMap(this, "cutPic");
        if (map != null) {
            cutData = map.get("cutAboutUs");
        }
        // Fires for user taps and for aboutAsInfo's setChecked, but only when the checked state
        // actually changes. An "Off" result on the already-unchecked switch therefore leaves the
        // placeholder as initView set it. No request is sent from here.
        is_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    isFirst = false;
                    status = "On";
                    ll_no_open.setVisibility(View.GONE);
                    ll_open.setVisibility(View.VISIBLE);
                } else if (isChecked == false) {
                    isFirst = false;
                    status = "Off";
                    ll_no_open.setVisibility(View.VISIBLE);
                    ll_open.setVisibility(View.GONE);
                }
            }
        });
        uploadFileUtil = new UploadFileUtil(this);
        // A finished upload started from onActivityResult arrives in the single-URL callback and
        // becomes an image row through setData.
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
        // Registered before aboutAsInfo runs; handleCropResult calls this listener, so a cropped
        // image is added as a row and its URL as an entry in otherImgPath.
        setOnPictureSelectedListener(new PictureSelectedListener() {
            @Override
            public void onPictureSelected(String fileUri) {
                addImgView(fileUri);
            }
        });
        aboutAsInfo();

    }

    private void addTextView() {
        // Each call inflates a new row with its own current holder, so rows never share state. The
        // row's delete button removes both the view and that row's stored entry.
        final View view = View.inflate(this, R.layout.item_add_text, null);
        final EditText et_content = (EditText) view.findViewById(R.id.et_content);
        // The exact entry this row last stored in textList, or null before its first value.
        final String[] current = new String[1];
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        // Moves the delete icon to the top of its parent's z-order, so it draws above any sibling
        // it overlaps.
        iv_delete.bringToFront();
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_content.removeView(view);
                // Removes only the entry this row stored, if any.
                int index = indexOfEntry(current[0]);
                if (index >= 0) {
                    textList.remove(index);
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
                // Blank or whitespace-only input leaves textList untouched. If this row already
                // stored an entry, the value replaces it; otherwise it is appended.
                String price = et_content.getText().toString().trim();
                if (!TextUtils.isEmpty(price)) {
                    // Example: typing "a" and then "ab" in one row. The first pass appends "a" and
                    // remembers that instance. The second finds it by identity at index 0 and sets
                    // "ab" there. Clearing the field afterwards keeps "ab" in textList.
                    int index = indexOfEntry(current[0]);
                    if (index >= 0) {
                        textList.set(index, price);
                    } else {
                        textList.add(price);
                    }
                    current[0] = price;
                }
            }
        });

        ll_content.addView(view);
        // Example: with two image rows and one text row already present, the new row is child 3,
        // so pos and the tag both become 3.
        pos = ll_content.getChildCount() - 1;
        view.setTag(pos);
    }

    /**
     * Finds the exact String instance a row stored, so rows with equal text stay distinct.
     */
    private int indexOfEntry(String entry) {
        for (int i = 0; i < textList.size(); i++) {
            // Identity, not equals: if two rows both hold "10", each finds its own instance rather
            // than the first equal string. A null entry never matches, because only non-empty
            // strings are added.
            if (textList.get(i) == entry) {
                return i;
            }
        }
        return -1;
    }

    private void addImgView(final String url) {
        // Each row removes its own URL on delete. List.remove(Object) drops the first equal URL,
        // so if the same URL was added twice, deleting either row removes one copy.
        otherImgPath.add(url);
        final View view = View.inflate(this, R.layout.item_add_img, null);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        SelectableRoundedImageView iv_image = (SelectableRoundedImageView) view.findViewById(R.id.iv_image);
        iv_image.setCornerRadiiDP(4, 4, 4, 4);
        GlideImageLoaderUtil.displayImage(url, iv_image);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_content.removeView(view);
                otherImgPath.remove(url);
            }
        });
        ll_content.addView(view);
    }

    @OnClick({R.id.iv_back, R.id.btn_open, R.id.tv_text, R.id.tv_img, R.id.btn_save})
    void onClick(View view) {
        // btn_open shows the editing panel without touching the switch or status. tv_img always
        // goes to the gallery branch. btn_save writes textList to the log.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_open:
                ll_no_open.setVisibility(View.GONE);
                ll_open.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_text:
                addTextView();
                break;
            case R.id.tv_img:
                searchImg(IMG_CODE);
                break;
            case R.id.btn_save:
                LogUtils.e(textList.toString());
                break;
        }
    }

    private void setData(final String fileUrl) {
        // runOnUiThread lets the upload callback come from any thread, since adding views has to
        // happen on the main thread. The step also hides the soft keyboard a text row may have
        // opened.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addImgView(fileUrl);
                imm.hideSoftInputFromWindow(is_open.getWindowToken(), 0);
            }
        });
    }

    private void aboutAsInfo() {
        // getApiWrapper(true) shows the network dialog; both onCompleted and onError close it.
        getApiWrapper(true).aboutAsInfo(this).subscribe(new Subscriber<AboutAsData>() {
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
            public void onNext(AboutAsData aboutAsData) {
                if (!TextUtils.isEmpty(aboutAsData.getRemark())) {
                }
                // The loaded URLs are appended to otherImgPath without any image rows being
                // created, so they count toward an update but are not shown on screen.
                status = aboutAsData.getStatus();
                otherImgPath.addAll(aboutAsData.getPicUrls());
                if ("On".equals(aboutAsData.getStatus())) {
                    isFirst = true;
                    is_open.setChecked(true);
                } else {
                    is_open.setChecked(false);
                }
            }
        });
    }

    private void aboutAsUpdate() {
        // Copies otherImgPath into an array; for example, two URLs give a length-2 array sent
        // together with status and an empty remark. An empty list shows a toast and sends nothing.
        String[] otherImgPathList = new String[otherImgPath.size()];
        if (otherImgPathList.length <= 0) {
            ToastUtil.showToast("最少上传一张图片");
        } else {
            for (int i = 0; i < otherImgPath.size(); i++) {
                otherImgPathList[i] = otherImgPath.get(i);
            }
            getApiWrapper(true).aboutAsUpdate(this, status, "", otherImgPathList).subscribe(new Subscriber<Object>() {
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
                    // A successful update closes the screen and then shows the success toast.
                    finish();
                    ToastUtil.showToast("修改成功！");
                }
            });
        }
    }

    private void upload(String filePaths) {
        uploadFileUtil.uploadFile(filePaths);
    }

    private void searchImg(byte whichWay) {
        // Any code other than IMG_CODE takes the camera branch. Both branches set
        // mCurrentPhotoFile to a new name from ImageUtil inside PHOTO_DIR, but only the gallery
        // branch creates the directory.
        if (whichWay == IMG_CODE) {
            try {
                PHOTO_DIR.mkdirs();// 创建照片的存储目录
                mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());
                Intent intent = ImageUtil.getPhotoPickIntent(mCurrentPhotoFile);
                startActivityForResult(intent, whichWay);

            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("not find photo");
            }
        } else {
            try {
                mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());
                Intent intent = ImageUtil.getTakePickIntent(mCurrentPhotoFile, this);
                startActivityForResult(intent, whichWay);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("没有照相机程序");
            }

        }
    }

    public void startCropActivity(Uri uri) {
        // Does nothing without crop settings. Width and height serve as both the aspect ratio and
        // the maximum output size; for example, 750 by 400 crops at 15:8 and caps the result at
        // 750x400 pixels.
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
        // Both crop outcomes delete mCurrentPhotoFile first, before the result is read.
        deleteTempPhotoFile();
        // The output URI is read from the extra key the crop library fills. An empty value, or no
        // registered listener, shows the cannot-crop toast instead of adding a row.
        String resultUri = result.getExtras().getString("com.kevin.crop.OutputUri");
        if (!TextUtils.isEmpty(resultUri) && mOnPictureSelectedListener != null) {
            mOnPictureSelectedListener.onPictureSelected(resultUri);
        } else {
            Toast.makeText(mContext, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleCropError(Intent result) {
        deleteTempPhotoFile();
        // UCrop.getError reads the Throwable carried by the result intent; when there is none, a
        // generic toast is shown.
        Throwable cropError = UCrop.getError(result);
        if (null != cropError) {
            LogUtils.e(TAG, "handleCropError: ", cropError);
            Toast.makeText(mContext, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(mContext, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteTempPhotoFile() {
        // Deletes only when the path exists and is a regular file, so a missing file or a
        // directory is left alone.
        if (mCurrentPhotoFile.exists() && mCurrentPhotoFile.isFile()) {
            mCurrentPhotoFile.delete();
        }
    }

    public void setOnPictureSelectedListener(PictureSelectedListener l) {
        mOnPictureSelectedListener = l;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code. With cropping on, camera
        // and gallery images both go through UCrop and reach the rows via handleCropResult.
        // Without it they are compressed and uploaded, and the upload callback adds the row.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAPTURE_CODE) {// 拍照保存
                if (cutData != null && cutData.cut) {
                    startCropActivity(Uri.fromFile(mCurrentPhotoFile));
                } else {
                    // Without cropping, the photo is compressed and the compressed file is
                    // uploaded. A null result uploads nothing, and exceptions show a toast.
                    String filePath = mCurrentPhotoFile.getAbsolutePath();
                    File path;
                    try {
                        path = ImageUtil.compressBySize(filePath);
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
                    // The gallery URI is turned into a file path through ImageUtil.getPath before
                    // compression, whereas the camera case already has mCurrentPhotoFile.
                    File tempFile = new File(ImageUtil.getPath(this, data.getData()));
                    File path;
                    try {
                        path = ImageUtil.compressBySize(tempFile.getAbsolutePath());
                        if (path != null) {
                            upload(path.getAbsolutePath());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("图片处理失败");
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
