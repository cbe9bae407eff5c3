/*
 * Screen for creating a technician or, when the launching intent's type extra is 2, for editing an
 * existing one loaded by id. Input comes from the text fields and from an avatar taken by camera
 * or picked from the gallery, then cropped to a square. It also comes from a works screen that
 * returns through onActivityResult, and from a price list that comes back as a
 * TechnicianPriceEvent on EventBus. save checks all of this in a fixed order, then sends one
 * Technician object as JSON to either the add or the update API and finishes with RESULT_OK on
 * success. EventBus registration in initView is paired with unregistration in onDestroy.
 */
package com.lansavio.tiesimerchant.technician;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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
import com.lansavio.tiesimerchant.module.Technician;
import com.lansavio.tiesimerchant.module.TechnicianInfo;
import com.lansavio.tiesimerchant.module.TechnicianProjectBean;
import com.lansavio.tiesimerchant.module.event.TechnicianPriceEvent;
import com.lansavio.tiesimerchant.utils.DensityUtil;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.PictureSelectedListener;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.ImagePopup;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.kevin.crop.UCrop;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class AddTechnicianActivity extends BaseActivity {
    /**
     * Request codes for the camera and gallery intents. onActivityResult uses them to choose
     * between cropping mCurrentPhotoFile and cropping the uri returned in the result data.
     */
    private static final int CAMERA_WITH_DATA = 3023;
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    /**
     * Both photo methods call mkdirs on this directory before naming a new file inside it.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * Static, so it is shared by the class rather than held per instance. It holds the file
     * targeted by the last camera or gallery request; the camera result crops it and both crop
     * handlers delete it.
     */
    private static java.io.File mCurrentPhotoFile;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_title)
    EditText et_title;
    @Bind(R.id.et_job_year)
    EditText et_job_year;
    @Bind(R.id.et_taidu)
    EditText et_taidu;
    @Bind(R.id.et_xingxiang)
    EditText et_xingxiang;
    @Bind(R.id.et_xiaoguo)
    EditText et_xiaoguo;
    @Bind(R.id.ll_works)
    LinearLayout ll_works;
    @Bind(R.id.tv_works_status)
    TextView tv_works_status;
    @Bind(R.id.ll_price)
    LinearLayout ll_price;
    @Bind(R.id.tv_price_status)
    TextView tv_price_status;
    @Bind(R.id.et_desc)
    EditText et_desc;

    @Bind(R.id.btn_save)
    Button btn_save;
    private ImagePopup popup;
    private PictureSelectedListener mOnPictureSelectedListener;
    private InputMethodManager imm;
    private Uri mDestinationUri;
    /**
     * Set either to a cropped local file uri by the picture listener or to the server's value in
     * edit mode. save will not proceed while it is empty.
     */
    private String avatarUrl;
    /**
     * 2 selects edit mode, which sets the edit title, loads the record and later calls update. Any
     * other value means add mode.
     */
    private int type;
    private List<TechnicianProjectBean> datas;
    private String technicianName;
    private String title;
    private String remark;
    /**
     * Works image urls, set by the works screen result or by the loaded record. They are passed
     * back to the works screen so it starts from the current set.
     */
    private String[] picUrls;
    private int attitudeScore;
    private int imageScore;
    private int techScore;
    private int workingYears;
    /**
     * Read from the intent only in edit mode. Otherwise it stays 0 and is never sent, because
     * update is called only when type is 2.
     */
    private long id;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_technician;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // getExtras must be non-null here, so the launching intent has to carry at least the type
        // extra.
        type = getIntent().getExtras().getInt("type");
        if (2 == type) {
            tv_toolbar_title.setText("修改技师信息");
            id = getIntent().getExtras().getLong("id");
            technicianInfo();
        } else {
            tv_toolbar_title.setText("新增技师信息");
        }
        // Starts the price list empty, so both save's size check and the JSON sent to the price
        // screen have a list to work on. In edit mode the loaded record's list replaces it.
        datas = new ArrayList<>();
        // Fixed crop output file in the app cache dir. Every crop writes to this same file, so a
        // new avatar crop overwrites the previous one.
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), "head_img.jpg"));
        // The popup's two choices start the camera or gallery request. Each of these ends in
        // onActivityResult and then in a crop.
        popup = new ImagePopup(this, new ImagePopup.SelectCallBack() {
            @Override
            public void doPhoto() {
                doTakePhoto();
            }

            @Override
            public void doFromGallery() {
                doPickPhotoFromGallery();
            }
        });
        et_taidu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rejects scores outside 1 to 10 by clearing the field. Typing 11 parses to 11,
                // which is above 10, so the text is cleared and a toast is shown; typing 0 takes
                // the below-1 branch instead. Clearing calls this watcher again with empty text,
                // which the isEmpty check passes without parsing.
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(s.toString())) {
                    if (Integer.parseInt(s.toString()) < 1) {
                        et_taidu.setText("");
                        ToastUtil.showToast("评分不能小于1");
                    } else if (Integer.parseInt(s.toString()) > 10) {
                        et_taidu.setText("");
                        ToastUtil.showToast("评分不能大于10");
                    }
                }
            }
        });
        et_xiaoguo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same 1 to 10 rule as the attitude field. Setting a loaded score also runs this
                // check.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (Integer.parseInt(s.toString()) < 1) {
                        et_xiaoguo.setText("");
                        ToastUtil.showToast("评分不能小于1");
                    } else if (Integer.parseInt(s.toString()) > 10) {
                        et_xiaoguo.setText("");
                        ToastUtil.showToast("评分不能大于10");
                    }
                }
            }
        });
        et_xingxiang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same 1 to 10 rule as the attitude field.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (Integer.parseInt(s.toString()) < 1) {
                        et_xingxiang.setText("");
                        ToastUtil.showToast("评分不能小于1");
                    } else if (Integer.parseInt(s.toString()) > 10) {
                        et_xingxiang.setText("");
                        ToastUtil.showToast("评分不能大于10");
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // This listener is the only consumer of crop results. handleCropResult passes the output
        // uri here, where it becomes avatarUrl and is shown in iv_head.
        setOnPictureSelectedListener(new PictureSelectedListener() {
            @Override
            public void onPictureSelected(String fileUri) {
                avatarUrl = fileUri;
                GlideImageLoaderUtil.displayImage(fileUri, iv_head);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_head, R.id.ll_works, R.id.ll_price, R.id.btn_save})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_head:
                if (popup != null) {
                    popup.showView();
                }
                break;
            case R.id.ll_works:
                // Request code 888 marks the works result that onActivityResult reads back. The
                // current picUrls array is passed so the works screen starts from it.
                intent = new Intent(this, EditWorksActivity.class);
                intent.putExtra("picUrls", picUrls);
                startActivityForResult(intent, 888);
                break;
            case R.id.ll_price:
                // The price list is sent as JSON under the key list, and the screen is started
                // without asking for a result. The edited list comes back through
                // TechnicianPriceEvent instead.
                Type type = new TypeToken<List<TechnicianProjectBean>>() {
                }.getType();
                intent = new Intent(this, TechnicianPriceSetActivity.class);
                intent.putExtra("list", new Gson().toJson(datas, type));
                startActivity(intent);
                break;
            case R.id.btn_save:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        technicianName = et_name.getText().toString().trim();
        title = et_title.getText().toString().trim();
        String year = et_job_year.getText().toString().trim();
        String taidu = et_taidu.getText().toString().trim();
        String xingxiang = et_xingxiang.getText().toString();
        String xiaoguo = et_xiaoguo.getText().toString();
        remark = et_desc.getText().toString().trim();
        // Checks run in this order and stop at the first failure with a single toast. For example,
        // with a name filled in but no avatar, only the avatar prompt appears. The numbers are
        // parsed only after every check has passed, and the score fields have already been held to
        // 1 to 10 by their watchers.
        if (TextUtils.isEmpty(avatarUrl)) {
            ToastUtil.showToast("请上传头像");
        } else if (TextUtils.isEmpty(technicianName)) {
            ToastUtil.showToast("请填写姓名");
        } else if (TextUtils.isEmpty(title)) {
            ToastUtil.showToast("请填写头衔");
        } else if (TextUtils.isEmpty(year)) {
            ToastUtil.showToast("请填写资历");
        } else if (TextUtils.isEmpty(taidu)) {
            ToastUtil.showToast("请填写服务态度");
        } else if (TextUtils.isEmpty(xingxiang)) {
            ToastUtil.showToast("请填写技师形象");
        } else if (TextUtils.isEmpty(xiaoguo)) {
            ToastUtil.showToast("请填写技师效果");
        } else if (TextUtils.isEmpty(remark)) {
            ToastUtil.showToast("请填写技师简介");
        } else if (picUrls == null || picUrls.length <= 0) {
            ToastUtil.showToast("请上传作品");
        } else if (datas == null || datas.size() <= 0) {
            ToastUtil.showToast("请添加价目设置");
        } else {
            workingYears = Integer.parseInt(year);
            attitudeScore = Integer.parseInt(taidu);
            imageScore = Integer.parseInt(xingxiang);
            techScore = Integer.parseInt(xiaoguo);
            // With type 2 the record for the stored id is updated; otherwise a new technician is
            // added.
            if (2 == type) {
                technicianUpdate();
            } else {
                technicianAdd();
            }
        }
    }

    private void technicianAdd() {
        // Gson turns the Technician into a string, which is parsed back into a JsonObject to pass
        // as the body of the API call.
        Technician data = new Technician(avatarUrl, technicianName, title, workingYears, attitudeScore, imageScore, techScore, remark, picUrls, datas);
        String json = new Gson().toJson(data);
        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
        // Success reports RESULT_OK to the caller and closes the screen. An error closes the
        // dialog and shows the exception message, and the form stays open so the user can try
        // again.
        getApiWrapper(true).technicianAdd(this, object).subscribe(new Subscriber<Object>() {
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
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void technicianUpdate() {
        // Builds the same body as technicianAdd; only the call differs, and it carries the record
        // id.
        Technician data = new Technician(avatarUrl, technicianName, title, workingYears, attitudeScore, imageScore, techScore, remark, picUrls, datas);
        String json = new Gson().toJson(data);
        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
        getApiWrapper(true).technicianUpdate(this, id, object).subscribe(new Subscriber<Object>() {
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
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Fills fields and views from the server record. Errors close the dialog and show the message,
     * leaving the form empty. Setting the score fields runs their watchers, so a stored score
     * outside 1 to 10 is cleared.
     */
    private void technicianInfo() {
        getApiWrapper(true).technicianInfo(this, id).subscribe(new Subscriber<TechnicianInfo>() {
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
            public void onNext(TechnicianInfo technicianInfo) {
                Technician technician = technicianInfo.technician;
                if (technician != null) {
                    avatarUrl = technician.avatarUrl;
                    technicianName = technician.technicianName;
                    title = technician.title;
                    remark = technician.remark;
                    workingYears = technician.workingYears;
                    attitudeScore = technician.attitudeScore;
                    imageScore = technician.imageScore;
                    techScore = technician.techScore;
                    picUrls = technician.collectionList;
                    datas = technician.projectList;
                    GlideImageLoaderUtil.displayImage(avatarUrl, iv_head);
                    et_name.setText(technicianName);
                    et_title.setText(title);
                    et_job_year.setText(String.valueOf(workingYears));
                    et_taidu.setText(String.valueOf(attitudeScore));
                    et_xingxiang.setText(String.valueOf(imageScore));
                    et_xiaoguo.setText(String.valueOf(techScore));
                    et_desc.setText(remark);
                    // These status texts match what the works result and the price event set
                    // later. For example, 4 urls show 已上传4张 and 3 projects show 3个项目.
                    if (picUrls != null && picUrls.length > 0) {
                        tv_works_status.setText("已上传" + picUrls.length + "张");
                    } else {
                        tv_works_status.setText("未上传");
                    }
                    if (datas != null && datas.size() > 0) {
                        tv_price_status.setText(datas.size() + "个项目");
                    } else {
                        tv_price_status.setText("未设置");
                    }
                }
            }
        });
    }

    /*
      * 从相簿中取图片
      */
    protected void doPickPhotoFromGallery() {
        try {
            // mkdirs has no effect when the directory already exists. The file is only named here
            // and handed to the pick intent.
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());// 给新照的照片文件命名
            final Intent intent = ImageUtil.getPhotoPickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (final ActivityNotFoundException e) {
            ToastUtil.showToast("not find photo");
        }
    }

    /*
       * 拍照获取图片
       */
    private void doTakePhoto() {
        try {
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());// 给新照的照片文件命名
            // The camera intent targets mCurrentPhotoFile, so on success onActivityResult crops
            // that file rather than anything in the result data.
            final Intent intent = ImageUtil.getTakePickIntent(mCurrentPhotoFile, this);
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (final ActivityNotFoundException e) {
            ToastUtil.showToast("没有照相机程序");
        }
    }

    public void startCropActivity(Uri sourceUri) {
        // Crops to a 1:1 aspect ratio, caps the output at DensityUtil.dip2px(280) on each side,
        // writes it to mDestinationUri and shows the project's CropActivity. The result returns to
        // onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, mDestinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(DensityUtil.dip2px(280), DensityUtil.dip2px(280))
                .withTargetActivity(CropActivity.class)
                .start(this);
    }

    /**
     * Handle result from Android-uCrop.
     */
    private void handleCropResult(Intent result) {
        // The temp photo is deleted first because the cropped image is read from the output uri
        // extra, not from the temp file.
        deleteTempPhotoFile();
        final String resultUri = result.getExtras().getString("com.kevin.crop.OutputUri");
        // An empty uri or a missing listener falls through to the toast, and avatarUrl keeps its
        // previous value.
        if (!TextUtils.isEmpty(resultUri) && mOnPictureSelectedListener != null) {
            mOnPictureSelectedListener.onPictureSelected(resultUri);
        } else {
            Toast.makeText(mContext, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handle result from Android-uCrop.
     */
    private void handleCropError(Intent result) {
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Toast.makeText(mContext, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(mContext, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteTempPhotoFile() {
        // The checks make this a no-op when no regular file exists at the target path.
        if (mCurrentPhotoFile != null && mCurrentPhotoFile.exists() && mCurrentPhotoFile.isFile()) {
            mCurrentPhotoFile.delete();
        }
    }

    public void setOnPictureSelectedListener(PictureSelectedListener l) {
        this.mOnPictureSelectedListener = l;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored completely, as is request code 666. The
        // remaining codes are dispatched below.
        if (resultCode == RESULT_OK && requestCode != 666) {
            if (requestCode == 888) {
                // The works screen returns the full new url array, which replaces the old one. For
                // example, three images show 已上传3张.
                picUrls = data.getExtras().getStringArray("picUrls");
                tv_works_status.setText("已上传" + picUrls.length + "张");
                LogUtils.e(picUrls.toString() + "===========");
            } else if (requestCode == CAMERA_WITH_DATA) {
                if (mCurrentPhotoFile != null) {
                    startCropActivity(Uri.fromFile(mCurrentPhotoFile));
                }
            } else if (requestCode == PHOTO_PICKED_WITH_DATA) {
                // A gallery pick returns its image as the result data uri, and that uri becomes
                // the crop source.
                Uri sourceUri = data.getData();
                startCropActivity(sourceUri);
            } else if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
            } else if (requestCode == 96) {
                // Request code 96 is routed to the crop error handler, which deletes the temp file
                // and shows the error.
                handleCropError(data);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TechnicianPriceEvent event) {
        // Runs on the main thread, as the subscription declares, so the TextView can be updated.
        // The event's list replaces datas, and save then requires it to hold at least one entry.
        tv_price_status.setText(event.getDatas().size() + "个项目");
        datas = event.getDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. Without it, EventBus would keep this destroyed
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }
}
