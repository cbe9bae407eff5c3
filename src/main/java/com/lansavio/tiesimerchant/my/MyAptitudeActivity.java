/*
 * Shows the merchant's qualification pages in a pager, with a tab row whose underline marks the
 * current page. Intent extras choose the setup. Without openPay the tab row is hidden and the
 * adapter gets 1; with it the row shows and the adapter gets 3, and in both cases the adapter also
 * gets is_edit. Tab taps change the page only when is_edit is false. In either case, ShowTabEvent
 * posts move the page, and the activity receives them between registering in initView and
 * unregistering in onDestroy.
 */
package com.lansavio.tiesimerchant.my;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.event.ShowTabEvent;
import com.lansavio.tiesimerchant.my.adapter.AptitudePagerAdapter;
import com.lansavio.tiesimerchant.view.ViewPagerSlide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAptitudeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toobar_title;
    @Bind(R.id.ll_toobar)
    LinearLayout ll_toobar;
    @Bind(R.id.ll_basic)
    LinearLayout ll_basic;
    @Bind(R.id.line_1)
    View line_1;
    @Bind(R.id.ll_zizhi)
    LinearLayout ll_zizhi;
    @Bind(R.id.line_2)
    View line_2;
    @Bind(R.id.ll_bank)
    LinearLayout ll_bank;
    @Bind(R.id.line_3)
    View line_3;
    @Bind(R.id.vp_content)
    ViewPagerSlide vp_content;
    /**
     * Both flags start as true, but initView overwrites them from the intent, where a missing
     * extra reads as false.
     */
    private boolean openPay = true;
    private boolean is_edit = true;
    AptitudePagerAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_aptitude;
    }

    @Override
    protected void initView() {
        openPay = getIntent().getBooleanExtra("openPay", false);
        is_edit = getIntent().getBooleanExtra("is_edit", false);

        EventBus.getDefault().register(this);

        tv_toobar_title.setText("我的资质");

        if (!openPay) {
            ll_toobar.setVisibility(View.GONE);
            adapter = new AptitudePagerAdapter(getSupportFragmentManager(), 1, is_edit);
        } else {
            ll_toobar.setVisibility(View.VISIBLE);
            adapter = new AptitudePagerAdapter(getSupportFragmentManager(), 3, is_edit);
        }
        vp_content.setSlide(false);
        // No page-change listener is attached, so every page change made here or in the event
        // handler sets the underline itself through setSelectTab.
        vp_content.setOnPageChangeListener(null);
        vp_content.setAdapter(adapter);
        vp_content.setCurrentItem(0);
        setSelectTab(1);
    }

    @Override
    protected void initData() {

    }

    /**
     * Makes the underline for tab 1, 2 or 3 the only visible one. Any other number leaves the
     * underlines as they were.
     */
    private void setSelectTab(int type) {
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

    @OnClick({R.id.iv_back, R.id.ll_basic, R.id.ll_zizhi, R.id.ll_bank})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_basic:
                // While editing, tab taps are ignored. Otherwise tab n selects underline n and
                // page n-1.
                if (!is_edit) {
                    setSelectTab(1);
                    vp_content.setCurrentItem(0);
                }
                break;
            case R.id.ll_zizhi:
                if (!is_edit) {
                    setSelectTab(2);
                    vp_content.setCurrentItem(1);
                }
                break;
            case R.id.ll_bank:
                if (!is_edit) {
                    setSelectTab(3);
                    vp_content.setCurrentItem(2);
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Converts the zero-based page position to the one-based tab number; for example, position
        // 2 selects tab 3.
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

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowTabEvent event) {
        // The underline moves for any type, but the page moves only when the type is within the
        // adapter's count. For example, if getCount returns 1, a type 3 event shows the third
        // underline but leaves the pager where it was.
        setSelectTab(event.getType());
        if (event.getType() <= adapter.getCount()) {
            vp_content.setCurrentItem(event.getType() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView, so the bus stops delivering ShowTabEvent
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
