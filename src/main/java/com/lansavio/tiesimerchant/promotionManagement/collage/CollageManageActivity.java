/*
 * Runs the collage management screen: three summary counts loaded from the API, a three-tab row
 * duplicated in two places, and a ViewPager that holds the tab pages. setSelectTab keeps both tab
 * rows showing the same selection. Tab clicks move the pager, and pager swipes call setSelectTab
 * through onPageSelected, so the two stay in step in both directions. A scroll listener fades the
 * title bar in over the first 230 dp of scrolling and toggles the scroll view's setNeedScroll flag
 * from the tab row's screen position. The activity registers on EventBus in initView and
 * unregisters in onDestroy; between those calls, ListViewHeight events resize the pager.
 */
package com.lansavio.tiesimerchant.promotionManagement.collage;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.JointbuyData;
import com.lansavio.tiesimerchant.module.event.ListViewHeight;
import com.lansavio.tiesimerchant.promotionManagement.adapter.CollagePagerAdapter;
import com.lansavio.tiesimerchant.utils.DensityUtil;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.ScreenUtil;
import com.lansavio.tiesimerchant.view.JudgeNestedScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class CollageManageActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_back2)
    ImageView iv_back2;
    @Bind(R.id.btn_add)
    Button btn_add;
    @Bind(R.id.tv_new)
    TextView tv_new;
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
     * Adapter for the three pages; page index 0, 1 and 2 corresponds to tab number 1, 2 and 3.
     */
    private CollagePagerAdapter adapter;
    /**
     * Scroll offset clamped to at most h, used as the numerator of the title bar's alpha.
     */
    int mScrollY = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_collage_manage;
    }

    @Override
    protected void initView() {
        // Must be paired with the unregister in onDestroy; otherwise EventBus keeps a reference to
        // this activity after it is destroyed.
        EventBus.getDefault().register(this);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int lastScrollY = 0;
            // Fade distance: the value DensityUtil.dip2px returns for 230.
            int h = DensityUtil.dip2px(230.0F);
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                tv_activity.getLocationOnScreen(location);
                // location[1] is the tab row's on-screen top edge. Below 70 dp from the screen top
                // it passes false to setNeedScroll, otherwise true.
                int yPosition = location[1];
                if (yPosition < DensityUtil.dip2px(70.0F)) {
                    scrollView.setNeedScroll(false);
                } else {
                    scrollView.setNeedScroll(true);
                }
                LogUtils.e(lastScrollY + "-----------------------" + yPosition);
                // fade the title bar in over the first h pixels of scrolling
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    rl_title.setVisibility(View.VISIBLE);
                    rl_title.setAlpha(1f * mScrollY / h);
                }
                // Hides the bar only at the exact top. At any other offset it stays visible, at
                // whatever alpha was last set.
                if (scrollY == 0) {
                    rl_title.setVisibility(View.INVISIBLE);
                }
                // Stores the clamped value when the fade branch ran, so after passing h this
                // becomes exactly h.
                lastScrollY = scrollY;
            }
        });
        adapter = new CollagePagerAdapter(getSupportFragmentManager());
        vp_content.setAdapter(adapter);
        vp_content.setOnPageChangeListener(this);
        // setSelectTab(1) is called explicitly because setting item 0 on a fresh pager need not
        // fire onPageSelected.
        vp_content.setCurrentItem(0);
        setSelectTab(1);
        dealWithViewPager();
    }

    @Override
    protected void initData() {
        jointbuyData();
    }

    private void dealWithViewPager(){
        ViewGroup.LayoutParams params = vp_content.getLayoutParams();
        // Pager height is the screen height minus dip2px(45), plus 1. Example: a 1920 px screen
        // with dip2px(45) = 135 gives 1786. Both onPageSelected and the ListViewHeight handler
        // call this again to restore the height.
        params.height = ScreenUtil.getScreenHeightPx(getApplicationContext()) - DensityUtil.dip2px(45.0F) + 1;
        vp_content.setLayoutParams(params);
    }

    /**
     * Tab numbers 1 to 3 select one label and show one divider in each tab row, hiding the other
     * two dividers. Any other number changes nothing.
     */
    private void setSelectTab(int type){
        switch (type){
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
            default:
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_new, R.id.tv_activity, R.id.iv_back2, R.id.tv_unsend, R.id.tv_finish, R.id.tv_activity2, R.id.tv_unsend2, R.id.tv_finish2, R.id.btn_add})
    void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
            case R.id.iv_back2:
                finish();
                break;
            case R.id.btn_add:
            case R.id.tv_new:
                // intent is not declared in this class. The extra type=1 is the only data passed
                // to CreateCollageActivity.
                intent = new Intent(this,CreateCollageActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.tv_activity:
            case R.id.tv_activity2:
                setSelectTab(1);
                // Tab number minus one gives the pager index, the inverse of the mapping in
                // onPageSelected.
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

    private void jointbuyData(){
        // Only the three header counts come from this call. The network dialog is closed on both
        // completion and error, so a failure leaves the counts unchanged but does not leave the
        // dialog open.
        getApiWrapper(true).jointbuyData(this).subscribe(new Subscriber<JointbuyData>() {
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
                tv_activity_num.setText(String.valueOf(jointbuyData.jointBuyNum));
                tv_user_num.setText(String.valueOf(jointbuyData.joinedNum));
                tv_success_num.setText(String.valueOf(jointbuyData.completeNum));
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Restoring the full height here undoes a 230 dp height set by a ListViewHeight event, so
        // each newly selected page starts at screen height.
        dealWithViewPager();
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ListViewHeight listViewHeight) {
        // Passes true to setNeedScroll, overriding what the scroll listener last set, before
        // resizing the pager.
        if (scrollView != null){
            scrollView.setNeedScroll(true);
        }
        // A value of 1 shrinks the pager to the same 230 value used as the fade distance. Any
        // other value restores the screen-based height.
        if (1 == listViewHeight.getListViewHeight()) {
            ViewGroup.LayoutParams params = vp_content.getLayoutParams();
            params.height = DensityUtil.dip2px(230.0F);
            vp_content.setLayoutParams(params);
        } else {
            dealWithViewPager();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
