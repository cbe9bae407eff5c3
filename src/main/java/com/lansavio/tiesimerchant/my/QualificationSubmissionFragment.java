/*
 * Shows a merchant's qualification record: the ID number and holder name, two ID photos, the
 * business name, the registration number, a licence image and, for the Restaurant type, a permit
 * image. When the fragment is opened for editing, the user can replace images and submit the
 * record. initData fetches the record and setData(QualificationInfoData) fills the form and the
 * four URL fields. Tapping a slot stores its number in chooseType and opens the camera/gallery
 * dialog. onActivityResult resolves a file, upload copies chooseType to uploadType, and the upload
 * callback writes the returned URL into that slot. btn_next validates the fields in order and
 * sends them to the API.
 */
package com.lansavio.tiesimerchant.my;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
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
import com.lansavio.tiesimerchant.base.BaseFragment;
import com.lansavio.tiesimerchant.module.QualificationInfoData;
import com.lansavio.tiesimerchant.module.event.ShowTabEvent;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.utils.UploadFileUtil;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class QualificationSubmissionFragment extends BaseFragment {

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
     * Per instance, read in initView from the arguments newInstance sets, so it survives a
     * restore.
     */
    private boolean is_edit;

    /**
     * Passing false gives a read-only form: initView hides btn_next and disables the four text
     * fields, and onClick ignores taps on the image slots.
     */
    public static Fragment newInstance(boolean edit) {
        QualificationSubmissionFragment fragment = new QualificationSubmissionFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_edit", edit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_qualification_submission;
    }

    @Override
    protected void initView(View contentView) throws Exception {
        // Missing arguments, as when the fragment is built with its constructor instead of
        // newInstance, count as read-only.
        is_edit = getArguments() != null && getArguments().getBoolean("is_edit");
        btn_back.setVisibility(View.GONE);
        tv_one.setText(R.string.camera);
        tv_two.setText(R.string.photo);
        // setEnabled(false) and setFocusable(false) are both applied, so in read-only mode the
        // text fields neither accept input nor take focus.
        if (!is_edit) {
            btn_next.setVisibility(View.GONE);
            et_num.setEnabled(false);
            et_num.setFocusable(false);
            et_name.setFocusable(false);
            et_name.setEnabled(false);
            et_business_name.setEnabled(false);
            et_business_name.setFocusable(false);
            et_register_num.setFocusable(false);
            et_register_num.setEnabled(false);
        }
        // uploadFileUtil is created here, so upload, and with it every picker result, depends on
        // initView having run first.
        uploadFileUtil = new UploadFileUtil(getActivity());
        uploadFileUtil.setOnUpLoadSuccessListener(new UploadFileUtil.UpLoadSuccessListener() {
            @Override
            public void upLoadSuccess(String fileUrl) {
                LogUtils.e(fileUrl);
                // The returned URL goes to the slot uploadType names, the one whose upload was
                // started last.
                setData(fileUrl);
            }

            // Only the single-URL callback acts; the list callback and the error callback do
            // nothing, so a failed upload leaves the slot unchanged and shows no message.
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
        qualificationInfo();
    }

    /**
     * The File is built once, when the class loads, from the external storage root; searchImg
     * calls mkdirs on it before each new photo file is made.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera"); // 照相机拍照得到的图片的存储位置
    /**
     * IMG_CODE and CAPTURE_CODE also serve as the startActivityForResult request codes, widened
     * from byte to int; onActivityResult treats any code other than CAPTURE_CODE as a gallery
     * result.
     */
    public byte IMG_CODE = 127;
    public byte CAPTURE_CODE = 126;
    /**
     * Because the field is static, every instance shares the path of the photo being taken, and
     * the path outlives this instance while the process lives.
     */
    private static File mCurrentPhotoFile;// 照相机拍照得到的图片

    /**
     * Values are 1 for the front ID photo, 2 for the back, 3 for the licence and 4 for the permit.
     * It is set when a slot is tapped and copied to uploadType when that slot's upload starts.
     */
    private int chooseType;
    /**
     * uploadType is a copy of chooseType taken in upload. For example, tapping the licence sets
     * chooseType to 3 and the upload starts with uploadType 3. A tap on the front photo during
     * that upload sets chooseType to 1, but the returned URL still goes to licenseUrl.
     */
    private int uploadType;
    private UploadFileUtil uploadFileUtil;
    /**
     * These four fields hold the current image URL for each slot, taken from the fetched record or
     * from an upload; updateQualificationInfo sends them as they are.
     */
    private String zhengUrl;
    private String fanUrl;
    private String licenseUrl;
    private String permitUrl;

    /**
     * The merchant type stays null until the fetch succeeds; while it is null, submitting does not
     * require a permit.
     */
    private String type;

    @OnClick({R.id.btn_next, R.id.iv_positive, R.id.iv_reverse, R.id.iv_license, R.id.iv_permit
            , R.id.tv_cancel, R.id.view_empty, R.id.tv_one, R.id.tv_two})
    void onClick(View view) {
        // The picker options hide ll_dialog before starting the camera or gallery. The four slot
        // taps only set chooseType and show the dialog, and only when is_edit is true, so in
        // read-only mode they do nothing.
        switch (view.getId()) {
            // Cancel and a tap on view_empty only hide the dialog and leave chooseType unchanged,
            // so nothing is uploaded.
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
                if (is_edit) {
                    chooseType = 1;
                    ll_dialog.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_reverse:
                if (is_edit) {
                    chooseType = 2;
                    ll_dialog.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_license:
                if (is_edit) {
                    chooseType = 3;
                    ll_dialog.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_permit:
                if (is_edit) {
                    chooseType = 4;
                    ll_dialog.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * The view work is posted with runOnUiThread so that it runs on the main thread whichever
     * thread the upload callback used. The method returns with no effect if the fragment is no
     * longer attached to an activity. For example, with uploadType 2 the URL becomes fanUrl, is
     * shown in iv_reverse, and tv_reverse becomes visible. An uploadType of 0, before any upload,
     * matches no branch.
     */
    private void setData(String fileUrl) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (1 == uploadType) {
                    zhengUrl = fileUrl;
                    GlideImageLoaderUtil.displayImage(zhengUrl, iv_positive, R.mipmap.add_pintuan);
                    tv_positive.setVisibility(View.VISIBLE);
                } else if (2 == uploadType) {
                    fanUrl = fileUrl;
                    GlideImageLoaderUtil.displayImage(fanUrl, iv_reverse, R.mipmap.add_pintuan);
                    tv_reverse.setVisibility(View.VISIBLE);
                } else if (3 == uploadType) {
                    licenseUrl = fileUrl;
                    GlideImageLoaderUtil.displayImage(licenseUrl, iv_license, R.mipmap.add_pintuan);
                    tv_license.setVisibility(View.VISIBLE);
                } else if (4 == uploadType) {
                    permitUrl = fileUrl;
                    GlideImageLoaderUtil.displayImage(permitUrl, iv_permit, R.mipmap.add_pintuan);
                    tv_permit.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The permit views are shown only when the merchant type equals Restaurant exactly, case
     * included, and are hidden for any other type or null.
     */
    private void setData(QualificationInfoData data) {
        type = data.getMerchantType();
        if ("Restaurant".equals(type)) {
            ll_permit.setVisibility(View.VISIBLE);
            iv_permit.setVisibility(View.VISIBLE);
            tv_permit_tip.setVisibility(View.VISIBLE);
        } else {
            ll_permit.setVisibility(View.GONE);
            iv_permit.setVisibility(View.GONE);
            tv_permit_tip.setVisibility(View.GONE);
        }

        et_name.setText(data.getIdCardName());
        et_num.setText(data.getIdCardNo());
        // The URL fields are filled from the record, so a submit without new uploads sends the
        // images already on file.
        zhengUrl = data.getIdCardOneUrl();
        fanUrl = data.getIdCardTwoUrl();
        GlideImageLoaderUtil.displayImage(data.getIdCardOneUrl(), iv_positive, R.mipmap.add_pintuan);
        GlideImageLoaderUtil.displayImage(data.getIdCardTwoUrl(), iv_reverse, R.mipmap.add_pintuan);
        et_business_name.setText(data.getLicenceName());
        et_register_num.setText(data.getLicenceNo());
        licenseUrl = data.getLicenceUrl();
        permitUrl = data.getHygienicUrl();
        GlideImageLoaderUtil.displayImage(data.getLicenceUrl(), iv_license, R.mipmap.add_pintuan);
        // The permit slot uses a different placeholder drawable from the other three slots.
        GlideImageLoaderUtil.displayImage(data.getHygienicUrl(), iv_permit, R.mipmap.add_good_big);
        // The markers next to each image are shown only in edit mode and only for slots that
        // already have a non-empty URL; this code never hides them.
        if (is_edit) {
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
    }

    private void qualificationInfo() {
        // The subscriber ends in either onCompleted or onError, and both close the network dialog;
        // onNext fills the form from the record.
        getApiWrapper(true).qualificationInfo(getActivity()).subscribe(new Subscriber<QualificationInfoData>() {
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

    private void updateQualificationInfo() {
        // Validation runs from top to bottom and stops at the first empty value, showing one
        // message per tap. For example, with the number and name filled but no front photo URL,
        // only the front-photo message appears and no request is sent.
        String cardNo = et_num.getText().toString();
        String name = et_name.getText().toString();
        String businessName = et_business_name.getText().toString();
        String number = et_register_num.getText().toString();
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtil.showToast("请输入证件号码");
        } else if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入证件持有人姓名");
        } else if (TextUtils.isEmpty(zhengUrl)) {
            ToastUtil.showToast("请上传身份证正面照");
        } else if (TextUtils.isEmpty(fanUrl)) {
            ToastUtil.showToast("请上传身份证反面照");
        } else if (TextUtils.isEmpty(businessName)) {
            ToastUtil.showToast("请输入商户名称");
        } else if (TextUtils.isEmpty(number)) {
            ToastUtil.showToast("请输入营业执照注册号");
        } else if (TextUtils.isEmpty(licenseUrl)) {
            ToastUtil.showToast("请上传营业执照图片");
        } else if (TextUtils.isEmpty(permitUrl) && "Restaurant".equals(type)) {
            ToastUtil.showToast("请上传许可证");
        } else {
            getApiWrapper(true).updateQualificationInfo(getActivity(), name, cardNo, zhengUrl, fanUrl
                    , businessName, number, licenseUrl, permitUrl).subscribe(new Subscriber<Object>() {
                @Override
                public void onNext(Object o) {
                    // On success, the method posts ShowTabEvent(3) on the default EventBus and
                    // changes nothing else in this fragment, leaving the response to subscribers.
                    EventBus.getDefault().post(new ShowTabEvent(3));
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

    /**
     * Copying chooseType at the moment the upload starts routes the result to the slot that was
     * tapped before the picker opened.
     */
    private void upload(File path) {
        uploadType = chooseType;
        uploadFileUtil.uploadFile(path.getAbsolutePath());
    }

    /**
     * Both branches create the directory and a fresh file name in mCurrentPhotoFile before
     * starting the activity. The gallery branch gives that file to ImageUtil.getPhotoPickIntent,
     * but onActivityResult reads the returned Uri instead. When no activity can handle the intent,
     * a toast appears and no state except mCurrentPhotoFile changes.
     */
    private void searchImg(byte whichWay) {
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
                Intent intent = ImageUtil.getTakePickIntent(mCurrentPhotoFile, getActivity());
                startActivityForResult(intent, whichWay);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("没有照相机程序");
            }
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled camera or picker leaves every slot as it was. A
     * CAPTURE_CODE result reuses the file made in searchImg. Any other request code is handled as
     * a gallery pick, and its path is resolved from the returned Uri through ImageUtil.getPath.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            File path = null;
            if (requestCode == CAPTURE_CODE) {
                path = mCurrentPhotoFile;
            } else {
                Uri uri = data.getData();
                path = new File(ImageUtil.getPath(getActivity(), uri));
            }

            // path is null only when a capture result arrives while mCurrentPhotoFile was never
            // set; in that case nothing is uploaded.
            if (path != null) {
                LogUtils.e(path.getAbsolutePath());
                upload(path);
            }
        }
    }


}
