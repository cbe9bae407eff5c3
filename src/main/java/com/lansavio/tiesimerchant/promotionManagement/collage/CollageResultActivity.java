/*
 * Shows the results of one group-buy promotion, picked by the long extra jointBuyId: three
 * counters fetched from the API, then three tabs over a three-page ViewPager built by
 * CollageResultPagerAdapter. The tabs exist twice (plain ids and ids ending in 2), and
 * setSelectTab keeps both rows in the same state whether the page changes by tap or by swipe.
 * Scrolling fades in a title bar. CollageResultEvent messages arrive through EventBus, which is
 * registered in initView and unregistered in onDestroy, and switch the pager between full height
 * and a short 230dp height.
 */
package com.lansavio.tiesimerchant.promotionManagement.collage;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.JointbuyData;
import com.lansavio.tiesimerchant.module.event.CollageResultEvent;
import com.lansavio.tiesimerchant.promotionManagement.adapter.CollageResultPagerAdapter;
import com.lansavio.tiesimerchant.utils.DensityUtil;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.ScreenUtil;
import com.lansavio.tiesimerchant.view.JudgeNestedScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class CollageResultActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_back2)
    ImageView iv_back2;
    @Bind(R.id.tv_activity_num)
    TextView tv_activity_num;
    @Bind(R.id.tv_user_num)
    TextView tv_user_num;
    @Bind(R.id.tv_success_num)
    TextView tv_success_num;
    @Bind(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    @Bind(R.id.rl_title)
    RelativeLayout rl_title;
    @Bind(R.id.ll_toolbar)
    LinearLayout ll_toolbar;
    @Bind(R.id.tv_activity2)
    TextView tv_activity2;
    @Bind(R.id.line_11)
    View line_11;
    @Bind(R.id.tv_unsend2)
    TextView tv_unsend2;
    @Bind(R.id.line_22)
    View line_22;
    @Bind(R.id.tv_finish2)
    TextView tv_finish2;
    @Bind(R.id.line_33)
    View line_33;
    @Bind(R.id.tv_activity)
    TextView tv_activity;
    @Bind(R.id.line_1)
    View line_1;
    @Bind(R.id.tv_unsend)
    TextView tv_unsend;
    @Bind(R.id.line_2)
    View line_2;
    @Bind(R.id.tv_finish)
    TextView tv_finish;
    @Bind(R.id.line_3)
    View line_3;
    @Bind(R.id.vp_content)
    ViewPager vp_content;
    /**
     * Read once in initView and passed to both the pager adapter and the counter request.
     */
    private long jointBuyId;
    private CollageResultPagerAdapter adapter;
    /**
     * Clamped title scroll offset, from 0 to 230dp in px; only the scroll listener writes it.
     */
    int mScrollY = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_collage_result;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // The launching intent must carry extras; a bundle without the jointBuyId key reads as 0.
        jointBuyId = getIntent().getExtras().getLong("jointBuyId");
        // On each scroll this listener tells the custom scroll view whether to keep scrolling,
        // based on where the tab row sits on screen. It also fades the title bar over the first
        // 230dp of scroll.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int lastScrollY = 0;
            int h = DensityUtil.dip2px(230);

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                tv_activity.getLocationOnScreen(location);
                int yPosition = location[1];
                // While the tab row's top is less than 70dp from the screen top,
                // setNeedScroll(false) is passed; further down it gets true.
                if (yPosition < DensityUtil.dip2px(70)) {
                    scrollView.setNeedScroll(false);
                } else {
                    scrollView.setNeedScroll(true);
                }
                LogUtils.e((lastScrollY + "-----------------------" + yPosition));
                int oldY = lastScrollY;//上次滑动到的Y值，也就是旧值oldY
                // The fade only moves while the previous offset was below h. The offset is clamped
                // to h and alpha is offset over h, so with h at 600 px a scroll of 150 gives 0.25
                // and anything past 600 gives 1. A callback that reaches h stores h, so the next
                // one skips this block and the alpha holds.
                if (oldY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    rl_title.setVisibility(View.VISIBLE);
                    rl_title.setAlpha(1f * mScrollY / h);
                }
                // At the top the bar is hidden rather than left at alpha 0.
                if (scrollY == 0) {
                    rl_title.setVisibility(View.INVISIBLE);
                }
                lastScrollY = scrollY;
            }
        });
        adapter = new CollageResultPagerAdapter(getSupportFragmentManager(), jointBuyId);
        vp_content.setAdapter(adapter);
        vp_content.setOnPageChangeListener(this);
        // The first tab is marked directly to match page 0, and the pager then gets its full
        // height.
        vp_content.setCurrentItem(0);
        setSelectTab(1);
        dealWithViewPager();
    }

    @Override
    protected void initData() {
        jointbuyDataOne();
    }

    /**
     * 处理ViewPager高度问题
     */
    private void dealWithViewPager() {
        // Full height is the screen height less 45dp, plus 1 px: a 1920 px screen where 45dp
        // converts to 135 px gives 1786 px. This is what undoes the short height set by a type 1
        // event.
        ViewGroup.LayoutParams params = vp_content.getLayoutParams();
        params.height = ScreenUtil.getScreenHeightPx(getApplicationContext()) - DensityUtil.dip2px(45) + 1;
        vp_content.setLayoutParams(params);
    }

    /**
     * 设置tab选中状态
     */
    private void setSelectTab(int type) {
        // Types 1, 2 and 3 select the activity, unsend and finish tabs, matching pages 0, 1 and 2.
        // Both rows get the same selection and underline, and other values change nothing.
        switch (type) {
            case 1:
                tv_activity.setSelected(true);
                tv_unsend.setSelected(false);
                tv_finish.setSelected(false);
                line_1.setVisibility(View.VISIBLE);
                line_2.setVisibility(View.GONE);
                line_3.setVisibility(View.GONE);
                tv_activity2.setSelected(true);
                tv_unsend2.setSelected(false);
                tv_finish2.setSelected(false);
                line_11.setVisibility(View.VISIBLE);
                line_22.setVisibility(View.GONE);
                line_33.setVisibility(View.GONE);
                break;
            case 2:
                tv_activity.setSelected(false);
                tv_unsend.setSelected(true);
                tv_finish.setSelected(false);
                line_1.setVisibility(View.GONE);
                line_2.setVisibility(View.VISIBLE);
                line_3.setVisibility(View.GONE);
                tv_activity2.setSelected(false);
                tv_unsend2.setSelected(true);
                tv_finish2.setSelected(false);
                line_11.setVisibility(View.GONE);
                line_22.setVisibility(View.VISIBLE);
                line_33.setVisibility(View.GONE);
                break;
            case 3:
                tv_activity.setSelected(false);
                tv_unsend.setSelected(false);
                tv_finish.setSelected(true);
                line_1.setVisibility(View.GONE);
                line_2.setVisibility(View.GONE);
                line_3.setVisibility(View.VISIBLE);
                tv_activity2.setSelected(false);
                tv_unsend2.setSelected(false);
                tv_finish2.setSelected(true);
                line_11.setVisibility(View.GONE);
                line_22.setVisibility(View.GONE);
                line_33.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_back2, R.id.tv_activity, R.id.tv_activity2, R.id.tv_unsend, R.id.tv_unsend2, R.id.tv_finish, R.id.tv_finish2})
    void onClick(View view) {
        // A tab tap marks the tab and moves the pager. When the page really changes,
        // onPageSelected marks the same tab again and restores the full height.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back2:
                finish();
                break;
            case R.id.tv_activity:
            case R.id.tv_activity2:
                setSelectTab(1);
                vp_content.setCurrentItem(0);
                break;
            case R.id.tv_unsend:
            case R.id.tv_unsend2:
                setSelectTab(2);
                vp_content.setCurrentItem(1);

                break;
            case R.id.tv_finish:
            case R.id.tv_finish2:
                setSelectTab(3);
                vp_content.setCurrentItem(2);
                break;
        }
    }

    private void jointbuyDataOne() {
        // Completion and error both close the loading dialog; an error leaves the counters with
        // their current text.
        getApiWrapper(true).jointbuyDataOne(this, jointBuyId).subscribe(new Subscriber<JointbuyData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
            }

            @Override
            public void onNext(JointbuyData jointbuyData) {
                tv_activity_num.setText(String.valueOf(jointbuyData.joinedNum));
                tv_user_num.setText(String.valueOf(jointbuyData.completeGroupNum));
                tv_success_num.setText(String.valueOf(jointbuyData.completeNum));
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Full height is restored before the tabs are synced, so a short pager does not carry over
        // to the new page.
        dealWithViewPager();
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

    /**
     * 当fragment的数据到达临界点时，让viewpager全部显示
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollageResultEvent event) {
        LogUtils.e("hhhhhhhhhhhhhhhhhhhhh");
        // Every event first passes setNeedScroll(true); type 1 then shrinks the pager to 230dp,
        // and any other type restores full height.
        if (scrollView != null) {
            scrollView.setNeedScroll(true);
        }
        if (1 == event.getType()) {
            ViewGroup.LayoutParams params = vp_content.getLayoutParams();
            params.height = DensityUtil.dip2px(230);
            vp_content.setLayoutParams(params);

        } else {
            dealWithViewPager();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so the finished activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }
}
