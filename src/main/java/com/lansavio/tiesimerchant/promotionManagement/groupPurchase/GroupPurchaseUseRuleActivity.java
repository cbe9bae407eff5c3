/*
 * Lets a merchant set the usage rules of a group-purchase deal and returns them to the caller as a
 * GroupChooseEvent. initView reads intent extras that decide whether the packing question and an
 * other-promotion notice appear. A sticky GroupRuleEvent, if present, prefills the rule fields and
 * views through setData. Each yes/no question stores 1 (no) or 2 (yes) in an int field through its
 * set*Type method, with -1 meaning unanswered. Time slots are picked from an hour wheel, shown as
 * checkboxes and mirrored in useTimeSlot. The save button runs checkData, which validates the
 * answers in a fixed order, posts the event and finishes. EventBus registration in initView is
 * paired with unregistration in onDestroy.
 */
package com.lansavio.tiesimerchant.promotionManagement.groupPurchase;

import android.app.Dialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.event.GroupChooseEvent;
import com.lansavio.tiesimerchant.module.event.GroupRuleEvent;
import com.lansavio.tiesimerchant.utils.DensityUtil;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupPurchaseUseRuleActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title; //标题
    @Bind(R.id.btn_no_order)
    TextView btn_no_order; //不用预约
    @Bind(R.id.btn_yes_order)
    TextView btn_yes_order; //提前预约
    @Bind(R.id.btn_no_more)
    TextView btn_no_more; //不叠加
    @Bind(R.id.ll_more)
    LinearLayout ll_more;
    @Bind(R.id.btn_yes_more)
    TextView btn_yes_more; //叠加次数
    @Bind(R.id.et_num)
    EditText et_num;
    @Bind(R.id.tv_use_num)
    TextView tv_use_num;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    /**
     * Its visibility, set from the isShowPack extra, is what checkData uses to decide whether a
     * packing answer is required.
     */
    @Bind(R.id.rg_pack)
    LinearLayout rg_pack; //可否打包
    @Bind(R.id.btn_no_pack)
    TextView btn_no_pack; //否
    @Bind(R.id.btn_yes_pack)
    TextView btn_yes_pack; //是
    @Bind(R.id.btn_no_discount)
    TextView btn_no_discount; //不共享
    @Bind(R.id.btn_yes_discount)
    TextView btn_yes_discount; //个人优惠同享
    /**
     * checkData tests this label's text, not useEndTime, to decide whether an end date was chosen;
     * both are written together by the picker and the event.
     */
    @Bind(R.id.tv_use_end_time)
    TextView tv_use_end_time; //到店使用截止日期
    @Bind(R.id.btn_no_time)
    TextView btn_no_time; //不限时
    @Bind(R.id.btn_yes_time)
    TextView btn_yes_time;
    @Bind(R.id.ll_time)
    LinearLayout ll_time;
    @Bind(R.id.cb_week)
    CheckBox cb_week; //周末不可用
    @Bind(R.id.cb_holiday)
    CheckBox cb_holiday; //法定节假日不可用
    @Bind(R.id.cb_work)
    CheckBox cb_work; //上下班高峰不可用
    @Bind(R.id.btn_all_day)
    RadioButton btn_all_day;
    @Bind(R.id.btn_only_time)
    RadioButton btn_only_time;
    @Bind(R.id.ll_use_time)
    LinearLayout ll_use_time;
    @Bind(R.id.tv_add_time)
    TextView tv_add_time;
    @Bind(R.id.rg_time_slot)
    RadioGroup rg_time_slot;
    @Bind(R.id.btn_sure)
    Button btn_sure;
    /**
     * Notice popup, shown only when a merchant picks sharing while haveOtherPreference is true;
     * tv_activity holds its HTML text.
     */
    @Bind(R.id.rl_root)
    RelativeLayout rl_root;
    @Bind(R.id.tv_activity)
    TextView tv_activity;
    @Bind(R.id.tv_know)
    TextView tv_know;
    /**
     * Panel for composing one time slot from et_start and et_end; ll_choose is the hour-wheel
     * overlay opened over it.
     */
    @Bind(R.id.rl_choose_time)
    LinearLayout rl_choose_time;

    @Bind(R.id.ll_choose)
    LinearLayout ll_choose;
    @Bind(R.id.lv_time)
    WheelView lv_time;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_sure)
    TextView tv_sure;
    @Bind(R.id.et_end)
    EditText et_end;
    @Bind(R.id.et_start)
    EditText et_start;
    @Bind(R.id.btn_no)
    Button btn_no;
    @Bind(R.id.btn_ok)
    Button btn_ok;

    private TimePickerView pvTime;
    /**
     * Holds the 24 hour labels, where the index equals the hour: index 0 is "0:00" and index 23 is
     * "23:00".
     */
    private List<String> mOptionsItems;

    /**
     * Tells tv_sure which field receives the wheel value: 1 writes et_start, 2 writes et_end.
     */
    private int showType = 1;
    /**
     * These four fields and sendTermId hold 1 for "no", 2 for "yes" and -1 for not yet answered.
     * checkData shows a toast and stops on -1.
     */
    private int sendTermId = -1;
    private int is_more = -1;
    private int is_pack = -1;
    private int is_discount = -1;
    private int is_time = -1;
    /**
     * The last wheel index reported by the listener. It stays 0 until the wheel is scrolled and
     * carries over between picking the start and the end time.
     */
    private int pos;
    /**
     * The decoded rule values posted on save; they are also filled from an incoming GroupRuleEvent
     * before setData redraws the views.
     */
    private boolean appointment;
    private boolean useMulti;
    private int useMultiNum;
    private boolean pack;
    private boolean multiPreference;
    private boolean useTimeLimit;
    private boolean useTimeWeekend;
    private boolean useTimeHoliday;
    private boolean isShowPack;
    private boolean useTimeWork;
    private String useEndTime;
    private boolean useTimeWholeDay;
    private boolean haveOtherPreference;  //是否有其它优惠没
    private String otherPreference;

    /**
     * Text of each checked slot checkbox in "start ~ end" form; checkbox listeners add and remove
     * entries as they toggle.
     */
    private List<String> useTimeSlot = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_group_purchase_use_rule;
    }

    @Override
    protected void initView() {
        // A stored sticky GroupRuleEvent is delivered during register(), so onEventMainThread and
        // setData can run before the rest of this method. The bound views must therefore already
        // exist when this method is called.
        EventBus.getDefault().register(this);
        tv_toolbar_title.setText("使用规则");
        // The launching intent must carry extras, since getExtras() is dereferenced directly for
        // all three values.
        isShowPack = getIntent().getExtras().getBoolean("isShowPack");
        haveOtherPreference = getIntent().getExtras().getBoolean("haveOtherPreference");
        otherPreference = getIntent().getExtras().getString("otherPreference");
        if (haveOtherPreference) {
            tv_activity.setText(Html.fromHtml(otherPreference));
        }
        // Hiding rg_pack also exempts the packing question from validation in checkData.
        if (isShowPack) {
            tv_tip.setVisibility(View.VISIBLE);
            rg_pack.setVisibility(View.VISIBLE);
        } else {
            tv_tip.setVisibility(View.GONE);
            rg_pack.setVisibility(View.GONE);
        }
        // Non-cyclic, so the wheel stops at 23:00 instead of wrapping back to 0:00.
        lv_time.setCyclic(false);
        initTimePicker();
        mOptionsItems = new ArrayList<>();
        mOptionsItems.add("0:00");
        mOptionsItems.add("1:00");
        mOptionsItems.add("2:00");
        mOptionsItems.add("3:00");
        mOptionsItems.add("4:00");
        mOptionsItems.add("5:00");
        mOptionsItems.add("6:00");
        mOptionsItems.add("7:00");
        mOptionsItems.add("8:00");
        mOptionsItems.add("9:00");
        mOptionsItems.add("10:00");
        mOptionsItems.add("11:00");
        mOptionsItems.add("12:00");
        mOptionsItems.add("13:00");
        mOptionsItems.add("14:00");
        mOptionsItems.add("15:00");
        mOptionsItems.add("16:00");
        mOptionsItems.add("17:00");
        mOptionsItems.add("18:00");
        mOptionsItems.add("19:00");
        mOptionsItems.add("20:00");
        mOptionsItems.add("21:00");
        mOptionsItems.add("22:00");
        mOptionsItems.add("23:00");
        lv_time.setAdapter(new ArrayWheelAdapter<>(mOptionsItems));
        // Only records the index; the value is applied when tv_sure is tapped.
        lv_time.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                pos = index;
            }
        });
        // The "add time" link appears only while the "specific times" radio button is checked.
        rg_time_slot.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.btn_only_time) {
                    tv_add_time.setVisibility(View.VISIBLE);
                } else {
                    tv_add_time.setVisibility(View.GONE);
                }
            }
        });

        // Focusing the count field selects stacking (type 2), so typing a count also answers the
        // question.
        et_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    setMoreType(2);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_use_end_time.setText(getTime(date));
                useEndTime = getTime(date);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            // Full width with zero side margins, anchored to the bottom edge of the dialog
            // container.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);// 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);// 改成Bottom,底部显示
            }
        }

    }

    /**
     * Formats as zero-padded year-month-day with no time part. The same string is shown and
     * posted.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Stores the type before updating views. A value other than 1 or 2 is stored but changes no
     * selection.
     */
    private void setSendTermType(int type) {
        this.sendTermId = type;
        switch (type) {
            case 1:
                //不用预约
                btn_no_order.setSelected(true);
                btn_yes_order.setSelected(false);
                break;
            case 2:
                //提前预约
                btn_no_order.setSelected(false);
                btn_yes_order.setSelected(true);
                break;
        }
    }

    /**
     * Type 1 makes et_num INVISIBLE, keeping its space in the layout; type 2 shows it and marks
     * the whole stacking row selected.
     */
    private void setMoreType(int type) {
        this.is_more = type;
        switch (type) {
            case 1:
                et_num.setVisibility(View.INVISIBLE);
                //不叠加
                btn_no_more.setSelected(true);
                ll_more.setSelected(false);
                btn_yes_more.setSelected(false);
                tv_use_num.setSelected(false);
                break;
            case 2:
                et_num.setVisibility(View.VISIBLE);
                //可叠加
                btn_no_more.setSelected(false);
                ll_more.setSelected(true);
                btn_yes_more.setSelected(true);
                tv_use_num.setSelected(true);
                break;
        }
    }

    private void setPackType(int type) {
        this.is_pack = type;
        switch (type) {
            case 1:
                //不可打包
                btn_no_pack.setSelected(true);
                btn_yes_pack.setSelected(false);
                break;
            case 2:
                //可打包
                btn_no_pack.setSelected(false);
                btn_yes_pack.setSelected(true);
                break;
        }
    }

    private void setDiscountType(int type) {
        this.is_discount = type;
        switch (type) {
            case 1:
                //不共享
                btn_no_discount.setSelected(true);
                btn_yes_discount.setSelected(false);
                break;
            case 2:
                //共享
                btn_no_discount.setSelected(false);
                btn_yes_discount.setSelected(true);


                break;
        }
    }

    /**
     * Besides the selection state, this shows or hides ll_time, which holds the weekend, holiday,
     * rush-hour and slot controls.
     */
    private void setTimeType(int type) {
        this.is_time = type;
        switch (type) {
            case 1:
                //不限时
                btn_no_time.setSelected(true);
                btn_yes_time.setSelected(false);
                ll_time.setVisibility(View.GONE);
                break;
            case 2:
                //限时
                btn_no_time.setSelected(false);
                btn_yes_time.setSelected(true);
                ll_time.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Checks are made in order and stop at the first failure with a toast, leaving the screen
     * open. The boolean fields already set by earlier steps keep their new values.
     */
    private void checkData() {
        //提前预约
        if (sendTermId == 1) {
            appointment = false;
        } else if (sendTermId == 2) {
            appointment = true;
        } else {
            ToastUtil.showToast("请选择是否需要预约!");
            return;
        }

        //可叠加使用
        if (is_more == 1) {
            useMulti = false;
        } else if (is_more == 2) {
            useMulti = true;
            String num = et_num.getText().toString().trim();
            // An empty count or exactly "0" is rejected; any other text goes to Integer.parseInt.
            if (TextUtils.isEmpty(num) || "0".equals(num)) {
                ToastUtil.showToast("请填写叠加张数");
                return;
            }
            useMultiNum = Integer.parseInt(num);
        } else {
            ToastUtil.showToast("请选择是否可叠加使用!");
            return;
        }

        // When the packing row is hidden, pack keeps its earlier value: false by default, or
        // whatever a GroupRuleEvent supplied.
        if (rg_pack.getVisibility() == View.VISIBLE) {
            //可否打包
            if (is_pack == 1) {
                pack = false;
            } else if (is_pack == 2) {
                pack = true;
            } else {
                ToastUtil.showToast("请选择是否支持打包!");
                return;
            }
        }

        //可否享受其他优惠
        if (is_discount == 1) {
            multiPreference = false;
        } else if (is_discount == 2) {
            multiPreference = true;
        } else {
            ToastUtil.showToast("请选择是否可享受其他优惠!");
            return;
        }
        if (TextUtils.isEmpty(tv_use_end_time.getText())) {
            ToastUtil.showToast("请选择到店使用时间");
            return;
        }
        //限制使用时段
        if (is_time == 1) {
            //不限时
            useTimeLimit = false;
        } else if (is_time == 2) {
            useTimeLimit = true;
        } else {
            ToastUtil.showToast("请选择可使用时段!");
            return;
        }
        // The three checkboxes are read whether or not a time limit was chosen, so their states
        // are posted either way.
        if (cb_week.isChecked()) {
            useTimeWeekend = true;
        } else {
            useTimeWeekend = false;
        }
        if (cb_holiday.isChecked()) {
            useTimeHoliday = true;
        } else {
            useTimeHoliday = false;
        }
        if (cb_work.isChecked()) {
            useTimeWork = true;
        } else {
            useTimeWork = false;
        }
        if (btn_all_day.isChecked()) {
            useTimeWholeDay = true;
        } else {
            useTimeWholeDay = false;
        }
        // With a time limit selected, one of the two radio buttons must be checked.
        if (btn_yes_time.isSelected() && !useTimeWholeDay && !btn_only_time.isChecked()) {
            ToastUtil.showToast("请选择使用时段限制");
            return;
        }
        // The "specific times" choice also needs at least one checked slot in useTimeSlot.
        if (btn_yes_time.isSelected() && btn_only_time.isChecked() && useTimeSlot.size() <= 0) {
            ToastUtil.showToast("请添加可使用时段");
            return;
        }
        // Copies the slot list into the array form the event takes, logging each entry.
        String[] useTimeSlotList = new String[useTimeSlot.size()];
        for (int i = 0; i < useTimeSlot.size(); i++) {
            useTimeSlotList[i] = useTimeSlot.get(i);
            LogUtils.e(useTimeSlotList[i]);
        }
        // Argument order follows the GroupChooseEvent constructor; useTimeWork comes after the
        // slot array, not beside the other day flags.
        EventBus.getDefault().post(new GroupChooseEvent(
                appointment,
                useMulti,
                useMultiNum,
                pack,
                multiPreference,
                useTimeLimit,
                useTimeWeekend,
                useTimeHoliday,
                useTimeWholeDay,
                useTimeSlotList,
                useTimeWork,
                useEndTime));
        // Closes the screen only after the event has been posted, so subscribers receive the rules
        // first.
        finish();
    }

    /**
     * Maps the boolean fields back onto the views. The checkboxes and the whole-day button are
     * only ever set to checked here, never cleared, and one checkbox is rebuilt per stored slot.
     */
    private void setData() {
        if (appointment) {
            setSendTermType(2);
        } else {
            setSendTermType(1);
        }
        if (useMulti) {
            setMoreType(2);
            et_num.setText(String.valueOf(useMultiNum));
        } else {
            setMoreType(1);
        }
        if (pack) {
            setPackType(2);
        } else {
            setPackType(1);
        }
        if (multiPreference) {
            setDiscountType(2);
        } else {
            setDiscountType(1);
        }
        if (useTimeLimit) {
            setTimeType(2);
            ll_time.setVisibility(View.VISIBLE);
        } else {
            setTimeType(1);
            ll_time.setVisibility(View.GONE);
        }
        if (useTimeWeekend) {
            cb_week.setChecked(true);
        }
        if (useTimeHoliday) {
            cb_holiday.setChecked(true);
        }
        if (useTimeWork) {
            cb_work.setChecked(true);
        }
        if (useTimeWholeDay) {
            btn_all_day.setChecked(true);
        }
        if (useTimeSlot != null && useTimeSlot.size() > 0) {
            btn_only_time.setChecked(true);
            tv_add_time.setVisibility(View.VISIBLE);
            for (int i = 0; i < useTimeSlot.size(); i++) {
                CheckBox checkBox = new CheckBox(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = DensityUtil.dip2px(15);
                params.bottomMargin = DensityUtil.dip2px(5);
                checkBox.setPadding(DensityUtil.dip2px(10), 0, 0, 0);
                checkBox.setLayoutParams(params);
                // setChecked runs before the listener is attached, so restoring the checked state
                // does not add a second copy of the text to useTimeSlot.
                checkBox.setChecked(true);
                checkBox.setButtonDrawable(R.drawable.selector_checkbox);
                checkBox.setText(useTimeSlot.get(i));
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        String content = buttonView.getText().toString();
                        if (isChecked) {
                            useTimeSlot.add(content);
                        } else {
                            // remove(Object) deletes only the first matching entry, so one uncheck
                            // removes one copy of a duplicated slot.
                            if (useTimeSlot.contains(content))
                                useTimeSlot.remove(content);
                        }
                    }
                });
                ll_use_time.addView(checkBox);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_ok, R.id.tv_sure, R.id.btn_no, R.id.et_start, R.id.et_end, R.id.btn_no_order, R.id.btn_yes_order, R.id.btn_no_more, R.id.ll_more, R.id.btn_no_pack, R.id.btn_yes_pack, R.id.btn_no_discount, R.id.btn_yes_discount, R.id.btn_no_time, R.id.btn_yes_time, R.id.tv_add_time, R.id.btn_sure, R.id.tv_know, R.id.tv_use_end_time})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure: //保存
                checkData();
                break;
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.btn_ok: //确定
                // Confirms the slot panel. Both times must be filled, and the new slot is added as
                // a checked checkbox and recorded in useTimeSlot.
                String start = et_start.getText().toString();
                String end = et_end.getText().toString();
                if (TextUtils.isEmpty(start)) {
                    ToastUtil.showToast("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(end)) {
                    ToastUtil.showToast("请选择结束时间");
                    return;
                }
                rl_choose_time.setVisibility(View.GONE);
                CheckBox checkBox = new CheckBox(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = DensityUtil.dip2px(15);
                params.bottomMargin = DensityUtil.dip2px(5);
                checkBox.setPadding(DensityUtil.dip2px(10), 0, 0, 0);
                checkBox.setLayoutParams(params);
                checkBox.setChecked(true);
                checkBox.setButtonDrawable(R.drawable.selector_checkbox);
                checkBox.setText(start + " ~ " + end);
                // The text is recorded directly because the listener below is attached after
                // setChecked(true) and so never fires for the initial state.
                useTimeSlot.add(checkBox.getText().toString());
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        String content = buttonView.getText().toString();
                        if (isChecked) {
                            useTimeSlot.add(content);
                        } else {
                            if (useTimeSlot.contains(content))
                                useTimeSlot.remove(content);
                        }
                    }
                });
                ll_use_time.addView(checkBox);
                // Clears both fields so the next slot starts empty.
                et_end.setText("");
                et_start.setText("");
                break;
            case R.id.tv_sure: //确定
                // Writes the label at the wheel index into the field chosen by showType; for
                // example, pos 9 puts "9:00" into et_start when showType is 1.
                if (showType == 1)
                    et_start.setText(mOptionsItems.get(pos));
                else if (showType == 2)
                    et_end.setText(mOptionsItems.get(pos));
                ll_choose.setVisibility(View.GONE);
                break;

            case R.id.tv_use_end_time:
                // pvTime is built in initView, so the null check only skips the picker if that has
                // not yet run.
                if (pvTime != null) {
                    pvTime.show();
                }
                break;

            case R.id.et_start:
                ll_choose.setVisibility(View.VISIBLE);
                showType = 1;
                tv_title.setText("选择开始时间");
                break;
            case R.id.et_end:
                showType = 2;
                ll_choose.setVisibility(View.VISIBLE);
                tv_title.setText("选择结束时间");
                break;

            case R.id.btn_no_order: //不用预约
                setSendTermType(1);
                break;
            case R.id.btn_yes_order: //提前预约
                setSendTermType(2);
                break;
            case R.id.btn_no_more: //不叠加
                setMoreType(1);
                break;
            case R.id.ll_more: //叠加次数
                setMoreType(2);
                break;

            case R.id.btn_no_pack: //否
                setPackType(1);
                break;
            case R.id.btn_yes_pack: //是
                setPackType(2);
                break;

            case R.id.btn_no_discount: //不可享受其它优惠
                setDiscountType(1);
                break;
            case R.id.btn_yes_discount: //可以享受其它优惠
                // The notice popup appears only when other promotions exist, but the sharing
                // answer is set to 2 either way.
                if (haveOtherPreference) {
                    rl_root.setVisibility(View.VISIBLE);
                }
                setDiscountType(2);
                break;
            case R.id.btn_no_time: //不限时
                setTimeType(1);
                break;
            case R.id.btn_yes_time: //限时
                setTimeType(2);
                break;
            case R.id.tv_add_time:
                rl_choose_time.setVisibility(View.VISIBLE);
                break;
            // Closes the slot panel without adding anything; any times already typed stay in the
            // fields.
            case R.id.btn_no:
                rl_choose_time.setVisibility(View.GONE);
                break;
            case R.id.tv_know: //知道了
                rl_root.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sticky, so a GroupRuleEvent posted before this screen registered is still delivered, on the
     * main thread because it updates views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupRuleEvent event) {
        appointment = event.isAppointment();
        useMulti = event.isUseMulti();
        useMultiNum = event.getUseMultiNum();
        pack = event.isPack();
        multiPreference = event.isMultiPreference();
        useTimeLimit = event.isUseTimeLimit();
        useTimeWeekend = event.isUseTimeWeekend();
        useTimeHoliday = event.isUseTimeHoliday();
        useTimeWork = event.isUseTimeWork();
        useEndTime = event.getUseEndTime();
        useTimeWholeDay = event.isUseTimeWholeDay();
        tv_use_end_time.setText(useEndTime);
        // Slots are copied only when not whole-day, and they are appended to any already in
        // useTimeSlot rather than replacing them.
        if (!useTimeWholeDay) {
            String[] times = event.getUseTimeSlot();
            if (useTimeSlot == null) {
                useTimeSlot = new ArrayList<>();
            }
            for (int i = 0; times != null && i < times.length; i++) {
                useTimeSlot.add(times[i]);
            }
        }
        // Runs after every field is assigned, so setData sees the complete incoming state.
        setData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only after the superclass teardown, ending delivery of sticky and later
        // events to this activity.
        EventBus.getDefault().unregister(this);
    }
}
