/*
 * Shows the details screen of one group-buy promotion, fetched by the id passed in the launching
 * intent. initView sets up static view state and reads that id, then initData requests the
 * promotion and setData copies its fields into the views. Clicks go through one onClick that
 * either opens a related screen with the same id or calls one of two helpers. changeChartData
 * selects one chart period tab, and changeDetailsView moves the underline between the sales and
 * used sections.
 */
package com.lansavio.tiesimerchant.promotionManagement.groupPurchase;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.GroupBuyListBean;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.view.SelectableRoundedImageView;

import rx.Subscriber;

/**
 * Fields are package-visible because the generated binder assigns them directly. They are only
 * valid between binding and unbinding.
 */
public class GroupPurchaseDetailsActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.iv_other)
    ImageView iv_other;
    @Bind(R.id.tv_details)
    TextView tv_details;
    @Bind(R.id.iv_food)
    SelectableRoundedImageView iv_food;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_curr_price)
    TextView tv_curr_price;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_surplus)
    TextView tv_surplus;
    @Bind(R.id.tv_activity_time)
    TextView tv_activity_time;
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
    RecyclerView lv_activity_details;//活动数据

    /**
     * Set once in initView from the intent and then reused for the network request and for both
     * screens opened from here.
     */
    private long goupBuyId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_group_purchase_details;
    }

    /**
     * Today is pre-selected to match the selected state that changeChartData(0) gives the tabs.
     * The 5 dp radius is passed for each of the image's four corners.
     */
    @Override
    protected void initView() {
        tv_toolbar_title.setText(R.string.tuangou);
        tv_today.setSelected(true);
        iv_food.setCornerRadiiDP(5, 5, 5, 5);
        // Adds strike-through to the paint's flags, so this crosses out the original price shown
        // next to the current one.
        tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // getExtras() returns null when the intent has no extras, which would throw here, so
        // callers must attach the id. getLong falls back to 0 when the key is absent.
        goupBuyId = getIntent().getExtras().getLong("goupBuyId");
    }

    /**
     * Relies on initView having already stored goupBuyId, since the request reads it.
     */
    @Override
    protected void initData() {
        groupbuyData();
    }

    //拼团活动详情
    private void groupbuyData() {
        // The loading dialog is closed on both completion and error. An error is otherwise
        // silently ignored, so the views keep their layout defaults.
        getApiWrapper(true).groupbuyData(this, goupBuyId)
                .subscribe(new Subscriber<GroupBuyListBean>() {
                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                    }

                    @Override
                    public void onNext(GroupBuyListBean groupBuyListBean) {
                        setData(groupBuyListBean);
                    }
                });
    }

    //数据展示
    private void setData(GroupBuyListBean groupBuyListBean) {
        // A null item from the stream leaves every view unchanged.
        if (groupBuyListBean != null) {

            // The compared status is the raw code, while tv_status shows the descriptive text.
            // iv_other is only ever made visible here and never hidden again.
            if ("OnSale".equals(groupBuyListBean.getGoupBuyStatus())) {
                iv_other.setVisibility(View.VISIBLE);
            }

            GlideImageLoaderUtil.displayImage(groupBuyListBean.getPicUrl(), iv_food);
            tv_activity_time.setText(getString(R.string.use_date, DateTimeUtil.getDate(groupBuyListBean.getSellStartTime(), "yyyy.MM.dd"),
                    DateTimeUtil.getDate(groupBuyListBean.getSellEndTime(), "yyyy.MM.dd")));
            // String concatenation puts the fullwidth yen sign before whatever getPrice returns,
            // e.g. 25 becomes "￥25".
            tv_curr_price.setText("￥" + groupBuyListBean.getPrice());
            tv_price.setText("￥" + groupBuyListBean.getGoodsTotalPrice());
            tv_status.setText(groupBuyListBean.getGoupBuyStatusDes());
            tv_name.setText(groupBuyListBean.getGoupBuyName());
            tv_sales_num.setText(String.valueOf(groupBuyListBean.getSoldNum()));
            tv_used_num.setText(String.valueOf(groupBuyListBean.getVerifyNum()));
            tv_surplus.setText(String.valueOf(groupBuyListBean.getRemainNum()));
            // The total is formatted into the sales_money resource, and the result is then parsed
            // as HTML so any markup in that resource is shown as styled text.
            tv_sales_all.setText(Html.fromHtml(getResources().getString(R.string.sales_money,
                    String.valueOf(groupBuyListBean.getTotalAmount()))));
        }
    }

    /**
     * ll_share has no entry here and gets no click listener, so tapping the share section does
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_look_details, R.id.ll_sale, R.id.tv_week,
            R.id.tv_month, R.id.tv_details, R.id.tv_today, R.id.ll_used})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: // 返回
                finish();
                break;
            case R.id.tv_look_details: // 查看详情
                intent = new Intent(this, GroupPurchaseActivityDetailsActivity.class);
                // The extra is put under "groupBuyId", a different spelling from the "goupBuyId"
                // key this activity reads and passes below, so the target screen must read this
                // exact key.
                intent.putExtra("groupBuyId", goupBuyId); //团购id
                startActivity(intent);
                break;
            case R.id.ll_sale:  //销售额数据
                changeDetailsView(0);
                break;
            case R.id.tv_week: //周
                changeChartData(1);
                break;
            case R.id.tv_month: //月
                changeChartData(2);
                break;
            case R.id.tv_details: //消费详情
                intent = new Intent(this, GroupPurchaseUseDetailsActivity.class);
                intent.putExtra("goupBuyId", goupBuyId); //团购id
                startActivity(intent);
                break;
            case R.id.tv_today: //日
                changeChartData(0);
                break;
            case R.id.ll_used://已消费数据
                changeDetailsView(1);
                break;
        }
    }

    //折线图数据
    private void changeChartData(int type) {
        // Type 0, 1 and 2 select today, week and month in turn. The selected state lets the tabs'
        // drawables or colours show the active one, and no chart data is changed here.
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

    private void changeDetailsView(int type) {
        // Shows the underline under the chosen section, 0 for sales and 1 for used. Any other
        // value changes nothing, and line_share is left as it is.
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
