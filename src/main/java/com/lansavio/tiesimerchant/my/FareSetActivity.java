/*
 * Screen where a store edits its delivery mode, delivery hours, minimum order, delivery range and
 * fare rule. initView copies the current settings from the launching intent's extras into fields
 * and widgets, then applies the delivery mode with setType and the fare rule with setChooseType.
 * It also builds an hour-and-minute picker and a map that draws the delivery range as a circle.
 * Taps go through onClick, where the two time fields share one picker and chooseType tells the
 * picker callback which field to fill. submit validates the inputs for the chosen mode and rule,
 * returns every value to the caller with RESULT_OK and closes the screen.
 */
package com.lansavio.tiesimerchant.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.lansavio.tiesimerchant.eatOrder.PrinterManageActivity;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.tencentmap.mapsdk.map.UiSettings;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FareSetActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_other)
    TextView tv_other;
    @Bind(R.id.tv_express)
    TextView tv_express;
    @Bind(R.id.tv_seller)
    TextView tv_seller;
    @Bind(R.id.ll_basic)
    LinearLayout ll_basic;
    @Bind(R.id.et_send_start_time)
    EditText et_send_start_time;
    @Bind(R.id.et_send_end_time)
    EditText et_send_end_time;
    @Bind(R.id.et_price)
    EditText et_price;
    @Bind(R.id.et_scope)
    EditText et_scope;
    @Bind(R.id.tv_all)
    TextView tv_all;
    @Bind(R.id.ll_limit_all)
    LinearLayout ll_limit_all;
    @Bind(R.id.tv_all_limit)
    TextView tv_all_limit;
    @Bind(R.id.et_all)
    EditText et_all;
    @Bind(R.id.ll_fare)
    LinearLayout ll_fare;
    @Bind(R.id.tv_fare_num)
    TextView tv_fare_num;
    @Bind(R.id.et_fare_num)
    EditText et_fare_num;
    @Bind(R.id.et_all_price)
    EditText et_all_price;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.ll_printer)
    LinearLayout ll_printer;
    @Bind(R.id.ll_printer2)
    LinearLayout ll_printer2;
    @Bind(R.id.mapview)
    MapView mapview;
    /**
     * Holds "Free", "LimitFree" or "Fixed" once setChooseType has run. The value taken from the
     * extras is only used to choose among these three.
     */
    private String fareType;
    private String deliveryType;
    /**
     * amount is the fare charged and limitAmount is the order total for the LimitFree rule; submit
     * overwrites them from the inputs.
     */
    private float amount,limitAmount;
    private TencentMap tencentMap;
    private TimePickerView pvTime;
    private String fareStr;//页面上用的文字
    /**
     * Stays null when the store has no coordinates, and the scope watcher checks for that before
     * resizing.
     */
    private Circle circle;
    private String latitude,longitude;
    /**
     * setType reacts only to these two values.
     */
    private final String EXPRESS = "Express";
    private final String MERCHANT = "Merchant";
    private int chooseType;//时间选择：1 开始时间 2 结束时间


    @Override
    protected int setLayoutId() {
        return R.layout.activity_fare_set;
    }

    /**
     * Each lifecycle override forwards to the map view, which needs these calls to manage its own
     * rendering and resources.
     */
    @Override
    protected void onDestroy() {
        mapview.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mapview.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapview.onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        mapview.onStop();
        super.onStop();
    }

    /**
     * BaseActivity.onCreate sets the layout, binds the views and runs initView and initData; the
     * bound map view then gets its onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapview.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The toolbar's spare text view is turned into the save button, and its tap runs submit.
        tv_other.setVisibility(View.VISIBLE);
        tv_other.setText("保存");
        tv_toolbar_title.setText("运费设置");

        // Precondition: deliveryType must be non-null, since setType switches on it.
        Bundle bundle = getIntent().getExtras();
        fareType = bundle.getString("fareType");
        amount = bundle.getFloat("amount");
        limitAmount = bundle.getFloat("limitAmount");
        deliveryType = bundle.getString("deliveryType");
        et_send_start_time.setText(bundle.getString("startTime"));
        et_send_end_time.setText(bundle.getString("endTime"));
        // Missing keys fall back to 0 for getInt and getFloat, so a new store shows "0" for scope
        // and "0.0" for price.
        et_scope.setText(bundle.getInt("scope") + "");
        et_price.setText(bundle.getFloat("price") + "");
        latitude = bundle.getString("latitude");
        longitude = bundle.getString("longitude");

        setType(deliveryType);
        // Example: fareType "LimitFree", amount 5 and limitAmount 99 fill et_all_price with "5.0"
        // and et_all with "99.0". The float concatenation adds ".0", giving fareStr
        // "运费5.0元，满99.0元，全国包邮".
        if ("LimitFree".equals(fareType)) {
            setChooseType(2);
            String all = limitAmount+"";
            String allPrice = amount+"";
            et_all_price.setText(allPrice);
            et_all.setText(all);
            fareStr = "运费"+allPrice+"元，满"+all+"元，全国包邮";
        }else if ("Fixed".equals(fareType)) {
            setChooseType(3);
            String price = amount + "";
            et_fare_num.setText(price);
            fareStr = "固定运费" + price + "元";
        } else {
            fareStr = "全国包邮";
            setChooseType(1);
        }
        initTimePicker();

        tencentMap = mapview.getMap();
        tencentMap.setZoom(13);
        UiSettings mUiSettings = mapview.getUiSettings();
        mUiSettings.setLogoPosition(4);
        mUiSettings.setScaleViewPosition(2);
        mUiSettings.setZoomGesturesEnabled(true);

        // A store with no coordinates yet gets no centre and no circle.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            // The strings must be numeric here; only emptiness is checked above.
            final LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.valueOf(longitude));
            tencentMap.setCenter(latLng);
            circle = tencentMap.addCircle(new CircleOptions()
                    .center(latLng)
                    .fillColor(-1711445622)
                    .strokeColor(-22420)
                    .strokeWidth(5));
            // The radius is the integer scope times 1000, so a scope of 3 draws a 3000.0 circle.
            circle.setRadius(bundle.getInt("scope")*1000.0);
        }
        et_scope.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {

                // An empty field or a lone "." would fail to parse, so those leave the circle
                // unchanged. "2.5" sets the radius to 2500.0.
                if (circle != null && !TextUtils.isEmpty(s.toString()) && !".".equals(s.toString().trim())) {
                    circle.setRadius(Double.parseDouble(s.toString().trim())*1000);
                }
            }
        });



    }

    private void initTimePicker() {
        // One picker serves both time fields: the callback writes to the start or end field
        // according to chooseType, and writes nothing while chooseType is still 0.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (1 == chooseType) {//开始时间
                    et_send_start_time.setText(getTime(date));
                } else if (2 == chooseType) {
                    et_send_end_time.setText(getTime(date));
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(true)
                .build();

        // With isDialog(true) the picker lives in a dialog. Its content is stretched to full width
        // and the window is anchored to the bottom of the screen.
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
     * This accepts only whole numbers above zero: "3" gives true, while "0", "-2", "1.5" and ""
     * give false.
     */
    private boolean isPositiveInt(String s) {
        try {
            return Integer.parseInt(s) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The format uses a 24-hour clock, so 9:05 PM becomes "21:05".
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    @OnClick({R.id.iv_back, R.id.tv_all, R.id.ll_limit_all, R.id.ll_fare,R.id.tv_express,R.id.tv_seller,
            R.id.ll_printer2,R.id.ll_printer,R.id.et_send_start_time,R.id.et_send_end_time,R.id.tv_other})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_send_start_time:
                // chooseType must be set before show so that the shared picker callback fills the
                // field that was tapped.
                chooseType = 1;
                pvTime.show(view);
                break;
            case R.id.et_send_end_time:
                chooseType = 2;
                pvTime.show(view);
                break;
            case R.id.tv_all:
                // The three fare rule rows map to rule codes 1, 2 and 3 in setChooseType.
                setChooseType(1);
                break;
            case R.id.ll_limit_all:
                setChooseType(2);
                break;
            case R.id.ll_fare:
                setChooseType(3);
                break;
            case R.id.tv_express:
                setType(EXPRESS);
                break;
            case R.id.tv_seller:
                setType(MERCHANT);
                break;
            case R.id.ll_printer:
            case R.id.ll_printer2:
                // Both printer rows open the same screen; no result is expected back.
                intent = new Intent(this, PrinterManageActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_other:
                submit();
                break;
        }
    }

    /**
     * Express hides ll_basic and shows the printer row and the tip; Merchant does the reverse. Any
     * other string is stored in deliveryType but changes no views.
     */
    private void setType(String str){
        deliveryType = str;
        switch (str) {
            case EXPRESS:
                tv_express.setSelected(true);
                tv_seller.setSelected(false);
                ll_basic.setVisibility(View.GONE);
                ll_printer.setVisibility(View.VISIBLE);
                tv_tip.setVisibility(View.VISIBLE);
                break;
            case MERCHANT:
                tv_express.setSelected(false);
                tv_seller.setSelected(true);
                ll_basic.setVisibility(View.VISIBLE);
                ll_printer.setVisibility(View.GONE);
                tv_tip.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * This changes only fareType and which of the three labels is selected; it never touches the
     * chooseType field used by the time picker. Codes other than 1 to 3 change nothing.
     */
    private void setChooseType(int type) {
        switch (type) {
            case 1:
                fareType = "Free";
                tv_all.setSelected(true);
                tv_all_limit.setSelected(false);
                tv_fare_num.setSelected(false);
                break;
            case 2:
                fareType = "LimitFree";
                tv_all.setSelected(false);
                tv_all_limit.setSelected(true);
                tv_fare_num.setSelected(false);
                break;
            case 3:
                fareType = "Fixed";
                tv_all.setSelected(false);
                tv_all_limit.setSelected(false);
                tv_fare_num.setSelected(true);
                break;
        }
    }

    private void submit() {
        if(TextUtils.isEmpty(deliveryType)){
            ToastUtil.showToast("请选择配送模式");
            return;
        }
        String sendStartTime = et_send_start_time.getText().toString();
        String sendEndTime = et_send_end_time.getText().toString();
        String scope = et_scope.getText().toString().trim();
        String price = et_price.getText().toString().trim();
        // Times, minimum price and a positive whole-number scope are required only for Merchant
        // delivery. Express skips these checks but still sends the values.
        if ("Merchant".equals(deliveryType)) {
            if(TextUtils.isEmpty(sendStartTime)){
                ToastUtil.showToast("请选择开始时间");
                return;
            }
            if(TextUtils.isEmpty(sendEndTime)){
                ToastUtil.showToast("请选择结束时间");
                return;
            }
            if(TextUtils.isEmpty(price)){
                ToastUtil.showToast("请输入起送金额");
                return;
            }
            if(TextUtils.isEmpty(scope)|| !isPositiveInt(scope)){
                ToastUtil.showToast("请输入配送范围");
                return;
            }
        }
        if ("LimitFree".equals(fareType)) {
            String all = et_all.getText().toString().trim();
            String allPrice = et_all_price.getText().toString().trim();
            if (TextUtils.isEmpty(all)) {
                ToastUtil.showToast("限定金额不能为空！");
                return;
            }
            if (TextUtils.isEmpty(allPrice)) {
                ToastUtil.showToast("运费金额不能为空！");
                return;
            }
            // A lone "." would make Float.valueOf throw, so it is rejected with a message first.
            if (".".equals(all) || ".".equals(allPrice)) {
                ToastUtil.showToast("请输入正确的金额！");
                return;
            }
            // Only the fare is checked for being above zero. Example: all "99" and allPrice "5"
            // give amount 5.0, limitAmount 99.0 and fareStr "运费5元，满99元，全国包邮", built from the raw
            // text, so there is no ".0".
            amount = Float.valueOf(allPrice);
            limitAmount = Float.valueOf(all);
            if (amount <= 0) {
                ToastUtil.showToast("运费金额不能小于0");
                return;
            }
            fareStr = "运费" + allPrice + "元，满" + all + "元，全国包邮";
        } else if ("Fixed".equals(fareType)) {
            String feeNum = et_fare_num.getText().toString().trim();
            if (TextUtils.isEmpty(feeNum)) {
                ToastUtil.showToast("运费金额不能为空！");
                return;
            }
            if (".".equals(feeNum)) {
                ToastUtil.showToast("请输入正确的金额！");
                return;
            }
            amount = Float.valueOf(feeNum);
            if (amount <= 0) {
                ToastUtil.showToast("运费金额不能小于0");
                return;
            }
            fareStr = "固定运费" + feeNum + "元";
        } else {
            fareStr = "全国包邮";
        }

        // amount and limitAmount go back as floats, while scope and price go back as the trimmed
        // strings, not the int and float types they arrived as.
        intent = new Intent();
        intent.putExtra("fareType", fareType);
        intent.putExtra("fareStr", fareStr);
        intent.putExtra("amount", amount);
        intent.putExtra("limitAmount", limitAmount);
        intent.putExtra("deliveryType",deliveryType);
        intent.putExtra("startTime",sendStartTime);
        intent.putExtra("endTime",sendEndTime);
        intent.putExtra("scope",scope);
        intent.putExtra("price",price);
        // The result must be set before finish so that the calling screen receives it.
        setResult(RESULT_OK, intent);
        finish();
    }

}
