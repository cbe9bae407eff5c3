/*
 * Collects the settings for a new discount coupon and submits them through the app's API wrapper.
 * Four int selection states start at -1, meaning "not chosen": send condition, use threshold,
 * quantity mode and validity. They are set only through the set…Type methods, which also toggle
 * the matching widgets' selected look. Clicks routed by onClick and focus listeners on the input
 * fields drive those methods. initView presets the send condition from the launching intent, and
 * initData loads the merchant's other-preference text into the tip view. finishSubmit validates
 * the form, maps each selection to its API value and, on success, closes the screen and posts
 * CouponRefreshEvent.
 */
package com.lansavio.tiesimerchant.promotionManagement.coupon;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.GroupAddGoodsData;
import com.lansavio.tiesimerchant.module.event.CouponRefreshEvent;
import com.lansavio.tiesimerchant.utils.MoneyTextWatcher;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 创建优惠券
 */

public class CreateCouponActivity extends BaseActivity{

    @Bind(R.id.iv_back)
    ImageView iv_back;//返回按钮
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;//标题
    @Bind(R.id.et_price)
    EditText et_price;//优惠券面值
    /**
     * Despite the rb prefix this is a TextView. Its chosen state is the view's selected flag,
     * which setSendTermType keeps exclusive across the three send options.
     */
    @Bind(R.id.rb_news_user)
    TextView rb_news_user;//新用户 发放条件
    @Bind(R.id.rb_all_user)
    TextView rb_all_user;//老用户  发放条件
    @Bind(R.id.rb_pay_user)
    TextView rb_pay_user;//消费用户  发放条件
    @Bind(R.id.et_pay_num)
    EditText et_pay_num;//消费金额  发放条件
    @Bind(R.id.ll_pay_user)
    LinearLayout ll_pay_user;//消费用户 布局
    @Bind(R.id.tv_pay_user)
    TextView tv_pay_user;//消费用户 文字
    @Bind(R.id.et_send_start_time)
    EditText et_send_start_time;//发放开始时间
    @Bind(R.id.et_send_end_time)
    EditText et_send_end_time;//发放结束时间
    @Bind(R.id.ll_use_term)
    LinearLayout ll_use_term;//“满”布局
    @Bind(R.id.rb_use_term)
    TextView rb_use_term;//“满”  使用条件
    @Bind(R.id.et_term_price)
    EditText et_term_price;//满xx 金额
    @Bind(R.id.tv_term_price)
    TextView tv_term_price;//满xx
    @Bind(R.id.rb_no_term)
    TextView rb_no_term;//无门槛  使用条件
    @Bind(R.id.ll_all_num)
    LinearLayout ll_all_num;//总数量可发
    @Bind(R.id.rb_all_num)
    TextView rb_all_num;//总数量可发   发放数量
    @Bind(R.id.et_all_num)
    EditText et_all_num;//总数量可发数量
    @Bind(R.id.tv_all_num)
    TextView tv_all_num;//总数量可发 文字
    @Bind(R.id.ll_day_num)
    LinearLayout ll_day_num;//每日可发
    @Bind(R.id.rb_day_num)
    TextView rb_day_num;//每日可发   发放数量
    @Bind(R.id.et_day_num)
    EditText et_day_num;//每日可发 数量
    @Bind(R.id.tv_day_num)
    TextView tv_day_num;//每日可发 文字
    @Bind(R.id.ll_custom)
    LinearLayout ll_custom;//有效期布局
    @Bind(R.id.tv_custom_tip)
    TextView tv_custom_tip;//有效期提示
    @Bind(R.id.rb_one)
    TextView rb_one;//有效期 1天
    @Bind(R.id.rb_three)
    TextView rb_three;//有效期 3天
    @Bind(R.id.rb_seven)
    TextView rb_seven;//有效期 7天
    @Bind(R.id.rb_custom)
    TextView rb_custom;//有效期  自定义文字
    @Bind(R.id.et_custom)
    EditText et_custom;//有效期  自定义内容
    /**
     * The only option group using real radio buttons; its state is read once, at submit, through
     * rb_yes_give.isChecked().
     */
    @Bind(R.id.rg_give)
    RadioGroup rg_give;//是否赠送其他优惠
    @Bind(R.id.rb_no_give)
    RadioButton rb_no_give;//是否赠送其他优惠 否
    @Bind(R.id.rb_yes_give)
    RadioButton rb_yes_give;//是否赠送其他优惠 是
    @Bind(R.id.btn_finish)
    Button btn_finish;//完成
    @Bind(R.id.rl_root)
    RelativeLayout rl_root;//提示布局
    @Bind(R.id.tv_activity)
    TextView tv_activity;//提示语句
    @Bind(R.id.tv_know)
    TextView tv_know;//知道了

