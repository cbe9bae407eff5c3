/*
 * A three-tab screen for share entries: a ViewPager filled by SharePagerAdapter, three tab labels,
 * and one underline view per tab. Tab taps and page swipes both go through setSelectTab, which
 * shows exactly one underline for a valid tab. A tab tap also moves the pager, and onPageSelected
 * keeps the underline in step when the user swipes. The create button and the toolbar's tv_other
 * both open CreateShareActivity.
 */
package com.lansavio.tiesimerchant.promotionManagement.share;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.promotionManagement.adapter.SharePagerAdapter;

public class ShareActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_other)
    TextView tv_other;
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
    SharePagerAdapter adapter;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText(R.string.share);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size first. Despite the variable name, it is passed in the left
        // position.
        Drawable top = getResources().getDrawable(R.mipmap.goods_add);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        tv_other.setCompoundDrawables(top, null, null, null);
        btn_create_coupon.setText(R.string.create_share);
        // Label to page mapping: tv_send ("进行中") is page 0, tv_finish ("未开始") is page 1 and
        // tv_overdue ("已结束") is page 2.
        tv_send.setText("进行中");
        tv_overdue.setText("已结束");
        tv_finish.setText("未开始");
        adapter = new SharePagerAdapter(getSupportFragmentManager());
        vp_coupon.setAdapter(adapter);
        // This activity receives page changes, so swipes update the underline through
        // onPageSelected.
        vp_coupon.setOnPageChangeListener(this);
        vp_coupon.setCurrentItem(0);
        // The underline is set directly because moving to the page that is already current may not
        // report a selection.
        setSelectTab(1);
    }

    @Override
    protected void initData() {

    }

    /**
     * The argument is a one-based tab number, 1 to 3; any other value leaves every underline as it
     * was.
     */
    private void setSelectTab(int type){
        switch (type) {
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
            case 3:
                line_1.setVisibility(View.GONE);
                line_2.setVisibility(View.GONE);
                line_3.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_finish, R.id.tv_send, R.id.tv_overdue, R.id.btn_create_coupon, R.id.tv_other})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_finish:
                // The tab number is one higher than the pager index, so tab 2 goes with page 1.
                setSelectTab(2);
                vp_coupon.setCurrentItem(1);
                break;
            case R.id.tv_send:
                setSelectTab(1);
                vp_coupon.setCurrentItem(0);
                break;
            case R.id.tv_overdue:
                setSelectTab(3);
                vp_coupon.setCurrentItem(2);
                break;
            // Both the create button and the toolbar's tv_other fall through to the same case and
            // open CreateShareActivity.
            case R.id.btn_create_coupon:
            case R.id.tv_other:
                intent = new Intent(this, CreateShareActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position){
            case 0:
                setSelectTab(1);
                break;
            case 1:
                setSelectTab(2);
                break;
            case 2:
                setSelectTab(3);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
