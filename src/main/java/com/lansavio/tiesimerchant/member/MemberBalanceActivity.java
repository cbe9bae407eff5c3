/*
 * Shows one member's balance history as a paged list with two tabs, incoming (recharge) and
 * outgoing (consumption). initView reads the member id from the launching intent and sets up the
 * list, adapter and pull-to-refresh, and initData then selects the first tab, which sends the
 * first request. Tab switches, refreshes and load-more all set the shared direction, page and type
 * fields before calling userBalanceList. Its response handler reads type to decide whether to
 * replace the shown rows or finish a load-more, and it drops a response if the tab changed while
 * the request was in flight.
 */
package com.lansavio.tiesimerchant.member;

import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.member.adapter.BalanceListAdapter;
import com.lansavio.tiesimerchant.module.PayOrderBalanceBean;
import com.lansavio.tiesimerchant.module.PayOrderFundData;
import com.lansavio.tiesimerchant.utils.RecyclerViewUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class MemberBalanceActivity extends BaseActivity {
    /**
     * in(入账)
     * out(出账)
     */
    private String direction = "In";
    /**
     * 用户id
     */
    private long userId;
    /**
     * 当前页标签 默认为1
     */
    private int page = 1;
    /**
     * 刷新标志
     */
    private int type = 1;
    /**
     * 余额集合
     */
    private List<PayOrderBalanceBean> balanceList;
    /**
     * 列表适配器
     */
    private BalanceListAdapter adapter;
    /**
     * 余额列表界面
     */
    @Bind(R.id.lv_content)
    XRecyclerView lv_content;
    /**
     * 左上部控件||标题
     */
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_other)
    TextView tv_other;
    @Bind(R.id.iv_other)
    ImageView iv_other;
    @Bind(R.id.line_1)
    View line_1;
    @Bind(R.id.line_2)
    View line_2;
    @Bind(R.id.tv_one)
    TextView tv_one;
    @Bind(R.id.tv_two)
    TextView tv_two;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_normal_view;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("余额明细");
        tv_other.setVisibility(View.GONE);
        tv_one.setText(R.string.rechange);
        tv_two.setText(R.string.consume);
        // getExtras() is null when the intent carries no extras, so this screen must be started
        // with a long "userId" extra, as MemberListActivity.onBalance does.
        userId = this.getIntent().getExtras().getLong("userId");
        balanceList = new ArrayList<>();
        // The adapter is built around balanceList, the same list that onNext clears on a refresh
        // or on an empty first page.
        adapter = new BalanceListAdapter(this, direction, balanceList);
        RecyclerViewUtils.setManager(this, lv_content, OrientationHelper.VERTICAL, R.color.color_F0F4F8);
        lv_content.setAdapter(adapter);
        //刷新、加载
        lv_content.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // type 1 marks a refresh, so the response replaces the rows and ends the pull-down
                // indicator.
                type = 1;
                page = 1;
                userBalanceList();
            }

            @Override
            public void onLoadMore() {
                // type 2 marks a load-more; page advances before the request, so from page 1 this
                // asks for page 2.
                type = 2;
                page++;
                userBalanceList();
            }
        });
    }

    @Override
    protected void initData() {
        // setTab(1) selects the incoming tab and also issues the first request, so no separate
        // load call is needed here.
        setTab(1);
    }

    @OnClick({R.id.iv_back, R.id.tv_one, R.id.tv_two})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_one://充值
                setTab(1);
                break;
            case R.id.tv_two://消费
                setTab(2);
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the chosen tab and its underline, sets direction, resets to a page-1 refresh,
     * then reloads. Any other showType leaves the state as it was but still reloads.
     */
    private void setTab(int showType) {
        switch (showType) {
            case 1: {//充值
                tv_one.setSelected(true);
                tv_two.setSelected(false);
                line_1.setVisibility(View.VISIBLE);
                line_2.setVisibility(View.INVISIBLE);
                direction = "In";
                type = 1;
                page = 1;
            }
            break;
            case 2: {//消费
                tv_one.setSelected(false);
                tv_two.setSelected(true);
                line_1.setVisibility(View.INVISIBLE);
                line_2.setVisibility(View.VISIBLE);
                direction = "Out";
                type = 1;
                page = 1;
            }
            break;
            default:
                break;
        }
        userBalanceList();
    }

    private void userBalanceList() {
        // Captures the direction at request time so onNext can tell whether the user switched tabs
        // before this response arrived.
        final String requestDirection = direction;
        getApiWrapper(true).userBalanceList(this, userId, direction, page).subscribe(new Subscriber<PayOrderFundData>() {
            @Override
            public void onCompleted() {
                // closeNetDialog runs on both the completion and the error path, so the loading
                // state ends however the call finishes.
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
                lv_content.refreshComplete();
                lv_content.loadMoreComplete();
                // On failure both indicators are stopped and the list is marked as having no more
                // pages.
                lv_content.setNoMore(true);
            }

            @Override
            public void onNext(PayOrderFundData fundData) {
                // A stale response for the other tab is ignored. For example, switching from In to
                // Out while an In page is loading leaves the Out rows untouched.
                if (!requestDirection.equals(direction)) {
                    return;
                }
                // An empty page on a refresh clears the shown rows. On a load-more it keeps them
                // and only marks the end of the list.
                if (fundData.balanceList.size() == 0) {
                    if (1 == type) {
                        balanceList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    lv_content.refreshComplete();
                    lv_content.loadMoreComplete();
                    lv_content.setNoMore(true);
                } else {
                    if (1 == type && balanceList != null) {
                        balanceList.clear();
                        lv_content.refreshComplete();
                    }
                    if (2 == type) {
                        lv_content.loadMoreComplete();
                    }
                    if (adapter != null) {
                        // The adapter's direction is updated before the new rows so they render
                        // for the tab they were fetched for.
                        adapter.setDirection(direction);
                        adapter.resetBalanceData(fundData.balanceList);
                    }
                }
            }
        });
    }
}