    /**
     * Holds the intent's coupon type and is only read in initView; it stays 0 when no extras are
     * passed.
     */
    private int type;
    /**
     * Set to 1 or 2 just before the picker is shown. At its initial 0, a time selection writes
     * into neither field.
     */
    private int chooseType;//记录选择的时间类型  开始时间 或结束时间
    private TimePickerView pvTime;
    /**
     * These four ints are the form's real choice state; the views' selected flags only mirror
     * them. finishSubmit rejects any that is still -1 with a toast.
     */
    int sendNum=-1;//发放数量  1:全部   2：每日
    int useTerm=-1;//使用门槛  1:有    2：无
    int sendTermId = -1;//发放条件 1:新用户  2：全部用户  3：消费用户
    int timeTerm=-1;//有效期 1:1天 2:3天 3:7天 4:自定义天数
    /**
     * Filled only by a successful merchantPreference response; false otherwise, in which case the
     * tip text is left as the layout supplies it.
     */
    private boolean haveOtherPreference;//判断是否有其他优惠
    private String otherPreference;//返回文字 申明其他优惠内容

    @Override
    protected int setLayoutId() {
        return R.layout.activity_create_coupon;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText(R.string.create_coupon);
        et_price.setFocusable(true);
        et_price.requestFocus();//获得焦点
        // Only the face value gets this watcher. The other amount inputs are parsed as typed in
        // finishSubmit.
        et_price.addTextChangedListener(new MoneyTextWatcher(et_price));//保留两位小数

        // The picker is built once here and reused for both the start and end time fields.
        initTimePicker();
        //获得传递过来的优惠券类型
        Bundle bundle = getIntent().getExtras();
        // Without extras, type stays 0 and no send condition is preset, so the user must pick one
        // before submitting.
        if (null != bundle){
            // The intent's numbering differs from sendTermId's. Type 2 maps to send condition 3
            // and type 3 to condition 2; for example, type 3 selects the all-users option. Any
            // other value leaves sendTermId at -1.
            type = bundle.getInt("type");//优惠券类型 1：新客户  2：消费  3：老客户
            if (1 == type){
                setSendTermType(1);//发放条件 新用户
            }else if (2 == type){
                setSendTermType(3);//发放条件 消费用户
            }else if (3 == type){
                setSendTermType(2);//发放条件 老用户
            }
        }

        //总数量可发
        et_all_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing an amount input selects the option it belongs to, so typing a number
                // also chooses that option without a separate tap on its row. Losing focus changes
                // nothing.
                if (hasFocus){
                    setSendNumType(1);//发放数量
                }
            }
        });
        //每日可发焦点监听
        et_day_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    setSendNumType(2);//发放数量
                }
            }
        });
        //使用门槛 满零零
        et_term_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    setUseTermType(1);//使用条件
                }
            }
        });
        //发放条件 消费
        et_pay_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    setSendTermType(3);//发放条件 消费用户
                }
            }
        });
        //有效期 自定义
        et_custom.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    setTimeTermType(4);//有效期 自定义
                }
            }
        });
    }

    @Override
    protected void initData() {
        merchantPreference();
    }

    //时间控件初始化
    private void initTimePicker() {
        // The selection callback routes the date by chooseType, not by the view argument. setType
        // enables year, month, day, hour and minute and hides seconds. That matches getTime's
        // minute-level pattern and the ":00" appended at submit.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (1 == chooseType){//点击开始时间
                    et_send_start_time.setText(getTime(date));
                }else if (2== chooseType){//点击结束时间
                    et_send_end_time.setText(getTime(date));
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true).build();
        /*dialog模式下，设置ContentContainer的位置*/
        Dialog mDialog = pvTime.getDialog();
        // Only in dialog mode does the picker have a dialog. This block widens its content to full
        // width, anchors it at the bottom and gives the window a slide animation and bottom
        // gravity.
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

    /**
     * 格式化时间显示
     */
    private String getTime(Date date) {
        // Produces year-month-day hour:minute text with no seconds. finishSubmit sends this field
        // text with ":00" added, so the two must keep the same pattern.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * 发放数量选择
     * @param type:类型   1:总数量可发   2：每日可发
     */
    private void setSendNumType(int type) {
        // The state is stored before the switch, so even a value with no case would be recorded.
        // Only 1 and 2 are ever passed.
        sendNum = type;
        // Each case sets all six quantity views, so the row, label and text of exactly one mode
        // appear selected.
        switch (type){
            case 1:
                ll_all_num.setSelected(true);
                rb_all_num.setSelected(true);
                tv_all_num.setSelected(true);//总数字发放数量
                ll_day_num.setSelected(false);
                rb_day_num.setSelected(false);//每日数量发放数量
                tv_day_num.setSelected(false);

                break;
            case 2:
                ll_all_num.setSelected(false);
                rb_all_num.setSelected(false);//总数量发放数量
                tv_all_num.setSelected(false);
                ll_day_num.setSelected(true);
                rb_day_num.setSelected(true);//每日数量发放数量
                tv_day_num.setSelected(true);

                break;
        }
    }

    /**
     * 使用门槛选择
     * @param type 1:有  2：无门槛
     */
    private void setUseTermType(int type) {
        // 1 selects the threshold row and its label and price views; 2 selects only the
        // no-threshold option. Both cases update all four views, so the two never show as selected
        // together.
        useTerm = type;
        switch (type){
            case 1:
                ll_use_term.setSelected(true);
                rb_use_term.setSelected(true);
                tv_term_price.setSelected(true);
                rb_no_term.setSelected(false);
                break;
            case 2:
                ll_use_term.setSelected(false);
                rb_use_term.setSelected(false);
                tv_term_price.setSelected(false);
                rb_no_term.setSelected(true);
                break;
        }
    }

    /**
     * 发放条件选择
     * @param type 1：新用户 2：全部用户 3：消费用户
     */
    private void setSendTermType(int type) {
        // Case 3 selects the whole paying-user row, its label and text; cases 1 and 2 select a
        // single view. Every case clears the other options.
        sendTermId = type;
        switch (type){
            case 1:
                rb_news_user.setSelected(true);//新用户
                rb_all_user.setSelected(false);
                ll_pay_user.setSelected(false);
                rb_pay_user.setSelected(false);
                tv_pay_user.setSelected(false);
                break;
            case 2:
                rb_news_user.setSelected(false);
                rb_all_user.setSelected(true);//老用户
                ll_pay_user.setSelected(false);
                rb_pay_user.setSelected(false);
                tv_pay_user.setSelected(false);
                break;
            case 3:
                //消费用户
                rb_news_user.setSelected(false);
                rb_all_user.setSelected(false);
                ll_pay_user.setSelected(true);
                rb_pay_user.setSelected(true);
                tv_pay_user.setSelected(true);
                break;

        }
    }

    /**
     * 有效期选择
     * @param type 1：1天 2：3天 3：7天 4:自定义
     */
    private void setTimeTermType(int type) {
        // Cases 1 to 3 are fixed day counts and case 4 is custom. finishSubmit converts 1, 2 and 3
        // to 1, 3 and 7 days.
        timeTerm=type;
        switch (type){
            case 1:
                rb_one.setSelected(true);//1天
                rb_three.setSelected(false);
                rb_seven.setSelected(false);
                ll_custom.setSelected(false);
                rb_custom.setSelected(false);
                tv_custom_tip.setSelected(false);
                break;
            case 2:
                rb_one.setSelected(false);
                rb_three.setSelected(true);//3天

                rb_seven.setSelected(false);
                ll_custom.setSelected(false);
                rb_custom.setSelected(false);
                tv_custom_tip.setSelected(false);
                break;
            case 3:
                rb_one.setSelected(false);
                rb_three.setSelected(false);
                rb_seven.setSelected(true);//7天
                ll_custom.setSelected(false);
                rb_custom.setSelected(false);
                tv_custom_tip.setSelected(false);
                break;
            case 4:
                //自定义
                rb_one.setSelected(false);
                rb_three.setSelected(false);
                rb_seven.setSelected(false);
                ll_custom.setSelected(true);
                rb_custom.setSelected(true);
                tv_custom_tip.setSelected(true);
                break;
        }
    }

    /**
     * 点击展示
     * @param view 控件
     */
    @OnClick({R.id.iv_back,R.id.et_send_start_time,R.id.et_send_end_time,R.id.rb_news_user,R.id.rb_all_user,
            R.id.ll_pay_user,R.id.ll_all_num,R.id.ll_day_num,R.id.ll_use_term,R.id.rb_no_term,R.id.rb_one,R.id.rb_three,
            R.id.rb_seven,R.id.ll_custom,R.id.btn_finish,R.id.tv_know})
    void onClick(View view){
        // Every bound click listener calls this method, and the id decides the branch. Ids with no
        // case fall through without effect.
        switch (view.getId()){
            case R.id.iv_back:
                //返回
                finish();
                break;
            case R.id.et_send_start_time:
                //发放开始时间
                chooseType = 1;
                // chooseType must be set before show, because the picker's selection callback
                // reads it to decide which field to fill.
                pvTime.show(view);
                break;
            case R.id.et_send_end_time:
                //发放结束时间
                chooseType = 2;
                pvTime.show(view);
                break;
            case R.id.rb_news_user:
                //新用户
                setSendTermType(1);
                break;
            case R.id.rb_all_user:
                //老用户
                setSendTermType(2);
                break;
            case R.id.ll_pay_user:
                //消费用户
                setSendTermType(3);
                break;
            case R.id.ll_all_num:
                //总数量可发
                setSendNumType(1);
                break;
            case R.id.ll_day_num:
                //每日可发
                setSendNumType(2);
                break;
            case R.id.ll_use_term:
                //有门槛
                setUseTermType(1);
                break;
            case R.id.rb_no_term:
                //无门槛
                setUseTermType(2);
                break;
            case R.id.rb_one:
                //1天
                setTimeTermType(1);
                break;
            case R.id.rb_three:
                //3天
                setTimeTermType(2);
                break;
            case R.id.rb_seven:
                //7天
                setTimeTermType(3);
                break;
            case R.id.ll_custom:
                //自定义
                setTimeTermType(4);
                break;
            case R.id.btn_finish:
                //完成按钮
                finishSubmit();
                break;
            case R.id.tv_know:
                //提示已知晓
                rl_root.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 查询商家其他优惠
     */
    private void merchantPreference() {
        // Results arrive only through onNext. Errors and completion are ignored, so a failed query
        // leaves haveOtherPreference false and no message is shown.
        getApiWrapper(false).merchantPreference(this).subscribe(new Subscriber<GroupAddGoodsData>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GroupAddGoodsData groupAddGoodsData) {
                // Both values are stored, but only tv_activity uses the text, parsed as HTML so
                // markup in the server string is rendered.
                haveOtherPreference = groupAddGoodsData.isHaveOtherPreference();//判断是否有其他优惠
                otherPreference = groupAddGoodsData.getOtherPreference();//返回文字 申明其他优惠内容
                if (haveOtherPreference){
                    tv_activity.setText(Html.fromHtml(otherPreference));
                }
            }

        });
    }

    /**
     * 完成提交
     */
    private void finishSubmit() {
        //获取优惠券面值
        String price = et_price.getText().toString().trim();
        //获取发放开始时间
        String sendStartTime = et_send_start_time.getText().toString();
        //获取发放结束时间
        String sendEndTime = et_send_end_time.getText().toString();
        //获取发放条件 用户（老客户 新客户 消费用户）
        String  targetUser;
        //消费触发
        float afterPayAmount = 0;
        //使用条件 金额
        String termPrice;
        //使用门槛 否（无门槛）是
        boolean minAmountLimit;
        //发放数量 为每天全部 限制
        int totalNum;
        //发放数量 false(总数量可发) true:（每日可发）
        boolean dayNumLimt;
        //组合商品的优惠是否与其他优惠活动同享
        boolean multiPreference = false;
        //true:同时赠送技术券 false:不可同时领取
        boolean giveOtherUser = rb_yes_give.isChecked();
        //有效期
        int time_term;
        //自定义有效期
        String customNum;

        // Checks run in form order and stop at the first failure, so the user sees one toast at a
        // time.
        if (TextUtils.isEmpty(price)){
            ToastUtil.showToast("优惠券面值不能为空！");
            return;
        }

        if (TextUtils.isEmpty(sendStartTime)){
            ToastUtil.showToast("发放开始时间不能为空！");
            return;
        }

        if (TextUtils.isEmpty(sendEndTime)){
            ToastUtil.showToast("发放结束时间不能为空！");
            return;
        }

        // Maps sendTermId to the API's target-user string. Only the paying-user case reads and
        // checks an amount, so afterPayAmount stays 0 for the other two.
        if (sendTermId == 1){
            targetUser = "NewUser";
        }else if (sendTermId == 2){
            targetUser = "AllUser";
        }else if (sendTermId == 3){
            //发放方式： AfterPay  消费
            targetUser = "AfterPay";
            String payAmount = et_pay_num.getText().toString().trim();
            // Empty and unparseable text both give the same prompt. For example, "abc" is caught
            // below and shows this message rather than crashing.
            if (TextUtils.isEmpty(payAmount)){
                ToastUtil.showToast("设置满多少可以发放！");
                return;
            }else{
                try {
                    afterPayAmount = Float.parseFloat(payAmount);
                } catch (NumberFormatException e) {
                    ToastUtil.showToast("设置满多少可以发放！");
                    return;
                }
                // Zero is rejected along with negatives: "0" parses to 0.0 and fails this test.
                if (afterPayAmount <=0 ){
                    ToastUtil.showToast("发放条件金额不能小于0");
                    return;
                }
            }
        }else{
            ToastUtil.showToast("请选择发放条件!");
            return;
        }

        // Read before the branch but only kept when a threshold is chosen; the no-threshold case
        // overwrites it.
        termPrice = et_term_price.getText().toString().trim();

        // With a threshold, the text must parse to a positive float; an empty field, 0, a negative
        // number or non-numeric text each stops the submit.
        if (useTerm == 1){
            //有门槛
            minAmountLimit  = true;
            if (TextUtils.isEmpty(termPrice)){
                ToastUtil.showToast("请填写满多少元可用");
                return;
            }else{
                try {
                    if (Float.parseFloat(termPrice) <= 0){
                        ToastUtil.showToast("使用条件金额不能小于0");
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtil.showToast("请填写满多少元可用");
                    return;
                }
            }

        }else if (useTerm == 2){
            //无门槛
            minAmountLimit=false;
            // Set to "0" so the later Float.parseFloat(termPrice) in the API call always has a
            // number. The request then carries false and 0.0 for the threshold.
            termPrice = "0";

        }else{
            ToastUtil.showToast("请选择使用条件！");
            return;
        }

        // Both counts are read, but only the one for the chosen mode is used. The same totalNum
        // parameter carries either a total or a per-day count, and dayNumLimt tells them apart.
        String allNum = et_all_num.getText().toString().trim();

        String dayNum = et_day_num.getText().toString().trim();

        if (sendNum == 1){
            //总数量可发
            dayNumLimt = false;
            if (TextUtils.isEmpty(allNum)){
                ToastUtil.showToast("请填写总数量");
                return;
            }else{
             // Only emptiness is checked before this parse, unlike the amount fields above.
             totalNum = Integer.parseInt(allNum);
            }
        }else if (sendNum == 2){
            //每日可发
            dayNumLimt = true;
            if (TextUtils.isEmpty(dayNum)){
                ToastUtil.showToast("请填写每天发放量");
                return;
            }else{
                totalNum = Integer.parseInt(dayNum);
            }
        }else{
            ToastUtil.showToast("请选择发放数量！");
            return;
        }

        customNum = et_custom.getText().toString().trim();


        // Converts the validity choice to days: choice 2 becomes 3 and choice 3 becomes 7. A
        // custom entry is sent as the typed number.
        if (timeTerm == 1){
            //1天
            time_term = 1;
        }else if (timeTerm == 2){
            //3天
            time_term = 3;
        }else if (timeTerm == 3){
            //7天
            time_term = 7;
        }else if (timeTerm == 4){
            //自定义
            if (TextUtils.isEmpty(customNum)){
                ToastUtil.showToast("请填写有效期！");
                return;
            }else{
                time_term = Integer.parseInt(customNum);
            }

        }else{
            ToastUtil.showToast("请选择有效期！");
            return;
        }

        // ":00" is appended to both times to add seconds. multiPreference is sent as false on
        // every submit. closeNetDialog runs on both completion and error.
        getApiWrapper(true).discountCouponAdd(this,Double.parseDouble(price),targetUser,
                sendStartTime + ":00",sendEndTime + ":00",minAmountLimit,Float.parseFloat(termPrice),dayNumLimt,totalNum,
                multiPreference,giveOtherUser,time_term,afterPayAmount).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                // Dismisses the progress shown for this request on completion; the error path
                // below does the same, since onCompleted does not follow an error.
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                // The server or network message is shown as given.
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());

            }

            @Override
            public void onNext(Object object) {
                // finish only schedules the screen's close, so the toast and the refresh event
                // below still run.
                finish();
                // The coupon list is told to reload through the event bus, so that screen must be
                // registered for CouponRefreshEvent to see the new coupon.
                ToastUtil.showToast("创建成功！");
                //设置状态，刷新优惠券管理页面的最新数据
                EventBus.getDefault().post(new CouponRefreshEvent());

            }

        });

    }
}
