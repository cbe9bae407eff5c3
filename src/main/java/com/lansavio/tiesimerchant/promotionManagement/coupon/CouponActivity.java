/*
 * Shows the coupon overview screen: three tabs (sent, finished, overdue), each with an underline
 * view, over a ViewPager whose pages come from CouponPagerAdapter. initView fills in the toolbar,
 * attaches the adapter and this activity as page listener, and opens on page 0 with tab 1
 * highlighted. Tabs and pages are kept in step from both sides: a tab tap calls setSelectTab and
 * moves the pager, and a swipe arrives in onPageSelected, which calls setSelectTab. Tab numbers 1
 * to 3 always correspond to pages 0 to 2. The toolbar label and the bottom button both open
 * CreateCouponActivity.
 */
package com.lansavio.tiesimerchant.promotionManagement.coupon;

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
import com.lansavio.tiesimerchant.promotionManagement.adapter.CouponPagerAdapter;

public class CouponActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_other)
    TextView tv_other;

    @Bind(R.id.line_1)
    View line_1;
    @Bind(R.id.line_2)
    View line_2;
    @Bind(R.id.line_3)
    View line_3;

    @Bind(R.id.tv_send)
    TextView tv_send;
    @Bind(R.id.tv_finish)
    TextView tv_finish;
    @Bind(R.id.tv_overdue)
    TextView tv_overdue;
    @Bind(R.id.vp_coupon)
    ViewPager vp_coupon;
    /**
     * Created in initView with the support fragment manager, so the pages are fragments owned by
     * this activity.
     */
    CouponPagerAdapter adapter;

    @Bind(R.id.btn_create_coupon)
    Button btn_create_coupon;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText(R.string.coupon);
        // The right-hand toolbar label becomes the "new" action, with an add icon placed next to
        // it.
        tv_other.setText("新建");
        Drawable drawable = getResources().getDrawable(R.mipmap.goods_add);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The icon goes in the left slot, and the top, right and bottom slots are left empty.
        tv_other.setCompoundDrawables(drawable, null, null, null);

        adapter = new CouponPagerAdapter(getSupportFragmentManager());
        vp_coupon.setAdapter(adapter);
        // Registering this activity is what lets a swipe update the tab highlight through
        // onPageSelected.
        vp_coupon.setOnPageChangeListener(this);
        vp_coupon.setCurrentItem(0);
        // Called directly so the first tab's highlight and underline show from the start, without
        // depending on a page-change callback for the initial page.
        setSelectTab(1);
    }

    @Override
    protected void initData() {
    }

    /**
     * Tab 1 (send) uses line_1, tab 2 (finish) uses line_2 and tab 3 (overdue) uses line_3.
     * Exactly one label is selected and one underline visible; GONE means the hidden lines take no
     * space. Any other value leaves the current state as it is.
     */
    private void setSelectTab(int type) {
        switch (type) {
            case 1://已发送
                tv_send.setSelected(true);
                tv_overdue.setSelected(false);
                tv_finish.setSelected(false);
                line_1.setVisibility(View.VISIBLE);
                line_2.setVisibility(View.GONE);
                line_3.setVisibility(View.GONE);
                break;
            case 2://已完成
                tv_send.setSelected(false);
                tv_overdue.setSelected(false);
                tv_finish.setSelected(true);
                line_1.setVisibility(View.GONE);
                line_2.setVisibility(View.VISIBLE);
                line_3.setVisibility(View.GONE);
                break;
            case 3://已过期
                tv_send.setSelected(false);
                tv_overdue.setSelected(true);
                tv_finish.setSelected(false);
                line_1.setVisibility(View.GONE);
                line_2.setVisibility(View.GONE);
                line_3.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_finish, R.id.tv_send, R.id.tv_overdue, R.id.tv_other, R.id.btn_create_coupon})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                setSelectTab(1);
                // Tab 1 maps to page 0. When the page actually changes, onPageSelected repeats the
                // same setSelectTab call, which has no further effect.
                vp_coupon.setCurrentItem(0);
                break;
            case R.id.tv_finish:
                setSelectTab(2);
                vp_coupon.setCurrentItem(1);
                break;
            case R.id.tv_overdue:
                setSelectTab(3);
                vp_coupon.setCurrentItem(2);
                break;
            // Falls through, so the bottom button and the toolbar label do the same thing.
            case R.id.btn_create_coupon:
            case R.id.tv_other:
                intent = new Intent(this, CreateCouponActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Inverse of the mapping in onClick: position 0, 1 or 2 selects tab 1, 2 or 3. Positions
     * beyond 2 are ignored.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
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

    /**
     * Left empty, like onPageScrolled; both exist only because the listener interface requires
     * them.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
