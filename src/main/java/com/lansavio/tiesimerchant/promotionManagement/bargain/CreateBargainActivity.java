/*
 * Lets a merchant create a bargain promotion: a face value, a minimum spend, the days a coupon
 * stays valid, how many to issue, a bargain count, a 24- or 48-hour limit, and start and end
 * dates. onClick handles all taps. The date fields set chooseType before they open a shared date
 * picker, whose callback writes into the field that chooseType names. The time-limit row opens a
 * two-choice dialog, and its doOne and doTwo callbacks set time_limit and the label. submit checks
 * the inputs in a fixed order and, after a confirmation dialog, calls bargainAdd. On success it
 * posts a BargainAddEvent and closes the screen.
 */
package com.lansavio.tiesimerchant.promotionManagement.bargain;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.event.BargainAddEvent;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;
import com.lansavio.tiesimerchant.utils.StringUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomAlertDialog2;
import com.lansavio.tiesimerchant.view.CustomChooseAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 创建砍价
 */
public class CreateBargainActivity extends BaseActivity implements CustomChooseAlertDialog.ClickListenerInterface {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.et_price)
    EditText et_price;
    @Bind(R.id.et_price_limit)
    EditText et_price_limit;
    @Bind(R.id.et_day_limit)
    EditText et_day_limit;
    @Bind(R.id.et_send_num)
    EditText et_send_num;
    @Bind(R.id.iv_tip)
    ImageView iv_tip;
    @Bind(R.id.et_num)
    EditText et_num;
    @Bind(R.id.ll_time_limit)
    LinearLayout ll_time_limit;
    @Bind(R.id.tv_time_limit)
    TextView tv_time_limit;
    @Bind(R.id.tv_start_time)
    TextView tv_start_time;
    @Bind(R.id.tv_end_time)
    TextView tv_end_time;
    @Bind(R.id.btn_send)
    Button btn_send;
    /**
     * One picker serves both date fields. It is built once in initView, so it exists before either
     * date field can be tapped.
     */
    private TimePickerView pvTime;
    /**
     * Sent to the server as a string. It starts as "24" to match the default label, and doOne and
     * doTwo later set it to "24" or "48".
     */
    private String time_limit = "24";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_create_bargain;
    }

    /**
     * The picker is built before the dates are prefilled. The start date defaults to today in
     * yyyy-MM-dd form, and the end date comes from DateTimeUtil.getLastDate.
     */
    @Override
    protected void initView() {
        tv_toolbar_title.setText("创建砍价");
        initTimePicker();
        tv_start_time.setText(DateTimeUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd"));
        tv_end_time.setText(DateTimeUtil.getLastDate());
    }

    @Override
    protected void initData() {

    }

    /**
     * The setType flags show only the year, month and day wheels and hide hours, minutes and
     * seconds. The result is shown as a dialog that slides in at the bottom of the screen.
     */
    private void initTimePicker() {
//Dialog 模式下，在底部弹出
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // chooseType is 1 for the start field and 2 for the end field. Any other value,
                // such as the initial 0, leaves both fields as they are.
                if (1 == chooseType) {
                    tv_start_time.setTextColor(getResources().getColor(R.color.color_333));
                    tv_start_time.setText(getTime(date));
                } else if (2 == chooseType) {
                    tv_end_time.setTextColor(getResources().getColor(R.color.color_333));
                    tv_end_time.setText(getTime(date));
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitColor(0xff666666)
                .setCancelColor(0xff666666)
                .setTitleBgColor(0xffffffff)
                .setTitleSize(13)
                .setLineSpacingMultiplier(2.0f)
                .isDialog(true)
                .isCenterLabel(false)
                .build();
        // The dialog container is given full width and bottom gravity with zero side margins, so
        // it spans the screen. This only runs when the picker actually created a dialog.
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

    /**
     * Uses the same yyyy-MM-dd pattern as the default start date, so a picked date and the default
     * one look the same. A new formatter is created on each call.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Set by onClick just before pvTime is shown, and read by the picker's selection callback.
     */
    private int chooseType;

    @OnClick({R.id.iv_back, R.id.btn_send, R.id.iv_tip, R.id.ll_time_limit, R.id.tv_start_time, R.id.tv_end_time})
    void onClick(View view) {
        // Only the six ids bound with @OnClick reach this method.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_send:
                submit();
                break;
            case R.id.iv_tip:
                // The info dialog has no action on its button. It only explains that a random
                // offset is added to the bargain count.
                CustomAlertDialog2 dialog2 = new CustomAlertDialog2(this).builder()
                        .setCancelable(true)
                        .setTitleSize(this, getResources().getColor(R.color.black), 12)
                        .setContent("（即后台设置砍价次数为50人，前台实际活动砍价次数在51~60中随机抽取）")
                        .setTitle("为了给前台营造较好的活动氛围，活动创建成功系统会自动在1~10之间随机取一个值作为波动人数 ")
                        .setPositiveButton("我知道了", true, null);
                dialog2.show();
                break;
            case R.id.ll_time_limit:
                // This screen is passed as the click listener, so the dialog's choices come back
                // through doOne or doTwo.
                CustomChooseAlertDialog dialog = new CustomChooseAlertDialog(this)
                        .builder()
                        .setCancelable(true)
                        .setOne("24小时")
                        .setTwo("48小时");
                dialog.setClicklistener(this);
                dialog.show();
                break;
            case R.id.tv_start_time:
                chooseType = 1;
                pvTime.show(view);
                break;
            case R.id.tv_end_time:
                chooseType = 2;
                pvTime.show(view);
                break;
        }
    }

    /**
     * Each check runs only if the ones before it passed, and only the first failure is shown as a
     * toast.
     */
    private void submit() {
        String price = et_price.getText().toString().trim();
        final String priceLimit = et_price_limit.getText().toString().trim();
        final String dayLimit = et_day_limit.getText().toString().trim();
        final String send_Num = et_send_num.getText().toString().trim();
        final String num = et_num.getText().toString().trim();
        final String sellStartTime = tv_start_time.getText().toString();
        final String sellEndTime = tv_end_time.getText().toString();
        // The face value must be a positive integer: "" and "abc" get different messages, and "0"
        // or "-5" are turned away here.
        if (TextUtils.isEmpty(price)) {
            ToastUtil.showToast("请输入砍价券面值");
        } else if (!StringUtil.isInteger(price)) {
            ToastUtil.showToast("请输入正确砍价券面值");
        } else if (Integer.parseInt(price) <= 0) {
            ToastUtil.showToast("金额不能小于0");
        } else {
            // A blank minimum spend becomes "0" and a blank validity period becomes "3" before
            // they are checked. For example, leaving both blank sends 0 and 3 to the server.
            String priceLimit_s = priceLimit;
            String dayLimit_s = dayLimit;
            if (TextUtils.isEmpty(priceLimit_s)) {//没填默认0 兼容接口参数必填
                priceLimit_s = "0";
            }
            if (TextUtils.isEmpty(dayLimit_s)) {
                dayLimit_s = "3";
            }
            final String finalPriceLimit = priceLimit_s;
            final String finalDayLimit = dayLimit_s;
                // These checks see the values after the defaults are applied, so a blank field
                // never fails them, but text such as "1.5" does.
                if (!StringUtil.isInteger(finalPriceLimit)) {
                    ToastUtil.showToast("请输入正确最低消费");
                } else if (!StringUtil.isInteger(finalDayLimit)) {
                    ToastUtil.showToast("请输入正确有效天数");
                } else if (TextUtils.isEmpty(send_Num)) {
                    ToastUtil.showToast("请输入发放数量");
                } else if (!StringUtil.isInteger(send_Num)) {
                    ToastUtil.showToast("请输入正确发放数量");
                } else if (Integer.parseInt(send_Num) <= 0) {
                    ToastUtil.showToast("发放数量不能小于0");
                } else if (TextUtils.isEmpty(num)) {
                    ToastUtil.showToast("请输入砍价次数");
                } else if (!StringUtil.isInteger(num)) {
                    ToastUtil.showToast("请输入正确砍价次数");
                } else if(Integer.parseInt(num) < 5||Integer.parseInt(num)>500){
                    ToastUtil.showToast("砍价次数仅支持5~500次");
                }else if (TextUtils.isEmpty(time_limit)) {
                    ToastUtil.showToast("请选择时间限制");
                } else if (TextUtils.isEmpty(sellStartTime)) {
                    ToastUtil.showToast("请选择活动开始时间");
                } else if (TextUtils.isEmpty(sellEndTime)) {
                    ToastUtil.showToast("请选择活动结束时间");
                } else {
                    // Nothing is sent until the user taps the positive button. The negative button
                    // only closes the dialog, and the form stays filled in.
                    CustomAlertDialog2 dialog2 = new CustomAlertDialog2(this).builder()
                            .setCancelable(true)
                            .setContent("请确定活动信息正确\n发布后无法修改活动信息")
                            .setTitle("确认发布该活动？~")
                            .setPositiveButton("我要发布", true, new View.OnClickListener() {
                                @Override
                                public void onClick(View ve) {
                                    // The strings that passed the checks are parsed again here to
                                    // build the integer arguments, while time_limit and the two
                                    // dates are sent as strings.
                                    getApiWrapper(true)
                                            .bargainAdd(CreateBargainActivity.this,  Integer.parseInt(price),
                                                    Integer.parseInt(finalPriceLimit), Integer.valueOf(finalDayLimit),
                                                    Integer.valueOf(send_Num), Integer.parseInt(num),time_limit, sellStartTime, sellEndTime)
                                            .subscribe(new Subscriber<Object>() {

                                                @Override
                                                public void onCompleted() {
                                                    // The network dialog is closed both when the request
                                                    // completes and when it fails, so it does not stay
                                                    // on screen after an error.
                                                    closeNetDialog();
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    closeNetDialog();
                                                    // The error's message is shown as it is, with no
                                                    // text of its own added.
                                                    ToastUtil.showToast(e.getMessage());
                                                }

                                                @Override
                                                public void onNext(Object o) {
                                                    // The event goes to every EventBus subscriber before
                                                    // the screen closes, so other screens can react to
                                                    // the new bargain.
                                                    EventBus.getDefault().post(new BargainAddEvent());
                                                    finish();
                                                }
                                            });
                                }
                            })
                            .setNegativeButton("我再看看", null);
                    dialog2.show();
                }
        }
    }

    /**
     * Keeps the stored value and the label in step when 48 hours is chosen.
     */
    @Override
    public void doTwo() {
        time_limit = "48";
        tv_time_limit.setText("48小时");
    }

    @Override
    public void doThree() {

    }

    /**
     * Sets the same default value and label as the field's starting value.
     */
    @Override
    public void doOne() {
        time_limit = "24";
        tv_time_limit.setText("24小时");
    }

    /**
     * Handles both the system back key and the toolbar back icon, which calls this method. super
     * is not called, so the screen closes only through finish when the user confirms.
     */
    @Override
    public void onBackPressed() {
        CustomAlertDialog2 dialog2 = new CustomAlertDialog2(this).builder()
                .setCancelable(true)
                .setContent("退出后已编辑内容将被清空，确定是否退出编辑？")
                .setTitle("确定退出编辑")
                .setPositiveButton("确定", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View ve) {
                        finish();
                    }
                })
                .setNegativeButton("取消", null);
        dialog2.show();
    }
}
