/*
 * Hosts a three-page ViewPager of bargain lists behind three tab labels, shows summary counts
 * loaded once from the server, and opens CreateBargainActivity from either of two create controls.
 * Tab clicks and page swipes both lead to setSelectTab, which marks one label selected and shows
 * its underline, so the tab bar follows the pager however the page changes. Tab numbers in
 * setSelectTab are 1-based while pager positions are 0-based.
 */
package com.lansavio.tiesimerchant.promotionManagement.bargain;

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
import com.lansavio.tiesimerchant.module.JointbuyData;
import com.lansavio.tiesimerchant.promotionManagement.bargain.adapter.BargainPagerAdapter;

import rx.Subscriber;

public class BargainManageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_create)
    TextView tv_create;
    @Bind(R.id.tv_bargain_num)
    TextView tv_bargain_num;
    @Bind(R.id.tv_user_num)
    TextView tv_user_num;
    @Bind(R.id.tv_success_num)
    TextView tv_success_num;
    @Bind(R.id.btn_add)
    Button btn_add;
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

    private BargainPagerAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bargain_manage;
    }

    @Override
    protected void initView() {
        // The pager's pages come from BargainPagerAdapter through the support fragment manager;
        // item 0 together with tab 1 is the starting state.
        adapter = new BargainPagerAdapter(getSupportFragmentManager());
        vp_content.setAdapter(adapter);
        vp_content.setOnPageChangeListener(this);
        vp_content.setCurrentItem(0);
        // Called directly because setCurrentItem(0) on a pager already at 0 does not fire
        // onPageSelected, so nothing else would select the first tab.
        setSelectTab(1);
    }

    @Override
    protected void initData() {
        bargainData();
    }
    /**
     * Accepts 1, 2 or 3. Each case selects exactly one of tv_activity, tv_unsend and tv_finish and
     * shows only its matching line; any other value leaves the tab bar unchanged.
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
                break;
            case  2:
                tv_activity.setSelected(false);
                tv_unsend.setSelected(true);
                tv_finish.setSelected(false);
                line_1.setVisibility(View.GONE);
                line_2.setVisibility(View.VISIBLE);
                line_3.setVisibility(View.GONE);
                break;
            case 3:
                tv_activity.setSelected(false);
                tv_unsend.setSelected(false);
                tv_finish.setSelected(true);
                line_1.setVisibility(View.GONE);
                line_2.setVisibility(View.GONE);
                line_3.setVisibility(View.VISIBLE);
                break;
        }
    }
    private void bargainData() {
        // Fills the three counters from bargainNum, joinedNum and completeNum; on error only the
        // dialog is closed and the counters keep their layout text.
        getApiWrapper(true).bargainData(this).subscribe(new Subscriber<JointbuyData>() {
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
                tv_bargain_num.setText(String.valueOf(jointbuyData.bargainNum));
                tv_user_num.setText(String.valueOf(jointbuyData.joinedNum));
                tv_success_num.setText(String.valueOf(jointbuyData.completeNum));
            }
        });
    }
    /**
     * tv_create and btn_add share one case; each tab click updates the tab bar before it moves the
     * pager.
     */
    @OnClick({R.id.iv_back, R.id.tv_create, R.id.btn_add, R.id.tv_activity, R.id.tv_unsend, R.id.tv_finish})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_create:
            case R.id.btn_add:
                intent=new Intent(BargainManageActivity.this,CreateBargainActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_activity:
                setSelectTab(1);
                // Moving to a different page also fires onPageSelected, which repeats setSelectTab
                // with the same tab number and ends in the same state.
                vp_content.setCurrentItem(0);
                break;
            case R.id.tv_unsend:
                setSelectTab(2);
                vp_content.setCurrentItem(1);
                break;
            case R.id.tv_finish:
                setSelectTab(3);
                vp_content.setCurrentItem(2);
                break;
        }
    }

    /**
     * Required by OnPageChangeListener; scroll progress is not used.
     */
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
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
