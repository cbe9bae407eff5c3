/*
 * Collects the settings of a shared red packet, checks them in form order and sends them to the
 * server in one redpacketAdd call. The issue start and end times come from a single shared time
 * picker, and chooseType tells its callback which field to fill. finishSubmit reads every field
 * and stops at the first invalid one with a toast. It maps the radio groups to the string and
 * boolean flags the API takes and appends seconds to both times. On success the screen closes and
 * posts CouponRefreshEvent, so a list screen subscribed to it can refresh.
 */
package com.lansavio.tiesimerchant.promotionManagement.share;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.event.CouponRefreshEvent;
import com.lansavio.tiesimerchant.utils.MoneyTextWatcher;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 创建分享红包: a red packet of a total amount split into a number of shares, issued to new users,
 * all users or users who paid at least an amount, within an issue window.
 */
public class CreateShareActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;//返回按钮
    private TextView tv_toolbar_title;//标题
    private EditText et_price;//红包金额
    private EditText et_coupon_num;//红包个数
    private RadioGroup rg_target;//发放条件
    private EditText et_pay_num;//消费满多少发放
    private EditText et_send_start_time;//发放开始时间
    private EditText et_send_end_time;//发放结束时间
    private RadioGroup rg_term;//使用门槛
    private EditText et_term_price;//满xx可用
    private RadioGroup rg_num;//发放数量
    private EditText et_all_num;//数量
    private EditText et_share_days;//领取后几天内可分享
    private EditText et_verify_days;//领取后几天有效
    private RadioGroup rg_give;//是否与其他优惠同享
    private Button btn_finish;//完成

    /**
     * 1 start time, 2 end time: which field the shared picker fills.
     */
    private int chooseType;
    /**
     * Built once in initView and reused for both time fields.
     */
    private TimePickerView pvTime;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_create_share;
    }

    @Override
    protected void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_toolbar_title = (TextView) findViewById(R.id.tv_toolbar_title);
        et_price = (EditText) findViewById(R.id.et_price);
        et_coupon_num = (EditText) findViewById(R.id.et_coupon_num);
        rg_target = (RadioGroup) findViewById(R.id.rg_target);
        et_pay_num = (EditText) findViewById(R.id.et_pay_num);
        et_send_start_time = (EditText) findViewById(R.id.et_send_start_time);
        et_send_end_time = (EditText) findViewById(R.id.et_send_end_time);
        rg_term = (RadioGroup) findViewById(R.id.rg_term);
        et_term_price = (EditText) findViewById(R.id.et_term_price);
        rg_num = (RadioGroup) findViewById(R.id.rg_num);
        et_all_num = (EditText) findViewById(R.id.et_all_num);
        et_share_days = (EditText) findViewById(R.id.et_share_days);
        et_verify_days = (EditText) findViewById(R.id.et_verify_days);
        rg_give = (RadioGroup) findViewById(R.id.rg_give);
        btn_finish = (Button) findViewById(R.id.btn_finish);

        tv_toolbar_title.setText(R.string.create_share);
        // Only the amount field gets MoneyTextWatcher; the other numeric fields are read as typed.
        et_price.addTextChangedListener(new MoneyTextWatcher(et_price));//保留两位小数
        iv_back.setOnClickListener(this);
        et_send_start_time.setOnClickListener(this);
        et_send_end_time.setOnClickListener(this);
        btn_finish.setOnClickListener(this);
        // The picker must exist before either time field can be tapped, because onClick calls
        // pvTime.show directly.
        initTimePicker();
    }

    @Override
    protected void initData() {

    }

    //时间控件初始化
    private void initTimePicker() {
        // The callback runs when the user confirms a time, and it reads chooseType at that moment,
        // so it fills whichever field opened the picker last; a chooseType of 0, before any tap,
        // fills nothing. The six setType flags show year, month, day, hour and minute and hide
        // seconds, which matches the minute-level format of getTime.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (1 == chooseType) {
                    et_send_start_time.setText(getTime(date));
                } else if (2 == chooseType) {
                    et_send_end_time.setText(getTime(date));
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true).build();
        // In dialog mode the picker content is pinned to the bottom at full width, and the window
        // slides in from the bottom; when getDialog returns null these adjustments are skipped.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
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

    private String getTime(Date date) {
        // A new formatter is made on each call. Its output has the yyyy-MM-dd HH:mm shape with no
        // seconds, which finishSubmit appends before sending.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_send_start_time:
                // chooseType is set before show so the shared callback fills the start field; the
                // value 2 below routes the result to the end field.
                chooseType = 1;
                pvTime.show(view);
                break;
            case R.id.et_send_end_time:
                chooseType = 2;
                pvTime.show(view);
                break;
            case R.id.btn_finish:
                finishSubmit();
                break;
        }
    }

    /**
     * 完成提交
     */
    private void finishSubmit() {
        // All fields are read up front, and the default of 0 for afterPayAmount and minAmount is
        // what the API receives when their conditions are off.
        String price = et_price.getText().toString().trim();
        String couponNum = et_coupon_num.getText().toString().trim();
        String sendStartTime = et_send_start_time.getText().toString();
        String sendEndTime = et_send_end_time.getText().toString();
        String targetUser;
        // Stays 0 unless the target is AfterPay, and is passed to the API either way.
        float afterPayAmount = 0;
        boolean minAmountLimit;
        // Stays 0 when no spending threshold is chosen.
        float minAmount = 0;
        boolean dayNumLimit;
        String allNum = et_all_num.getText().toString().trim();
        String shareDays = et_share_days.getText().toString().trim();
        String verifyDays = et_verify_days.getText().toString().trim();
        boolean multiPreference = rg_give.getCheckedRadioButtonId() == R.id.rb_yes_give;

        // The checks run in form order, and the first failure shows its toast and returns, so each
        // tap of the button shows at most one message.
        if (TextUtils.isEmpty(price) || Float.parseFloat(price) <= 0) {
            ToastUtil.showToast("红包金额不能为空！");
            return;
        }
        if (TextUtils.isEmpty(couponNum) || Integer.parseInt(couponNum) <= 0) {
            ToastUtil.showToast("请填写红包个数！");
            return;
        }
        // Maps the target radio button to the API string NewUser, AllUser or AfterPay. Only
        // AfterPay needs a spend amount, which must parse and be above 0: "50" gives 50.0, "0" is
        // rejected and "abc" is caught and reported. With no button checked, the id is -1 and
        // lands in default.
        switch (rg_target.getCheckedRadioButtonId()) {
            case R.id.rb_news_user:
                targetUser = "NewUser";
                break;
            case R.id.rb_all_user:
                targetUser = "AllUser";
                break;
            case R.id.rb_pay_user:
                targetUser = "AfterPay";
                String payAmount = et_pay_num.getText().toString().trim();
                if (TextUtils.isEmpty(payAmount)) {
                    ToastUtil.showToast("设置满多少可以发放！");
                    return;
                }
                try {
                    afterPayAmount = Float.parseFloat(payAmount);
                } catch (NumberFormatException e) {
                    ToastUtil.showToast("设置满多少可以发放！");
                    return;
                }
                if (afterPayAmount <= 0) {
                    ToastUtil.showToast("发放条件金额不能小于0");
                    return;
                }
                break;
            default:
                ToastUtil.showToast("请选择发放条件!");
                return;
        }
        if (TextUtils.isEmpty(sendStartTime)) {
            ToastUtil.showToast("发放开始时间不能为空！");
            return;
        }
        if (TextUtils.isEmpty(sendEndTime)) {
            ToastUtil.showToast("发放结束时间不能为空！");
            return;
        }
        // With a threshold, termPrice must parse and be above 0. The parse after the try repeats
        // one that already succeeded, so it cannot throw.
        switch (rg_term.getCheckedRadioButtonId()) {
            case R.id.rb_use_term:
                minAmountLimit = true;
                String termPrice = et_term_price.getText().toString().trim();
                try {
                    if (TextUtils.isEmpty(termPrice) || Float.parseFloat(termPrice) <= 0) {
                        ToastUtil.showToast("请填写满多少元可用");
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtil.showToast("请填写满多少元可用");
                    return;
                }
                minAmount = Float.parseFloat(termPrice);
                break;
            case R.id.rb_no_term:
                minAmountLimit = false;
                break;
            default:
                ToastUtil.showToast("请选择使用条件！");
                return;
        }
        // rb_day_num sets dayNumLimit to true and rb_all_num to false; either way the count sent
        // is the one in et_all_num.
        switch (rg_num.getCheckedRadioButtonId()) {
            case R.id.rb_all_num:
                dayNumLimit = false;
                break;
            case R.id.rb_day_num:
                dayNumLimit = true;
                break;
            default:
                ToastUtil.showToast("请选择发放数量！");
                return;
        }
        // These three fields only need to be non-empty here; they are parsed with Integer.parseInt
        // in the request below.
        if (TextUtils.isEmpty(allNum)) {
            ToastUtil.showToast("请填写发放数量");
            return;
        }
        if (TextUtils.isEmpty(shareDays)) {
            ToastUtil.showToast("请填写分享期限！");
            return;
        }
        if (TextUtils.isEmpty(verifyDays)) {
            ToastUtil.showToast("请填写有效期！");
            return;
        }

        // Both times gain ":00", so a picker value in yyyy-MM-dd HH:mm form reaches the server as
        // yyyy-MM-dd HH:mm:ss. closeNetDialog runs on both completion and error. On error the
        // throwable's message is toasted and the form stays filled for another try.
        getApiWrapper(true).redpacketAdd(this, Float.parseFloat(price), Integer.parseInt(couponNum), targetUser,
                sendStartTime + ":00", sendEndTime + ":00", minAmountLimit, minAmount, dayNumLimit,
                Integer.parseInt(allNum), multiPreference, Integer.parseInt(shareDays), Integer.parseInt(verifyDays),
                afterPayAmount).subscribe(new Subscriber<Object>() {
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
                // The screen is asked to close first; the toast and the event still run, because
                // finish only schedules the close.
                finish();
                ToastUtil.showToast("创建成功！");
                //刷新红包列表
                EventBus.getDefault().post(new CouponRefreshEvent());
            }
        });
    }
}
