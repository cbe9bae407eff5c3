/*
 * Shows the details screen for a voucher: it names its layout, sets the toolbar title and reacts
 * to taps on the toolbar, three chart-range tabs and two detail tabs. Every tap arrives through
 * onClick, which either closes the screen or passes an index to changeChartData or
 * changeDetailsView, and those two only change selected state and underline visibility. The @Bind
 * fields are filled by VoucherDetailsActivity$$ViewBinder and hold null outside its bind and
 * unbind calls.
 */
package com.lansavio.tiesimerchant.promotionManagement.voucher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.promotionManagement.adapter.ActivityDetailsAdapter;

import java.util.ArrayList;

public class VoucherDetailsActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    @Bind(R.id.iv_other)
    ImageView iv_other;

    @Bind(R.id.tv_voucher_price)
    TextView tv_voucher_price;

    @Bind(R.id.tv_type)
    TextView tv_type;

    @Bind(R.id.tv_status)
    TextView tv_status;

    @Bind(R.id.tv_surplus)
    TextView tv_surplus;

    @Bind(R.id.tv_num_rule)
    TextView tv_num_rule;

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

    @Bind(R.id.tv_sales)
    TextView tv_sales;

    @Bind(R.id.tv_sales_num)
    TextView tv_sales_num;

    @Bind(R.id.tv_used)
    TextView tv_used;

    @Bind(R.id.tv_used_num)
    TextView tv_used_num;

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

    ArrayList<String> datas;

    ActivityDetailsAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_voucher_details;
    }

    @Override
    protected void initView() {
        // tv_toolbar_title is only non-null once binding has run, so this call depends on bind
        // having happened first.
        tv_toolbar_title.setText(R.string.voucher);

    }

    @Override
    protected void initData() {

    }

    /**
     * These seven ids match the views the binder gives listeners to.
     */
    @OnClick({R.id.iv_back, R.id.iv_other, R.id.tv_today, R.id.tv_week, R.id.tv_month, R.id.ll_sale, R.id.ll_used})
    void onClick(View view) {
        // An id with no case here falls out of the switch and nothing happens.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_sale:
                changeDetailsView(0);
                break;
            case R.id.tv_today:
                changeChartData(0);
                break;
            case R.id.tv_week:
                changeChartData(1);
                break;
            case R.id.tv_month:
                changeChartData(2);
                break;
            case R.id.ll_used:
                changeDetailsView(1);
                break;
        }
    }

    /**
     * Values 0, 1 and 2 select exactly one of today, week and month; 3 clears all three; any other
     * value changes nothing. For example, a tap on tv_week calls this with 1, leaving only tv_week
     * selected.
     */
    private void changeChartData(int i) {
        switch (i) {
            case 0:
                tv_today.setSelected(true);
                tv_week.setSelected(false);
                tv_month.setSelected(false);
                break;
            case 1:
                tv_today.setSelected(false);
                tv_week.setSelected(true);
                tv_month.setSelected(false);
                break;
            case 2:
                tv_today.setSelected(false);
                tv_week.setSelected(false);
                tv_month.setSelected(true);
                break;
            case 3:
                tv_today.setSelected(false);
                tv_week.setSelected(false);
                tv_month.setSelected(false);
                break;
        }
    }

    /**
     * 0 shows the sales underline and hides the used one, 1 does the reverse; line_share is never
     * changed here and any other value changes nothing. For example, tapping ll_used passes 1, so
     * only line_used is visible.
     */
    private void changeDetailsView(int i) {
        switch (i) {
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
