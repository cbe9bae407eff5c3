/*
 * Collects the inputs for a new group-purchase coupon and submits them. The inputs are a header
 * image, name, price, sale quantity, start and end dates, goods content, brief, usage rules and
 * detail images. Most sections open a child screen with startActivityForResult; onActivityResult
 * stores what comes back and marks the section's status text. Usage rules instead go out as a
 * sticky GroupRuleEvent and come back through onEventMainThread. The header image runs from a
 * popup to the gallery or camera, then either through a UCrop crop or through compress-and-upload,
 * ending in picUrl. submit checks every field in a fixed order before calling groupUpdateDetail.
 * initView must build the date picker, photo popup and EventBus registration before any click
 * arrives; onDestroy unregisters.
 */
package com.lansavio.tiesimerchant.promotionManagement.groupPurchase;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.application.TieSiMerchantApplication;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.base.CropActivity;
import com.lansavio.tiesimerchant.main.MainActivity;
import com.lansavio.tiesimerchant.module.CutData;
import com.lansavio.tiesimerchant.module.GroupAddGoodsData;
import com.lansavio.tiesimerchant.module.GroupBuyCategoryDean;
import com.lansavio.tiesimerchant.module.event.GroupChooseEvent;
import com.lansavio.tiesimerchant.module.event.GroupPurchaseEvent;
import com.lansavio.tiesimerchant.module.event.GroupRuleEvent;
import com.lansavio.tiesimerchant.utils.ActivityManagerUtil;
import com.lansavio.tiesimerchant.utils.DensityUtil;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.PictureSelectedListener;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;
import com.lansavio.tiesimerchant.utils.StringUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.utils.UploadFileUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.kevin.crop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * The View.OnClickListener implementation serves only the photo popup's buttons. Bound views route
 * through onBtnClick instead.
 */
