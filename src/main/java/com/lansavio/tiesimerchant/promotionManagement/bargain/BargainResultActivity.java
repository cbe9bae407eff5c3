/*
 * Shows the results of one bargain: two summary counts above a three-page ViewPager whose pages
 * come from BargainResultPagerAdapter, all for the bargainId passed in the launching intent.
 * initView reads the id, relabels and trims the layout, and builds the pager. initData then asks
 * the API for the counts. The tab headers and the pager are kept in step from both sides: a header
 * click selects the tab and moves the pager, and a swipe reaches onPageSelected, which selects the
 * matching header.
 */
package com.lansavio.tiesimerchant.promotionManagement.bargain;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.JointbuyData;
import com.lansavio.tiesimerchant.promotionManagement.bargain.adapter.BargainResultPagerAdapter;

import rx.Subscriber;

/**
 * 砍价效果
 */
public class BargainResultActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_create)
    TextView tv_create;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_bargain_num)
    TextView tv_bargain_num;
    @Bind(R.id.tv_user_num)
    TextView tv_user_num;
    @Bind(R.id.tv_success_num)
    TextView tv_success_num;
    @Bind(R.id.btn_add)
    Button btn_add;
    @Bind(R.id.ll_all)
    LinearLayout ll_all;
    @Bind(R.id.tv_tip_1)
    TextView tv_tip_1;
    @Bind(R.id.tv_tip_2)
    TextView tv_tip_2;
    @Bind(R.id.tv_tip_3)
    TextView tv_tip_3;
    @Bind(R.id.ll_data_3)
    LinearLayout ll_data_3;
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

    private BargainResultPagerAdapter adapter;
    private long bargainId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bargain_manage;
    }

    @Override
    protected void initView() {
        // The launching intent must carry extras holding a long under "bargainId". getLong returns
        // 0 when the key is absent, and that 0 would then go to both the adapter and the API call.
        bargainId = getIntent().getExtras().getLong("bargainId");
        tv_title.setText("砍价效果");
        // The create controls in this layout are hidden here, though onClick still handles their
        // ids.
        tv_create.setVisibility(View.GONE);
        btn_add.setVisibility(View.GONE);

        tv_tip_1.setText("总参与人数");
        tv_tip_2.setText("总成功人数");
        tv_tip_3.setText("活动新增会员");
        // Hiding the third data block leaves only the first two counts visible, so the tv_tip_3
        // label set above is not shown.
        ll_data_3.setVisibility(View.GONE);

        tv_activity.setText("砍价中");
        tv_unsend.setText("已成功");
        tv_finish.setText("已失效");

        ll_all.setBackgroundResource(R.mipmap.bg_bargain_result);

        // The adapter receives bargainId, so the pages it supplies work on the same bargain as the
        // summary counts.
        adapter = new BargainResultPagerAdapter(getSupportFragmentManager(), bargainId);
        vp_content.setAdapter(adapter);
        vp_content.setOnPageChangeListener(this);
        // The pager already starts at item 0, so no page-selected callback is relied on here;
        // setSelectTab(1) sets the first header's selected state and underline directly.
        vp_content.setCurrentItem(0);
        setSelectTab(1);

    }

    @Override
    protected void initData() {
        bargainDataOne();
    }

    /**
     * Uses bargainId, so it has to run after initView has set it. closeNetDialog is called on both
     * the completion and the error path so the network dialog closes either way. On error the
     * counts keep whatever text the layout had.
     */
    private void bargainDataOne() {
        getApiWrapper(true).bargainDataOne(this, bargainId).subscribe(new Subscriber<JointbuyData>() {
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

                // joinedNum goes under the "total participants" label (tv_tip_1) and completeNum
                // under "total successful" (tv_tip_2). tv_success_num is not updated here.
                tv_bargain_num.setText(String.valueOf(jointbuyData.joinedNum));
                tv_user_num.setText(String.valueOf(jointbuyData.completeNum));
            }
        });
    }

    /**
     * Types 1 to 3 map to the three headers. Each case leaves exactly one header selected and only
     * its underline visible; for example, type 2 selects tv_unsend and shows line_2. Any other
     * value changes nothing.
     */
    private void setSelectTab(int type) {
        switch (type) {
            case 1:
                tv_activity.setSelected(true);
                tv_unsend.setSelected(false);
                tv_finish.setSelected(false);

                line_1.setVisibility(View.VISIBLE);
                line_2.setVisibility(View.GONE);
                line_3.setVisibility(View.GONE);
                break;
            case 2:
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
            default:
                break;
        }
    }


    @OnClick({R.id.btn_add, R.id.iv_back,
            R.id.tv_create, R.id.tv_activity, R.id.tv_unsend, R.id.tv_finish})
    void onClick(View v) {
        // Each header click sets its tab and moves to page type minus 1. The move then fires
        // onPageSelected, which sets the same tab again with no further change.
        switch (v.getId()) {
            case R.id.btn_add:
            case R.id.tv_create:
                intent = new Intent(this, CreateBargainActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_activity:
                setSelectTab(1);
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

            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Maps page position p to tab p + 1 (for example, position 1 selects tv_unsend), so
        // swiping keeps the headers in step. A position above 2 leaves the headers unchanged.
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
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
