/*
 * Shows vouchers on two pages of a ViewPager, under a tab row whose underline marks the current
 * page. initView hides the third tab label and underline, sets the texts of the remaining labels
 * and the create button, and attaches the pager adapter and this page listener. Tapping a tab
 * label sets both the underline and the page. Swiping makes onPageSelected map the 0-based page to
 * the 1-based tab number used by setSelectTab. The create button opens CreateVoucherActivity.
 */
package com.lansavio.tiesimerchant.promotionManagement.voucher;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.promotionManagement.adapter.VoucherPagerAdapter;

/**
 * 抵用券
 */
public class VoucherActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.iv_other)
    ImageView iv_other;
    @Bind(R.id.tv_send)
    TextView tv_send;
    @Bind(R.id.tv_finish)
    TextView tv_finish;
    @Bind(R.id.tv_overdue)
    TextView tv_overdue;
    @Bind(R.id.line_1)
    View line_1;
    @Bind(R.id.line_2)
    View line_2;
    @Bind(R.id.line_3)
    View line_3;
    @Bind(R.id.vp_coupon)
    ViewPager vp_coupon;

    @Bind(R.id.btn_create_coupon)
    Button btn_create_coupon;

    /**
     * Created in initView with the support fragment manager; it decides how many pages the pager
     * shows.
     */
    VoucherPagerAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText(R.string.voucher);
        tv_overdue.setVisibility(View.GONE);
        // setSelectTab only handles tabs 1 and 2, so line_3 hidden here stays hidden.
        line_3.setVisibility(View.GONE);
        iv_other.setVisibility(View.VISIBLE);
        btn_create_coupon.setText(R.string.create_voucher);
        tv_send.setText(R.string.sales);
        tv_finish.setText(R.string.invalid);
        adapter = new VoucherPagerAdapter(getSupportFragmentManager());
        vp_coupon.setAdapter(adapter);
        // The listener is registered before the first page is set. setSelectTab(1) is still called
        // directly, so the first underline shows without depending on a page-change callback.
        vp_coupon.setOnPageChangeListener(this);
        vp_coupon.setCurrentItem(0);
        setSelectTab(1);
    }

    @Override
    protected void initData() {

    }

    /**
     * pos is 1-based (1 for page 0, 2 for page 1); any other value leaves all underline
     * visibilities as they were.
     */
    private void setSelectTab(int pos) {
        switch (pos) {
            case 1:
                line_1.setVisibility(View.VISIBLE);
                line_2.setVisibility(View.GONE);
                line_3.setVisibility(View.GONE);
                break;
            case 2:
                line_1.setVisibility(View.GONE);
                line_2.setVisibility(View.VISIBLE);
                line_3.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_send, R.id.tv_finish, R.id.btn_create_coupon})
    void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                setSelectTab(1);
                // Changing the page also fires onPageSelected, which sets the same tab again, so
                // the underline and the page stay in step.
                vp_coupon.setCurrentItem(0);
                break;
            case R.id.tv_finish:
                setSelectTab(2);
                vp_coupon.setCurrentItem(1);
                break;
            case R.id.btn_create_coupon:
                // startActivity puts the create screen on top, and this activity stays underneath
                // in the back stack.
                intent = new Intent(VoucherActivity.this, CreateVoucherActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                setSelectTab(1);
                break;
            case 1:
                setSelectTab(2);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