public class EditGroupPurchaseActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    /**
     * is_edit becomes true after manual goods entry (request 111) and false after quick selection
     * (request 222). It decides which editor rl_goods_info reopens and is sent inverted to
     * groupUpdateDetail.
     */
    private boolean is_edit=false;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_price)
    EditText et_price;
    @Bind(R.id.et_sale_num)
    EditText et_sale_num;
    @Bind(R.id.et_activity_start_time)
    EditText et_activity_start_time;
    @Bind(R.id.et_activity_end_time)
    EditText et_activity_end_time;
    @Bind(R.id.rl_goods_info)
    RelativeLayout rl_goods_info;
    @Bind(R.id.tv_goods_status)
    TextView tv_goods_status;//商品信息设置状态
    @Bind(R.id.tv_brief_status)
    TextView tv_brief_status;//团购券简介状态
    @Bind(R.id.tv_rule_status)
    TextView tv_rule_status;//使用规则状态
    @Bind(R.id.tv_imgs_status)
    TextView tv_imgs_status;//团购券详情图片状态

    @Bind(R.id.rl_brief)
    RelativeLayout rl_brief;
    @Bind(R.id.rl_rule)
    RelativeLayout rl_rule;
    @Bind(R.id.rl_imgs)
    RelativeLayout rl_imgs;
    @Bind(R.id.btn_finish)
    Button btn_finish;
    @Bind(R.id.ll_dialog)
    LinearLayout ll_dialog;
    @Bind(R.id.view_empty)
    View view_empty;
    @Bind(R.id.tv_one)
    TextView tv_one;
    @Bind(R.id.tv_two)
    TextView tv_two;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * chooseType is set to 1 or 2 just before the shared picker opens. onTimeSelect uses it to
     * decide which date field receives the picked date; with any other value the pick is ignored.
     */
    private int chooseType;//选择类型

    private InputMethodManager imm;

    /**
     * This camera folder under external storage is created on demand by both photo pickers before
     * a file is named in it.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * mCurrentPhotoFile is static, so it is shared by every instance of this screen. It is set
     * before the gallery or camera launches, then read by the camera result branch and deleted
     * after cropping.
     */
    private static File mCurrentPhotoFile;// 照相机拍照得到的图片
    private PictureSelectedListener mOnPictureSelectedListener;
    /**
     * Crop output always goes to one fixed file in the cache directory, so each new crop
     * overwrites the previous one.
     */
    private Uri mDestinationUri;


    /**
     * These request codes let onActivityResult tell a gallery pick from a camera shot.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    private static final int CAMERA_WITH_DATA = 3023;
    private TimePickerView pvTime;
    private PopupWindow photoPopupWindow;
    /**
     * picUrl holds either the uploaded file URL from setData or a local crop output URI from the
     * picture listener. submit refuses to continue while it is empty.
     */
    private String picUrl;

    /**
     * cutData holds crop settings read from preferences. When it is null, startCropActivity falls
     * back to a 5:3 crop, and the photo results skip cropping entirely.
     */
    private CutData cutData;

    private UploadFileUtil uploadFileUtil;
    /**
     * list holds the goods picked through quick selection. It is replaced on request 222 and
     * serialized to a JSON array both for groupBuyAddGoods and for submit.
     */
    private ArrayList<GroupBuyCategoryDean>  list = new ArrayList<>();
    /**
     * picUrls stays null until EditImageActivity returns. submit requires it to be non-null and
     * non-empty.
     */
    private String[] picUrls;

    private String mealRemark="";

    /**
     * isSetting flips to true only when a GroupChooseEvent arrives. Until then submit stops with
     * the "set usage rules" toast.
     */
    private boolean isSetting = false;
    //是否显示打包费和其它偏好
    private boolean isShowPack;
    private boolean haveOtherPreference;
    private String otherPreference;


    /**
     * 提交上去的数据
     */
    private boolean appointment;
    /**
     * The rule fields keep Java defaults (false, 0, null) until a GroupChooseEvent fills them.
     * Reopening the rule screen replays them in a sticky GroupRuleEvent so it starts with the
     * current values.
     */
    private boolean useMulti;
    private int useMultiNum;    //可使用份数
    private boolean pack;       //打包费
    private boolean multiPreference;   //商家优惠同享
    private boolean useTimeLimit;
    private boolean useTimeWeekend;
    private boolean useTimeHoliday;
    private boolean useTimeWholeDay;
    private boolean useTimeWork;
    private String[] useTimeSlot;  //使用时段
    private String useEndTime;
    private String goodsRemark;

    private String remark="";//简介

    /**
     * truePrice is filled only by the manual content editor (request 111). It stays empty after
     * quick selection.
     */
    private String truePrice="";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_group_purchase;
    }

    @Override
    protected void initView() {
        // Registration is required for onEventMainThread to receive GroupChooseEvent, and it pairs
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The chooser overlay hides its cancel row, so tapping view_empty is the way to close it.
        tv_cancel.setVisibility(View.GONE);
        tv_one.setText("快速选择商品");
        tv_two.setText("手动录入");
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // This is the fixed crop destination reused by every crop; see mDestinationUri.
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), "head_img.jpg"));
        tv_toolbar_title.setText("创建团购券");
        // cutData is only set when a saved "cutPic" map exists.
        Map<String,CutData> map=PreferencesUtil.getMap(this,"cutPic");
        if(map!=null){
            cutData=map.get("cutGroupBuyHead");
        }
            // setData wraps its UI update in runOnUiThread, so the upload callback's thread does
            // not matter. Only the single-file success callback acts; the others do nothing.
            uploadFileUtil=new UploadFileUtil(this);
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

        getIntent().getExtras();
        // The picker and popup are built here because onBtnClick and choosePhoto use pvTime and
        // photoPopupWindow without null checks.
        initTimePicker();
        initPhotoWindow();

    }

    @Override
    protected void initData() {
        // This listener is reached only through handleCropResult, which passes the local crop
        // output URI. The non-crop path reaches iv_head through upload and setData instead.
        setOnPictureSelectedListener(new PictureSelectedListener() {
            @Override
            public void onPictureSelected(String fileUri) {
                picUrl = fileUri;
                GlideImageLoaderUtil.displayImage(fileUri, iv_head);
                iv_head.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        });
    }

    /**
     * Stores the uploaded URL as picUrl and shows it in iv_head on the UI thread.
     */
    private void setData(final String fileUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                picUrl=fileUrl;
                GlideImageLoaderUtil.displayImage(fileUrl, iv_head);
                iv_head.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        });
    }

    private void initTimePicker() {
        // One picker instance serves both date fields; chooseType selects the target field at show
        // time.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (1 == chooseType) {
                    et_activity_start_time.setText(getTime(date));
                } else if (2 == chooseType) {
                    et_activity_end_time.setText(getTime(date));
                }

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        // getDialog is non-null because isDialog(true) was set. The container is then stretched to
        // full width and the window pinned to the bottom with a slide animation.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Produces a zero-padded year-month-day string with no time part. The same text is later
        // submitted as the activity start and end dates.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    @OnClick({R.id.iv_back, R.id.btn_finish, R.id.et_activity_start_time, R.id.et_activity_end_time,R.id.rl_goods_info , R.id.rl_brief,
            R.id.rl_rule,R.id.rl_imgs,R.id.iv_head,R.id.view_empty,R.id.tv_one,R.id.tv_two})
    void onBtnClick(View view) {
        switch (view.getId()) {
            // 上传图片
            case R.id.iv_head:
                hideKeyboard();
                choosePhoto(view);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_finish:
                submit();
                break;
            // 选择活动开始时间
            case R.id.et_activity_start_time:
                chooseType = 1;
                pvTime.show(view);
                break;
            // 选择活动结束时间
            case R.id.et_activity_end_time:
                chooseType = 2;
                pvTime.show(view);
                break;
            // 商品信息
            case R.id.rl_goods_info:
                // Whether goods are set is read back from the status text, which onActivityResult
                // writes for requests 111 and 222. Changing that label text would break this
                // check.
                if (tv_goods_status.getText().toString().contains("已设置")) {
                    // After manual entry, the content editor reopens with the saved content and
                    // price. After quick selection, the goods list goes both in the intent and as
                    // a sticky GroupPurchaseEvent.
                    if (is_edit){
                        intent = new Intent(EditGroupPurchaseActivity.this, EditMealContentActivity.class);
                        intent.putExtra("content",mealRemark);
                        intent.putExtra("price",truePrice);
                        startActivityForResult(intent,111);
                    }else {
                        intent = new Intent(EditGroupPurchaseActivity.this, UpdateGroupPurchaseActivity.class);
                        intent.putExtra("list", list);
                        intent.putExtra("isFromCreate",true);
                        EventBus.getDefault().postSticky(new GroupPurchaseEvent(list));
                        startActivityForResult(intent,222);
                    }
                } else {
                    // Merchant type 2 skips the chooser overlay and goes straight to manual entry.
                    // Any other type shows ll_dialog first.
                    if (2 == TieSiMerchantApplication.merchantType()){
                        intent = new Intent(EditGroupPurchaseActivity.this, EditMealContentActivity.class);
                        startActivityForResult(intent,111);

                    }else {
                        ll_dialog.setVisibility(View.VISIBLE);
                    }
                }

                break;
            // 团购券简介
            case R.id.rl_brief:
                intent = new Intent(EditGroupPurchaseActivity.this, EditBriefActivity.class);
                intent.putExtra("remark",remark);
                startActivityForResult(intent,666);
                break;
            // 使用规则
            case R.id.rl_rule:
                intent = new Intent(EditGroupPurchaseActivity.this, GroupPurchaseUseRuleActivity.class);
                intent.putExtra("isShowPack",isShowPack);
                intent.putExtra("haveOtherPreference",haveOtherPreference);
                intent.putExtra("otherPreference",otherPreference);
                // The rule screen is not started for a result; its answer comes back as a
                // GroupChooseEvent. The event is posted sticky so the new screen still receives it
                // after it registers.
                startActivity(intent);
                EventBus.getDefault().postSticky(new GroupRuleEvent(appointment, useMulti, useMultiNum, pack, multiPreference, useTimeLimit, useTimeWeekend, useTimeHoliday, useTimeWholeDay, useTimeSlot,useTimeWork, useEndTime));
                break;
            case R.id.rl_imgs:
                intent = new Intent(EditGroupPurchaseActivity.this, EditImageActivity.class);
                // picUrls is null on the first visit, so EditImageActivity must handle a missing
                // array.
                intent.putExtra("picUrls",picUrls);
                intent.putExtra("type",2);
                startActivityForResult(intent,888);

                break;
            case R.id.tv_one:
                intent = new Intent(EditGroupPurchaseActivity.this, CreateGroupPurchaseActivity.class);
                startActivityForResult(intent, 222);
                // The overlay is hidden right after launching either goods editor, so it is gone
                // when the user returns.
                ll_dialog.setVisibility(View.GONE);
                break;
            case R.id.tv_two:
                intent = new Intent(EditGroupPurchaseActivity.this, EditMealContentActivity.class);
                startActivityForResult(intent,111);
                ll_dialog.setVisibility(View.GONE);
                break;
            case R.id.view_empty:
                ll_dialog.setVisibility(View.GONE);
                break;
        }
    }

    private void hideKeyboard() {
        // The keyboard is hidden only when the input method is active and a focused view has a
        // window token, which avoids passing a null token.
        if (imm.isActive()) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * Sends the quick-selected goods list and keeps the pack and preference flags from the
     * response. onActivityResult calls it each time request 222 replaces list.
     */
    private void groupBuyAddGoods() {
        //gson创建json对象
        Gson gson = new Gson();
        // The TypeToken carries the element type so Gson serializes the generic list as
        // GroupBuyCategoryDean objects. The result is always a JSON array.
        JsonElement jsonElement = gson.toJsonTree(list, new TypeToken<List<GroupBuyCategoryDean>>() {
        }.getType());
        //数组list转换为Json的数组
        JsonArray jsonArray = jsonElement.getAsJsonArray();
        getApiWrapper(true).groupBuyAddGoods(EditGroupPurchaseActivity.this, jsonArray).subscribe(new Subscriber<GroupAddGoodsData>() {
            @Override
            public void onCompleted() {
                // closeNetDialog runs on both terminal paths, because Rx delivers exactly one of
                // onCompleted or onError.
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onNext(GroupAddGoodsData groupAddGoodsData) {
                isShowPack = groupAddGoodsData.isShowPack();
                haveOtherPreference =groupAddGoodsData.isHaveOtherPreference();
                otherPreference =groupAddGoodsData.getOtherPreference();
                // An empty goodsRemark in the response leaves the previously stored value in
                // place.
                if (!TextUtils.isEmpty(groupAddGoodsData.getGoodsRemark())){
                    goodsRemark = groupAddGoodsData.getGoodsRemark();
                }
            }
        });
    }



    private void submit() {
        String name = et_name.getText().toString().trim();
        String price = et_price.getText().toString().trim();
        String num=et_sale_num.getText().toString();
        String activityStartTime = et_activity_start_time.getText().toString().trim();
        String activityEndTime = et_activity_end_time.getText().toString().trim();
        // The checks run in order and only the first failure toasts. Float.parseFloat runs only
        // after StringUtil.isNumber has accepted price. For example, a price of "0" reaches the
        // greater-than-zero check and stops there.
        if (TextUtils.isEmpty(picUrl)) ToastUtil.showToast("请上传团购图片");
        else if (TextUtils.isEmpty(name)) ToastUtil.showToast("请输入团购券名称");
        else if (TextUtils.isEmpty(price)) ToastUtil.showToast("请填写销售价格");
        else if (!StringUtil.isNumber(price)) ToastUtil.showToast("请输入正确销售价格");
        else if (Float.parseFloat(price) <= 0) ToastUtil.showToast("销售价格需大于0");
        else if (TextUtils.isEmpty(num)) ToastUtil.showToast("请填写销售数量");
        else if (Integer.parseInt(num) <= 0) ToastUtil.showToast("销售数量需大于0");
        else if (TextUtils.isEmpty(activityStartTime)) ToastUtil.showToast("请选择活动开始时间");
        else if (TextUtils.isEmpty(activityEndTime)) ToastUtil.showToast("请选择活动结束时间");
        else if (TextUtils.isEmpty(remark)) ToastUtil.showToast("请输入券简介");
        else if (!isSetting) ToastUtil.showToast("请设置使用规则");
        else if(picUrls==null||picUrls.length<=0) ToastUtil.showToast("请添加详情图片");
        else {
            //gson创建json对象
            Gson gson = new Gson();
            //数组list转换为json的对象
            JsonElement jsonElement = gson.toJsonTree(list, new TypeToken<List<GroupBuyCategoryDean>>(){}.getType());
            //数组list转换为Json的数组
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            // Argument order must match groupUpdateDetail. activityStartTime fills two slots,
            // useEndTime comes from the rule screen, and !is_edit is true when the goods came from
            // quick selection.
            getApiWrapper(true)
                    .groupUpdateDetail(EditGroupPurchaseActivity.this, picUrl, name,
                            Double.parseDouble(price),Integer.parseInt(num),
                            activityStartTime, activityEndTime,activityStartTime,useEndTime,
                            appointment,useMulti,useMultiNum,pack,multiPreference,useTimeLimit,useTimeWeekend,useTimeHoliday,useTimeWholeDay,useTimeSlot,
                            remark,picUrls,isShowPack,truePrice ,jsonArray!=null?jsonArray:null,!is_edit,mealRemark,useTimeWork)
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onError(Throwable e) {
                            closeNetDialog();
                            ToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                            closeNetDialog();
                        }

                        @Override
                        public void onNext(Object o) {
                            // On success, every activity except MainActivity is finished, the
                            // group-purchase list opens, and this screen closes.
                            ActivityManagerUtil.create().finishOthersActivity(MainActivity.class);
                            intent = new Intent(EditGroupPurchaseActivity.this,  GroupPurchaseActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });


        }
    }


    // 选择照片

    private void choosePhoto(View v) {
        showPhotoPopupWindow(v);
    }

    /**
     * Show PopupWindow
     */

    private void showPhotoPopupWindow(View v) {
        photoPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    private void initPhotoWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.profile_choose_photo, null);
        // The popup covers the whole screen. The background drawable together with outside-touch
        // and focus settings let taps outside its content reach the popup.
        photoPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        photoPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        photoPopupWindow.setOutsideTouchable(true);
        photoPopupWindow.setFocusable(true);
        photoPopupWindow.setAnimationStyle(R.style.exitStyle);
        photoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // The blank area, cancel, camera and gallery views all route to this activity's onClick.
        View blank = view.findViewById(R.id.blank);
        blank.setOnClickListener(this);

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);

        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        tv_camera.setOnClickListener(this);

        TextView tv_photo = (TextView) view.findViewById(R.id.tv_photo);
        tv_photo.setOnClickListener(this);
    }

    /**
     * 从相册选择图片
     */

    protected void doPickPhotoFromGallery() {
        try {
            PHOTO_DIR.mkdirs(); // 创建照片的存储目录
            // The generated file is stored in the static field before launch so the result branch
            // can find it again.
            mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName()); // 给新照的照片文件命名
            final Intent intent = ImageUtil.getPhotoPickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("not find photo");
        }
    }

    /**
     * 拍照获取图片
     */

    private void doTakePhoto() {
        try {
            PHOTO_DIR.mkdirs(); // 创建照片的存储目录
            mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName()); // 给新照的照片文件命名
            // The camera intent is built around mCurrentPhotoFile, and the CAMERA_WITH_DATA branch
            // later reads that file.
            final Intent intent = ImageUtil.getTakePickIntent(mCurrentPhotoFile, this);
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("没有照相机程序");
        }
    }

    /**
     * 启动截图
     */

    public void startCropActivity(Uri uri) {

        // With cutData, the same width and height set both the aspect ratio and the maximum size.
        // For example, 600 by 400 gives a 3:2 crop capped at 600 by 400 px. Without it, the crop
        // is 5:3 capped at 960 by 480 dp converted to pixels.
        if (cutData != null) {
            LogUtils.e("w"+cutData.width+"---h"+cutData.height);
            UCrop.of(uri, mDestinationUri)
                    .withAspectRatio(cutData.width, cutData.height)
                    .withMaxResultSize(cutData.width, cutData.height)
                    .withTargetActivity(CropActivity.class)
                    .start(this);
        } else {
            UCrop.of(uri, mDestinationUri)
                    .withAspectRatio(5, 3)
                    .withMaxResultSize(DensityUtil.dip2px(960), DensityUtil.dip2px(480))
                    .withTargetActivity(CropActivity.class)
                    .start(this);
        }


    }

    private void handleCropResult(Intent result) {
        // The temporary photo is deleted before the result is read, whether or not the crop
        // produced a URI.
        deleteTempPhotoFile();
        // The output URI is read from the crop library's extra. It is a local file URI, so picUrl
        // is set without an upload on this path.
        String resultUri = result.getExtras().getString("com.kevin.crop.OutputUri");
        if (!TextUtils.isEmpty(resultUri) && null != mOnPictureSelectedListener) {
            mOnPictureSelectedListener.onPictureSelected(resultUri);
        } else {
            Toast.makeText(mContext, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleCropError(Intent result) {
        deleteTempPhotoFile();
        // When UCrop.getError returns an error, its message is shown; otherwise a generic toast
        // appears.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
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
        this.mOnPictureSelectedListener = l;
    }

    @Override
    public void onClick(View v) {
        // R.id.tv_cancel is also the id of the bound overlay field. The view arriving here is the
        // popup's own cancel row, since only popup views use this listener.
        switch (v.getId()) {
            case R.id.tv_cancel:
                photoPopupWindow.dismiss();
                break;
            case R.id.blank:
                photoPopupWindow.dismiss();
                break;
            case R.id.tv_photo:
                // The picker or camera is launched before the popup is dismissed.
                doPickPhotoFromGallery();
                photoPopupWindow.dismiss();
                break;
            case R.id.tv_camera:
                doTakePhoto();
                photoPopupWindow.dismiss();
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupChooseEvent event) {
        isSetting = true;
        this.appointment  = event.isAppointment();
        this.useMulti = event.isUseMulti();
        this.useMultiNum = event.getUseMultiNum();
        this.pack = event.isPack();
        this.multiPreference = event.isMultiPreference();
        this.useTimeLimit = event.isUseTimeLimit();
        this.useTimeWeekend = event.isUseTimeWeekend();
        this.useTimeHoliday = event.isUseTimeHoliday();
        this.useTimeWholeDay = event.isUseTimeWholeDay();
        this.useTimeWork = event.isUseTimeWork();
        this.useEndTime = event.getUseEndTime();
        // useTimeSlot is replaced only when whole-day use is off. After switching to whole day,
        // the earlier slots are kept and still submitted.
        if (!useTimeWholeDay) {
            this.useTimeSlot = event.getUseTimeSlot();
        }
        tv_rule_status.setText("已完成  >");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling any child screen leaves earlier
        // values in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 666) {
                // Request 666 pairs with EditBriefActivity launched from rl_brief. The returned
                // remark is what submit checks.
                remark=data.getExtras().getString("remark");
                tv_brief_status.setText("已完成  >");
            } else if (requestCode == 111) {
                // Request 111 pairs with EditMealContentActivity. Its content and price are kept,
                // and is_edit marks the manual path.
                mealRemark=data.getExtras().getString("content");
                truePrice = data.getExtras().getString("price");
                is_edit = true;
                tv_goods_status.setText("已设置  >");
            } else if (requestCode == 222) {
                // Request 222 replaces list wholesale, then immediately refreshes the pack and
                // preference flags through groupBuyAddGoods.
                list = data.getExtras().getParcelableArrayList("list");
                groupBuyAddGoods();
                is_edit = false;
                tv_goods_status.setText("已设置  >");
            }else if (requestCode ==888 ) {
                picUrls=data.getExtras().getStringArray("picUrls");
                tv_imgs_status.setText(picUrls!=null&&picUrls.length>0?"已完成  >":"已完成  >");
            }else if (requestCode == CAMERA_WITH_DATA) {
                if (null != mCurrentPhotoFile) {
                    // 带截图
                    if (cutData != null && cutData.cut) {
                        startCropActivity(Uri.fromFile(mCurrentPhotoFile));
                    } else {
                        String filePath = mCurrentPhotoFile.getAbsolutePath();
                        try {
                            File path = ImageUtil.compressBySize(filePath);
                            if (path != null) {
                                // A null compression result skips the upload silently. Any
                                // exception is only printed, and picUrl stays unchanged.
                                uploadFileUtil.uploadFile(path.getAbsolutePath());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            } else if (requestCode == PHOTO_PICKED_WITH_DATA) {
                if (cutData != null && cutData.cut) {
                    startCropActivity(data.getData());
                } else {
                    // A gallery result carries a content URI, which ImageUtil.getPath resolves to
                    // a file path before compression.
                    File tempFile = new File(ImageUtil.getPath(this, data.getData()));
                    try {
                        File path = ImageUtil.compressBySize(tempFile.getAbsolutePath());
                        if (path != null) {
                            uploadFileUtil.uploadFile(path.getAbsolutePath());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else if (requestCode == UCrop.REQUEST_CROP) {
                // 截图完成
                handleCropResult(data);
            } else if (requestCode == 96) {
                // 截图出错
                handleCropError(data);
            }


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in initView, so this screen stops receiving
        // events once destroyed.
        EventBus.getDefault().unregister(this);
    }
}
