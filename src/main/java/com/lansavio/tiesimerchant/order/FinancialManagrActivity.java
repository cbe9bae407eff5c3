/*
 * Shows income totals for a period chosen by the Day, Week and Month tabs. An eye toggle masks the
 * amounts, and two rows open MoneyDetailListActivity with loadType 1 or 2. initView writes the
 * current time into tv_date, and initData fetches "Day". Each tab click fetches its period, and
 * only a successful response runs setViewData. setViewData fills the amounts and highlights the
 * tab, so after a failed request the previously selected tab and amounts stay on screen. isShow
 * holds the masking state.
 */
package com.lansavio.tiesimerchant.order;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.FundActivityData;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import rx.Subscriber;

public class FinancialManagrActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_day)
    TextView tv_day;
    @Bind(R.id.tv_week)
    TextView tv_week;
    @Bind(R.id.tv_month)
    TextView tv_month;
    @Bind(R.id.iv_show)
    ImageView iv_show;
    @Bind(R.id.tv_yestoday_all_money)
    TextView tv_yestoday_all_money;
    @Bind(R.id.tv_order_money)
    TextView tv_order_money;
    @Bind(R.id.tv_balance_money)
    TextView tv_balance_money;
    @Bind(R.id.tv_all_money)
    TextView tv_all_money;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.rl_order_details)
    RelativeLayout rl_order_details;
    @Bind(R.id.rl_balance)
    RelativeLayout rl_balance;
    /**
     * true means amounts are shown in clear with the open-eye icon; starts visible.
     */
    private boolean isShow=true;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_financial_managr;
    }

    @Override
    protected void initView() {

        // Formats the current time as "yyyy-MM-dd HH:mm" into the date_limit string once;
        // switching periods does not change it.
        tv_date.setText(getResources().getString(R.string.date_limit,DateTimeUtil.getDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm")));
    }

    @Override
    protected void initData() {

        // The first load asks for "Day", which also selects tv_day when it succeeds.
        fundActivityData("Day");
    }

    /**
     * viewId must be "Day", "Week" or "Month" to move the tab highlight; any other string fills
     * the amounts but leaves the selection unchanged.
     */
    private void setViewData(String viewId,FundActivityData activityData){

        // Only the overall total goes through the money_all format string; the three period
        // amounts are shown as plain String.valueOf text.
        tv_all_money.setText(getResources().getString(R.string.money_all,String.valueOf(activityData.totalIncome)));
        tv_yestoday_all_money.setText(String.valueOf(activityData.regionTotalIncome));
        tv_order_money.setText(String.valueOf(activityData.regionOrderIncome));
        tv_balance_money.setText(String.valueOf(activityData.regionRechargeIncome));
        switch (viewId){
            case "Day":
                tv_day.setSelected(true);
                tv_week.setSelected(false);
                tv_month.setSelected(false);
                break;
            case "Week":
                tv_day.setSelected(false);
                tv_week.setSelected(true);
                tv_month.setSelected(false);
                break;
            case "Month":
                tv_day.setSelected(false);
                tv_week.setSelected(false);
                tv_month.setSelected(true);
                break;
        }
    }
    /**
     * viewId is final so the subscriber can pass it to setViewData and highlight the period that
     * was actually requested.
     */
    private void fundActivityData(final String viewId){

        getApiWrapper(true).fundActivityData(this,viewId).subscribe(new Subscriber<FundActivityData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                // On failure the error message is shown and the screen keeps its previous figures
                // and tab.
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onNext(FundActivityData activityData) {
                setViewData(viewId,activityData);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_day, R.id.tv_week, R.id.tv_month, R.id.rl_order_details, R.id.rl_balance,R.id.iv_show})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_show:
                // Masking keeps the text and only changes how it is drawn, so unmasking shows the
                // same numbers. Amounts set while masked stay masked because the transformation
                // stays on each view.
                if (isShow){
                    isShow=false;
                    iv_show.setImageResource(R.mipmap.eye_close);
                    tv_all_money.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    tv_yestoday_all_money.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    tv_balance_money.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    tv_order_money.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else {
                    isShow=true;
                    iv_show.setImageResource(R.mipmap.eye_open);
                    tv_all_money.setTransformationMethod(null);
                    tv_yestoday_all_money.setTransformationMethod(null);
                    tv_balance_money.setTransformationMethod(null);
                    tv_order_money.setTransformationMethod(null);
                }
                break;
            case R.id.tv_day:
                fundActivityData("Day");
                break;
            case R.id.tv_week:
                fundActivityData("Week");
                break;
            case R.id.tv_month:
                fundActivityData("Month");
                break;
            case R.id.rl_order_details:
                // loadType 1 comes from the order-details row; the balance row below sends 2.
                intent=new Intent(this,MoneyDetailListActivity.class);
                intent.putExtra("loadType",1);
                startActivity(intent);
                break;
            case R.id.rl_balance:
                intent=new Intent(this,MoneyDetailListActivity.class);
                intent.putExtra("loadType",2);
                startActivity(intent);
                break;
        }
    }
}
