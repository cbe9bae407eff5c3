/*
 * Shows the details of one discount coupon. initView reads the coupon id from the launching
 * intent, and initData fetches that coupon's data through the API wrapper. onNext then writes the
 * data into the bound views and picks a price background by amount. Taps go through onClick, which
 * can finish, open CouponActivityDetailsActivity for the same id, or toggle the day/week/month
 * selection and the sales/used underline. discountCouponId is the state all of these share, so
 * initView must have run before initData or onClick uses it.
 */
package com.lansavio.tiesimerchant.promotionManagement.coupon;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.DiscountData;
import com.lansavio.tiesimerchant.module.event.CouponRefreshEvent;
import com.lansavio.tiesimerchant.promotionManagement.adapter.ActivityDetailsAdapter;
import com.lansavio.tiesimerchant.utils.BasisTimesUtils;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.autoTextView.AutofitTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class CouponDetailsActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.iv_other)
    ImageView iv_other;
    @Bind(R.id.tv_coupon_price)
    AutofitTextView tv_coupon_price;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_term)
    TextView tv_term;
    @Bind(R.id.tv_all_num)
    TextView tv_all_num;
    @Bind(R.id.tv_surplus)
    TextView tv_surplus;
    @Bind(R.id.tv_activity_time)
    TextView tv_activity_time;
    @Bind(R.id.tv_use_time)
    TextView tv_use_time;
    @Bind(R.id.tv_chart_type)
    TextView tv_chart_type;
    @Bind(R.id.tv_today)
    TextView tv_today;
    @Bind(R.id.tv_week)
    TextView tv_week;
    @Bind(R.id.tv_month)
    TextView tv_month;
    @Bind(R.id.tv_sales_all)
    TextView tv_sales_all;
    @Bind(R.id.tv_used)
    TextView tv_used;
    @Bind(R.id.tv_used_num)
    TextView tv_used_num;
    @Bind(R.id.tv_sales)
    TextView tv_sales;
    @Bind(R.id.tv_sales_num)
    TextView tv_sales_num;
    @Bind(R.id.ll_price)
    LinearLayout ll_price;
    @Bind(R.id.ll_sales)
    LinearLayout ll_sales;
    @Bind(R.id.ll_use)
    LinearLayout ll_use;
    @Bind(R.id.tv_look_details)
    TextView tv_look_details;
    @Bind(R.id.tv_details_type)
    TextView tv_details_type;
    @Bind(R.id.ll_sale)
    LinearLayout ll_sale;
    @Bind(R.id.tv_sale_name)
    TextView tv_sale_name;
    @Bind(R.id.line_sales)
    View line_sales;
    @Bind(R.id.ll_used)
    LinearLayout ll_used;
    @Bind(R.id.tv_used_name)
    TextView tv_used_name;
    @Bind(R.id.line_used)
    View line_used;
    @Bind(R.id.ll_share)
    LinearLayout ll_share;
    @Bind(R.id.tv_share_name)
    TextView tv_share_name;
    @Bind(R.id.line_share)
    View line_share;
    @Bind(R.id.lv_activity_details)
    RecyclerView lv_activity_details;
    ActivityDetailsAdapter adapter;
    ArrayList<String> datas;
    /**
     * Zero until initView reads it from the intent extras. Both the data fetch and the details
     * launch send this value.
     */
    private long discountCouponId;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_coupon_details;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("");
        tv_sales_all.setVisibility(View.GONE);
        // getLong returns 0 when the extras lack this key, so a launch without it queries coupon
        // id 0.
        discountCouponId = getIntent().getExtras().getLong("discountCouponId");
    }

    @Override
    protected void initData() {
        discountCouponData();
    }

    private void discountCouponData() {
        // The subscriber closes the network dialog in onCompleted and in onError, the two terminal
        // callbacks, so the dialog is closed whether the request succeeds or fails. Errors are
        // shown as a toast of the exception message.
        getApiWrapper(true).discountCouponData(this, discountCouponId).subscribe(new Subscriber<DiscountData>() {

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
            public void onNext(DiscountData discountData) {

                tv_type.setText(discountData.getDiscountCouponName());
                tv_all_num.setText(discountData.getLimitNum());
                tv_status.setText(discountData.getStatus());
                // The validity text puts the verify-day count between two fixed text parts; a
                // count of 7 gives the number 7 between them.
                tv_use_time.setText("领取后" + discountData.getVerifyDays() + "天有效");
                // Formats the start and end issue times with the same pattern and joins them with
                // a hyphen.
                tv_activity_time.setText(DateTimeUtil.getDate(discountData.getIssueStartTime(),"yyyy.MM.dd.HH:mm")
                        +"-"   +  DateTimeUtil.getDate(discountData.getIssueEndTime(),"yyyy.MM.dd.HH:mm"));

                // The price is converted to a float once and used for both the background choice
                // and the shown text. A price of 35.5 fails the 50 test, passes the 20 test and
                // gets bg_20. Exactly 50 gets bg_50, and anything below 20, including 0, gets
                // bg_10.
                float price = discountData.getPrice().floatValue();
                if (price >= 50) {
                    ll_price.setBackgroundResource(R.mipmap.bg_50);

                } else if (price >= 20) {
                    ll_price.setBackgroundResource(R.mipmap.bg_20);
                } else {

                    ll_price.setBackgroundResource(R.mipmap.bg_10);
                }


                // String.valueOf on a float keeps a decimal part, so a price of 20 shows as 20.0.
                tv_coupon_price.setText(String.valueOf(price));
                tv_term.setText(discountData.getUseLimit());
                tv_surplus.setText(discountData.getRemainNum());
                // The verify and issue counts go through String.valueOf so that setText receives
                // text rather than a number.
                tv_used_num.setText(String.valueOf(discountData.getVerifyNum()));
                tv_sales_num.setText(String.valueOf(discountData.getIssueNum()));
            }
        });
    }

    private void discountCouponInvalid() {
        getApiWrapper(true).discountCouponInvalid(this, discountCouponId).subscribe(new Subscriber<Object>() {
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
                finish();
                EventBus.getDefault().post(new CouponRefreshEvent());
            }
        });
    }

    /**
     * One handler serves all seven ids registered by the binder. Ids outside the switch do
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_look_details,R.id.ll_sale, R.id.tv_week, R.id.tv_month, R.id.tv_today,R.id.ll_used})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_look_details://查看活动详情
                // Passes the coupon id on under the same extra key this activity reads in
                // initView.
                intent = new Intent(CouponDetailsActivity.this, CouponActivityDetailsActivity.class);
                intent.putExtra("discountCouponId", discountCouponId);
                startActivity(intent);

                break;
            case R.id.ll_sale://查看销售券
                changeDetailsView(0);
                break;
            case R.id.tv_week://周
                // Week, month and today map to chart types 1, 2 and 0, matching the cases in
                // changeChartData.
                changeChartData(1);
                break;
            case R.id.tv_month://月
                changeChartData(2);
                break;
            case R.id.tv_today://日
                changeChartData(0);
                break;
            case R.id.ll_used://查看销券
                changeDetailsView(1);
                break;

        }
    }
    private void showYearMonthPicker() {
        BasisTimesUtils.showDatePickerDialog(this, true, "",
                2015, 12, 22,
                new BasisTimesUtils.OnDatePickerListener() {
                    @Override
                    public void onConfirm(int year, int month, int dayOfMonth) {
                        ToastUtil.showToast(year + "-" + month + "-" + dayOfMonth);
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.showToast("cancle");
                    }
                }).setDayGone();
    }
    /**
     * Marks exactly one of the three period tabs as selected for types 0 to 2 and clears all three
     * for type 3. Any other value leaves them unchanged, and only selection state changes here.
     */
    private void changeChartData(int type) {
        switch (type) {
            case 0:
                tv_today.setSelected(true);
                tv_month.setSelected(false);
                tv_week.setSelected(false);
                break;
            case 1:
                tv_today.setSelected(false);
                tv_month.setSelected(false);
                tv_week.setSelected(true);
                break;
            case 2:
                tv_today.setSelected(false);
                tv_month.setSelected(true);
                tv_week.setSelected(false);
                break;
            case 3:
                tv_today.setSelected(false);
                tv_month.setSelected(false);
                tv_week.setSelected(false);
                break;
        }
    }
    /**
     * Shows the underline for the sales tab (0) or the used tab (1) and hides the other. Other
     * values leave both lines as they are, and line_share is not touched.
     */
    private void changeDetailsView(int type) {
        switch (type) {
            case 0:
                line_sales.setVisibility(View.VISIBLE);
                line_used.setVisibility(View.GONE);
                break;
            case 1:
                line_sales.setVisibility(View.GONE);
                line_used.setVisibility(View.VISIBLE);
                break;

        }
    }
}
