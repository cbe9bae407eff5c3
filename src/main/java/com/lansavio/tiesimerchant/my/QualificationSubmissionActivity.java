/*
 * Shows and resubmits a merchant's qualification details: ID card number and holder name, two ID
 * card images, business name and registration number, a license image and, for the merchant type
 * "Restaurant", a permit image. initData loads the stored record, and
 * setData(QualificationInfoData) fills the text fields and the four image slots. Tapping an image
 * slot stores its slot number (1–4) and opens a picker panel; the camera or gallery result comes
 * back in onActivityResult, the file is uploaded, and the returned URL is routed to that slot by
 * setData(String). The next button checks the inputs in a fixed order, sends them, and then opens
 * the account settings screen.
 */
package com.lansavio.tiesimerchant.my;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.QualificationInfoData;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.utils.UploadFileUtil;

import java.io.File;
import java.util.ArrayList;

import rx.Subscriber;

/**
 * 门店资质提交
 */

public class QualificationSubmissionActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.et_num)
    EditText et_num;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.iv_positive)
    ImageView iv_positive;
    @Bind(R.id.iv_reverse)
    ImageView iv_reverse;
    @Bind(R.id.et_business_name)
    EditText et_business_name;
    @Bind(R.id.et_register_num)
    EditText et_register_num;
    @Bind(R.id.iv_license)
    ImageView iv_license;
    @Bind(R.id.tv_permit_tip)
    TextView tv_permit_tip;
    @Bind(R.id.iv_permit)
    ImageView iv_permit;
    @Bind(R.id.tv_reverse)
    ImageView tv_reverse;
    @Bind(R.id.tv_positive)
    ImageView tv_positive;
    @Bind(R.id.tv_license)
    TextView tv_license;
    @Bind(R.id.tv_permit)
    TextView tv_permit;
    @Bind(R.id.ll_permit)
    LinearLayout ll_permit;
    @Bind(R.id.btn_back)
    Button btn_back;
    @Bind(R.id.btn_next)
    Button btn_next;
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

    /**
     * Both request codes are bytes that widen to int when passed to startActivityForResult;
     * onActivityResult compares the int requestCode back against them, so they must stay distinct.
     */
    public byte IMG_CODE = (byte) 0x7F;
    public byte CAPTURE_CODE = (byte) 0x7E;

    /**
     * zhengUrl and fanUrl hold the first and second ID card image URLs (getIdCardOneUrl and
     * getIdCardTwoUrl); like licenseUrl and permitUrl, each comes from the loaded record or from a
     * finished upload and is sent as it is on submit.
     */
    private String zhengUrl;
    private String fanUrl;
    private String licenseUrl;
    private String permitUrl;
    /**
     * Merchant type from the loaded record; only "Restaurant" shows the permit slot and makes the
     * permit image required on submit. Before the record loads it is null, so the permit is not
     * required.
     */
    private String type;
    /**
     * 存放照片的目录
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    // 上传图片，用于存放当前照片的文件对象
    private static File mCurrentPhotoFile;
    /**
     * Created in initView; its single-URL success callback is the only path by which an uploaded
     * image reaches the screen.
     */
    private UploadFileUtil uploadFileUtil;
    //1正面  2 反面 3营业执照 4 许可证
    private int chooseType;
    // Slot of the image whose upload was last started
    private int uploadType;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_qualification_submission;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("门店资质上传");
        tv_one.setText("拍照");
        tv_two.setText("从相册选择");
        //set a listener to decide which image to upload
        uploadFileUtil = new UploadFileUtil(this);
        // Only the single-URL callback does anything here; the list variant and the error callback
        // are empty, so a failed upload leaves the slot and its URL as they were.
        uploadFileUtil.setOnUpLoadSuccessListener(new UploadFileUtil.UpLoadSuccessListener() {
            @Override
            public void upLoadSuccess(String url) {
                LogUtils.e(url);
                // The URL is routed by uploadType, not chooseType, so a slot tapped while an
                // upload is running does not receive this result.
                setData(url);
            }

            @Override
            public void upLoadSuccess(ArrayList<String> necessaryPic) {

            }

            @Override
            public void upLoadOrrer() {

            }
        });
    }

    @Override
    protected void initData() {
        // The loaded record overwrites every text field and image URL, including any edits made
        // before it arrives.
        qualificationInfo();
    }

    @OnClick({R.id.iv_back, R.id.btn_back, R.id.tv_cancel, R.id.tv_one, R.id.tv_two, R.id.btn_next,R.id.iv_positive,
            R.id.iv_reverse, R.id.iv_license, R.id.iv_permit, R.id.view_empty})
    void onClick(View view) {
        // Slot taps only record the slot in chooseType and show the picker; the picker rows hide
        // the panel and launch the camera or gallery, while cancel and view_empty just hide it.
        // Example: tapping iv_license sets chooseType to 3, then tv_one starts the camera with
        // CAPTURE_CODE.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_cancel:
            case R.id.view_empty:
                ll_dialog.setVisibility(View.GONE);
                break;
            case R.id.tv_one:
                ll_dialog.setVisibility(View.GONE);
                searchImg(CAPTURE_CODE);
                break;
            case R.id.tv_two:
                ll_dialog.setVisibility(View.GONE);
                searchImg(IMG_CODE);
                break;
            case R.id.btn_next:
                updateQualificationInfo();
                break;
            case R.id.iv_positive:
                chooseType=1;
                ll_dialog.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_reverse:
                chooseType=2;
                ll_dialog.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_license:
                chooseType=3;
                ll_dialog.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_permit:
                chooseType=4;
                ll_dialog.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Posts to the UI thread so the views change there whatever thread the upload listener calls
     * from. The new URL replaces the slot's old one, the image loads with a placeholder, and the
     * slot's label is shown; an uploadType outside 1–4, such as the default 0, drops the URL.
     */
    private void setData(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (1 == uploadType) {
                    zhengUrl = url;
                    GlideImageLoaderUtil.displayImage(zhengUrl, iv_positive, R.mipmap.add_pintuan);
                    tv_positive.setVisibility(View.VISIBLE);
                } else if (2 == uploadType) {
                    fanUrl = url;
                    GlideImageLoaderUtil.displayImage(fanUrl, iv_reverse, R.mipmap.add_pintuan);
                    tv_reverse.setVisibility(View.VISIBLE);
                } else if (3 == uploadType) {
                    licenseUrl = url;
                    GlideImageLoaderUtil.displayImage(licenseUrl, iv_license, R.mipmap.add_pintuan);
                    tv_license.setVisibility(View.VISIBLE);
                } else if (4 == uploadType) {
                    permitUrl = url;
                    GlideImageLoaderUtil.displayImage(permitUrl, iv_permit, R.mipmap.add_good_big);
                    tv_permit.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Copies a loaded record into the form. Labels are only ever made visible here, and only for
     * non-empty URLs; an empty URL leaves its label as the layout or an earlier upload set it.
     */
    private void setData(QualificationInfoData qualificationInfoData) {
        type = qualificationInfoData.getMerchantType();
        // Putting the constant first keeps a null merchant type on the else branch, which hides
        // the permit section.
        if ("Restaurant".equals(type)) {
            ll_permit.setVisibility(View.VISIBLE);
            iv_permit.setVisibility(View.VISIBLE);
            tv_permit_tip.setVisibility(View.VISIBLE);
        } else {
            ll_permit.setVisibility(View.GONE);
            iv_permit.setVisibility(View.GONE);
            tv_permit_tip.setVisibility(View.GONE);
        }
        et_name.setText(qualificationInfoData.getIdCardName());
        et_num.setText(qualificationInfoData.getIdCardNo());
        // The stored URLs are kept so that submit can resend images already on the server without
        // a new upload.
        zhengUrl = qualificationInfoData.getIdCardOneUrl();
        fanUrl = qualificationInfoData.getIdCardTwoUrl();
        GlideImageLoaderUtil.displayImage(qualificationInfoData.getIdCardOneUrl(), iv_positive, R.mipmap.add_pintuan);
        GlideImageLoaderUtil.displayImage(qualificationInfoData.getIdCardTwoUrl()
                , iv_reverse, R.mipmap.add_pintuan);
        et_business_name.setText(qualificationInfoData.getLicenceName());
        et_register_num.setText(qualificationInfoData.getLicenceNo());
        licenseUrl = qualificationInfoData.getLicenceUrl();
        permitUrl = qualificationInfoData.getHygienicUrl();
        GlideImageLoaderUtil.displayImage(qualificationInfoData.getLicenceUrl(), iv_license, R.mipmap.add_pintuan);
        GlideImageLoaderUtil.displayImage(qualificationInfoData.getHygienicUrl()
                , iv_permit, R.mipmap.add_pintuan);
        if (!TextUtils.isEmpty(zhengUrl)) {
            tv_positive.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(fanUrl)) {
            tv_reverse.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(licenseUrl)) {
            tv_license.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(permitUrl)) {
            tv_permit.setVisibility(View.VISIBLE);
        }
    }

    private void qualificationInfo() {
        // onNext fills the form. The network dialog closes on completion or on error, and an error
        // is shown as a toast of its message.
        getApiWrapper(true).qualificationInfo(this).subscribe(new Subscriber<QualificationInfoData>() {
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
            public void onNext(QualificationInfoData qualificationInfoData) {
                setData(qualificationInfoData);
            }
        });
    }

    /**
     * Checks run in order and stop at the first empty value, so only one toast appears; the
     * request is sent only when all checks pass. Example: with a name entered but no ID number,
     * only the ID number prompt appears. The text is not trimmed, so a value of only spaces
     * passes.
     */
    private void updateQualificationInfo() {
        String idCardNo = et_num.getText().toString();
        String idCardName = et_name.getText().toString();
        String licenseName = et_business_name.getText().toString();
        String licenseNo = et_register_num.getText().toString();
        if (TextUtils.isEmpty(idCardNo)) {
            ToastUtil.showToast("请输入证件号码");
        } else if (TextUtils.isEmpty(idCardName)) {
            ToastUtil.showToast("请输入证件持有人姓名");
        } else if (TextUtils.isEmpty(zhengUrl)) {
            ToastUtil.showToast("请上传身份证正面照");
        } else if (TextUtils.isEmpty(fanUrl)) {
            ToastUtil.showToast("请上传身份证反面照");
        } else if (TextUtils.isEmpty(licenseName)) {
            ToastUtil.showToast("请输入商户名称");
        } else if (TextUtils.isEmpty(licenseNo)) {
            ToastUtil.showToast("请输入营业执照注册号");
        } else if (TextUtils.isEmpty(licenseUrl)) {
            ToastUtil.showToast("请上传营业执照图片");
        } else if (TextUtils.isEmpty(permitUrl) && "Restaurant".equals(type)) {
            ToastUtil.showToast("请上传许可证");
        } else {
            getApiWrapper(true).updateQualificationInfo(this, idCardName, idCardNo, zhengUrl, fanUrl
                    , licenseName, licenseNo, licenseUrl, permitUrl).
                    subscribe(new Subscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            // On success the account settings screen opens; this activity is not
                            // finished, so back returns to the form.
                            intent=new Intent(QualificationSubmissionActivity.this,AccountSettingActivity.class);
                            startActivity(intent);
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

    }

    private void upload(File path) {
        // Fixes the slot for this upload before starting it, so a later tap that changes
        // chooseType cannot redirect the result.
        uploadType = chooseType;
        uploadFileUtil.uploadFile(path.getAbsolutePath());
    }

    // 调用系统的照片选择器或相机
    private void searchImg(byte index) {
        // Both branches create the photo directory and a new target file before launching, so
        // mCurrentPhotoFile names the latest request; a camera result is read back from that file.
        if (index == IMG_CODE) {

            try {
                PHOTO_DIR.mkdirs();// 创建照片的存储目录
                mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName()); // 给新照的照片文件命名
                final Intent intent = ImageUtil.getPhotoPickIntent(mCurrentPhotoFile);
                // If no gallery or camera app can handle the intent, ActivityNotFoundException is
                // thrown here and shown as a toast instead of crashing.
                startActivityForResult(intent, index);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("not find photo");
            }

        } else {

            try {

                PHOTO_DIR.mkdirs();// 创建照片的存储目录
                mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName()); // 给新照的照片文件命名
                final Intent intent = ImageUtil.getTakePickIntent(mCurrentPhotoFile,this);
                startActivityForResult(intent, index);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("没有照相机程序");
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // chooseType and the camera target path are saved because the activity can be recreated
        // while the camera or gallery app is in front. Without them the result would go to slot 0,
        // which setData ignores, and the camera file would be unknown.
        outState.putInt("chooseType", chooseType);
        if (mCurrentPhotoFile != null) {
            outState.putString("photoFile", mCurrentPhotoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        chooseType = savedInstanceState.getInt("chooseType");
        String photoPath = savedInstanceState.getString("photoFile");
        if (photoPath != null) {
            mCurrentPhotoFile = new File(photoPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. A camera result uses the file named before launch, since
        // the photo is written there; a gallery result turns the returned URI into a file path
        // with ImageUtil.getPath.
        if (resultCode == Activity.RESULT_OK) {
            File file = null;
            if (requestCode == CAPTURE_CODE) {
                file = mCurrentPhotoFile;
            } else {
                Uri originalUri = data.getData(); // 获得图片的uri
                file = new File(ImageUtil.getPath(this, originalUri));
            }
            LogUtils.e(file.getAbsolutePath());
            if (file != null) {
                upload(file);
            }
        }
    }

}
