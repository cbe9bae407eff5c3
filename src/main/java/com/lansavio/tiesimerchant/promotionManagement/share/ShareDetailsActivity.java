/*
 * Shows the details of one red packet. The id passed in the starting intent is requested through
 * the API wrapper, and the reply fills the price card, terms, counts and time ranges. initView has
 * to run before initData, because the request sends the redPacketId read there. Taps arrive
 * through one onClick, which closes the screen, opens ShareActivityDetailsActivity with the same
 * id, moves the selection among the today/week/month labels, or moves the underline between the
 * issued and opened tabs; those last two only change view state and send no request.
 */
package com.lansavio.tiesimerchant.promotionManagement.share;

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
import com.lansavio.tiesimerchant.module.RedPacketData;
import com.lansavio.tiesimerchant.promotionManagement.adapter.ActivityDetailsAdapter;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 分享红包详情
 */
public class ShareDetailsActivity extends BaseActivity {

    ActivityDetailsAdapter adapter;
    ArrayList<String> datas;

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.iv_other)
    ImageView iv_other;
    @Bind(R.id.ll_price)
    LinearLayout ll_price;
    @Bind(R.id.tv_share_price)
    TextView tv_share_price;
    @Bind(R.id.tv_term)
    TextView tv_term;
    @Bind(R.id.tv_limit)
    TextView tv_limit;
    @Bind(R.id.tv_all_num)
    TextView tv_all_num;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_surplus)
    TextView tv_surplus;
    @Bind(R.id.tv_activity_time)
    TextView tv_activity_time;
    @Bind(R.id.tv_use_time)
    TextView tv_use_time;
    @Bind(R.id.tv_share_time)
    TextView tv_share_time;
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
    RecyclerView lv_activity_details;


    /**
     * Read once from the starting intent in initView and sent with the request and with the intent
     * for the next screen.
     */
    private long redPacketId;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_share_details;
    }

    @Override
    protected void initView() {
        // getExtras() is null for an intent without extras, and then this line throws; the caller
        // must store redPacketId as a long, because getLong returns 0 for a missing key or a value
        // of another type.
        redPacketId=getIntent().getExtras().getLong("redPacketId");
        // Fixed labels for the two count rows; the toolbar title is left empty, and iv_other and
        // tv_sales_all are hidden on this screen.
        tv_toolbar_title.setText("");
        tv_used.setText("已拆开");
        tv_sales.setText("已发放");
        iv_other.setVisibility(View.GONE);
        tv_sales_all.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        redPacketData();
    }

    /**
     * Subscribes to one request for this packet: onNext fills the detail views, and the loading
     * dialog is closed in onCompleted or onError, so it stays open until one of the two arrives.
     */
    private void redPacketData() {
        getApiWrapper(true).redPacketData(this, redPacketId).subscribe(new Subscriber<RedPacketData>() {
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
            public void onNext(RedPacketData redPacketData) {
                tv_type.setText(redPacketData.getRedPacketName());
                tv_all_num.setText(redPacketData.getLimitNum());
                tv_status.setText(redPacketData.getStatus());
                // Counts are joined with fixed text, e.g. a coupon number of 5 shows 5人红包 and a
                // share-day count of 3 shows 领取后3天内可分享.
                tv_limit.setText(redPacketData.getCouponNum()+"人红包");
                tv_share_time.setText("领取后"+redPacketData.getShareDays()+"天内可分享");
                tv_use_time.setText("领取后"+redPacketData.getVerifyDays()+"天有效");
                // Both issue times use the pattern yyyy.MM.dd.HH:mm and are joined by "-" into one
                // range.
                tv_activity_time.setText(DateTimeUtil.getDate(redPacketData.getIssueStartTime(),"yyyy.MM.dd.HH:mm")+"-"+
                DateTimeUtil.getDate(redPacketData.getIssueEndTime(),"yyyy.MM.dd.HH:mm"));
                // The price picks the card background by threshold: 50 and above uses bg_50, from
                // 20 up to below 50 uses bg_20, and anything below 20 (0 included) uses bg_10;
                // e.g. 19.99 gives bg_10 and 20.0 gives bg_20.
                float price = redPacketData.getPrice().floatValue();
                if (price>=50){
                    ll_price.setBackgroundResource(R.mipmap.bg_50);
                }else if (price>=20){
                    ll_price.setBackgroundResource(R.mipmap.bg_20);
                }else {
                    ll_price.setBackgroundResource(R.mipmap.bg_10);
                }
                // String.valueOf on a float keeps a fractional part, so a price of 20 displays as
                // 20.0.
                tv_share_price.setText(String.valueOf(price));
                tv_term.setText(redPacketData.getUseLimit());
                tv_surplus.setText(redPacketData.getRemainNum());
                // shareNum goes to the opened (已拆开) row and issueNum to the issued (已发放) row,
                // matching the labels set in initView.
                tv_used_num.setText(String.valueOf(redPacketData.getShareNum()));
                tv_sales_num.setText(String.valueOf(redPacketData.getIssueNum()));
            }
        });
    }

    /**
     * The ids listed here are the ones wired to this method; a listed id with no case below does
     * nothing when tapped.
     */
    @OnClick({R.id.iv_back,R.id.tv_look_details,R.id.ll_sale,R.id.tv_week,R.id.tv_month,R.id.tv_today,R.id.ll_used})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_look_details:
                // Passes redPacketId on as a long extra under the same key this screen reads it
                // from.
                intent =new Intent(this,ShareActivityDetailsActivity.class);
                intent.putExtra("redPacketId",redPacketId);
                startActivity(intent);
                break;
            case R.id.ll_sale:
                // ll_sale maps to 0 and ll_used to 1 in changeDetailsView; tv_today, tv_week and
                // tv_month map to 0, 1 and 2 in changeChartData.
                changeDetailsView(0);
                break;
            case R.id.tv_week:
                changeChartData(1);
                break;
            case R.id.tv_month:
                changeChartData(2);
                break;
            case R.id.tv_today:
                changeChartData(0);
                break;
            case R.id.ll_used:
                changeDetailsView(1);
                break;
        }
    }


    /**
     * Keeps at most one period label selected: 0 today, 1 week, 2 month, 3 clears all three, and
     * any other value leaves the state unchanged. Only the selected flags change; no chart data is
     * loaded here.
     */
    private void changeChartData(int type){
        switch (type){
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
     * Shows the underline under the chosen tab and hides the other: 0 for issued, 1 for opened.
     * line_share is never changed here, and other values change nothing.
     */
    private void changeDetailsView(int type){
        switch (type){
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
