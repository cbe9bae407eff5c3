/*
 * Shows a paged list of order fund records (loadType 1) or balance records (loadType 2), split
 * into an incoming and an outgoing tab, and lets the user look up a single record by number.
 * initView reads loadType from the intent, sets up the search dialog and wires the list's refresh
 * and load-more callbacks; initData then selects the incoming tab, which triggers the first fetch.
 * Every fetch reads the shared direction, page and type fields, and its response updates datas or
 * balanceList through the adapter. A confirmed search replaces the list with a single result card
 * until back is pressed.
 */
package com.lansavio.tiesimerchant.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.PayOrderBalanceBean;
import com.lansavio.tiesimerchant.module.PayOrderFundBean;
import com.lansavio.tiesimerchant.module.PayOrderFundData;
import com.lansavio.tiesimerchant.order.adapter.MoneyDetailsListAdapter;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;
import com.lansavio.tiesimerchant.utils.RecyclerViewUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomEditAlertDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 订单明细、余额明细
 */
public class MoneyDetailListActivity extends BaseActivity implements CustomEditAlertDialog.ClickListenerInterface {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.iv_other)
    ImageView iv_other;
    @Bind(R.id.tv_other)
    TextView tv_other;
    @Bind(R.id.ll_toolbar)
    LinearLayout ll_toolbar;
    @Bind(R.id.ll_income)
    LinearLayout ll_income;
    @Bind(R.id.line_income)
    View line_income;
    @Bind(R.id.ll_expand)
    LinearLayout ll_expand;
    @Bind(R.id.line_expand)
    View line_expand;
    @Bind(R.id.rl_search)
    RelativeLayout rl_search;
    @Bind(R.id.tv_order_no)
    TextView tv_order_no;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_balance_price)
    TextView tv_balance_price;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.lv_income)
    XRecyclerView lv_income;

    /**
     * Either "In" or "Out"; sent with each list request, handed to the adapter, and compared in
     * each response to discard replies for a tab that is no longer selected.
     */
    private String direction = "In";
    private MoneyDetailsListAdapter adapter;
    private List<PayOrderFundBean> datas;
    private List<PayOrderBalanceBean> balanceList;
    /**
     * 1-based page number sent with list requests; reset to 1 on refresh or tab change and
     * incremented just before each load-more request.
     */
    private int page = 1;
    /**
     * Tells a response whether to clear the current rows first (1) or only finish a load-more (2);
     * it is set right before each request is issued.
     */
    private int type = 1; // 1-刷新 2-更多
    /**
     * Decides what back does: in 2 it closes the search card and returns to the list, otherwise it
     * finishes the activity.
     */
    private int showType = 1; // 1- 主页显示 2- 搜索结果
    /**
     * Read once in initView; any value other than 1 or 2 leaves the title and hint unset and makes
     * every fetch and search do nothing.
     */
    private int loadType; // 1- 订单 2- 余额
    private CustomEditAlertDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_money_detail_list;
    }

    @Override
    protected void initView() {
        tv_other.setVisibility(View.GONE);
        iv_other.setVisibility(View.VISIBLE);
        iv_other.setImageResource(R.mipmap.search_gary);

        // The extras must carry an int "loadType"; Bundle.getInt returns 0 when the key is
        // missing, which falls into the do-nothing case.
        loadType = getIntent().getExtras().getInt("loadType");
        dialog = new CustomEditAlertDialog(MoneyDetailListActivity.this);
        // Registering this activity as the dialog's listener is what routes the confirmed text
        // into doConfirm.
        dialog.setClicklistener(MoneyDetailListActivity.this);
        dialog.builder().setTitle(R.string.quit_search).setCancelable(true).setTextChanged().setNegativeButton("取消", null).setPositiveButton("确认", false);
        if (1 == loadType) {
            tv_toolbar_title.setText(R.string.order_details);
            dialog.setHint("请输入订单号");
        } else if (2 == loadType) {
            tv_toolbar_title.setText(R.string.balance_details);
            dialog.setHint("请输入流水号");
        }

        datas = new ArrayList<>();
        balanceList = new ArrayList<>();
        // The adapter receives both lists and loadType; the fetch methods below fill only the list
        // that matches loadType.
        adapter = new MoneyDetailsListAdapter(MoneyDetailListActivity.this, loadType, direction, datas, balanceList);
        RecyclerViewUtils.setManager(MoneyDetailListActivity.this, lv_income, 0, R.color.color_F0F4F8);
        lv_income.setAdapter(adapter);

        // Pull-to-refresh restarts from page 1 and marks the reply as a replacement; load-more
        // advances the page, so after the first page, scrolling to the bottom requests page 2 and
        // its reply only completes the footer.
        lv_income.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                type = 1;
                page = 1;
                if (1 == loadType) {
                    payOrderFundList();
                } else if (2 == loadType) {
                    payOrderBalanceList();
                }
            }

            @Override
            public void onLoadMore() {
                type = 2;
                page++;
                if (1 == loadType) {
                    payOrderFundList();
                } else if (2 == loadType) {
                    payOrderBalanceList();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Selecting the incoming tab resets paging and issues the first request, so the list stays
        // empty until that reply arrives.
        setSelectTab(1);
    }

    @OnClick({R.id.iv_back, R.id.ll_income, R.id.ll_expand, R.id.iv_other})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // While a search result is shown, back restores the list and toolbar instead of
                // leaving the screen.
                if (2 == showType) {
                    showType = 1;
                    lv_income.setVisibility(View.VISIBLE);
                    ll_toolbar.setVisibility(View.VISIBLE);
                    rl_search.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            case R.id.ll_income:
                setSelectTab(1);
                break;
            case R.id.ll_expand:
                setSelectTab(2);
                break;
            case R.id.iv_other:
                if (dialog != null) {
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the field of the same name, hence this.type for the refresh flag.
     * Switching tabs always restarts at page 1: tapping ll_expand gives direction "Out", page 1
     * and type 1, then a fresh request whose reply clears the old rows. Values other than 1 and 2
     * leave direction and paging unchanged but still refetch.
     */
    private void setSelectTab(int type) {
        switch (type) {
            case 1:
                line_income.setVisibility(View.VISIBLE);
                line_expand.setVisibility(View.GONE);
                direction = "In";
                this.type = 1;
                page = 1;
                break;
            case 2:
                line_income.setVisibility(View.GONE);
                line_expand.setVisibility(View.VISIBLE);
                direction = "Out";
                this.type = 1;
                page = 1;
                break;
        }
        if (1 == loadType) {
            payOrderFundList();
        } else if (2 == loadType) {
            payOrderBalanceList();
        }
    }

    private void payOrderFundList() {
        // The direction at send time is captured so that a reply arriving after a tab switch is
        // ignored; for example, an "In" reply that lands while "Out" is selected is dropped.
        final String requestDirection = direction;
        getApiWrapper(true).payOrderFundList(MoneyDetailListActivity.this, direction, page).subscribe(new Subscriber<PayOrderFundData>() {
            @Override
            public void onCompleted() {
                // closeNetDialog is called on both terminal paths, normal completion and error, so
                // it runs however the request ends.
                closeNetDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                closeNetDialog();
                ToastUtil.showToast(throwable.getMessage());
                // Both completion calls are made because the failed request may have been either a
                // refresh or a load-more; setNoMore stops further load-more attempts.
                lv_income.refreshComplete();
                lv_income.loadMoreComplete();
                lv_income.setNoMore(true);
            }

            @Override
            public void onNext(PayOrderFundData payOrderFundData) {
                if (!requestDirection.equals(direction)) {
                    return;
                }
                // An empty page ends paging. On a refresh it also empties the list so the previous
                // tab's rows disappear; on a load-more the rows already loaded stay.
                if (payOrderFundData.fundList.size() == 0) {
                    if (1 == type) {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                    lv_income.refreshComplete();
                    lv_income.loadMoreComplete();
                    lv_income.setNoMore(true);
                } else {
                    // On a refresh the previous rows are cleared before the new page is handed
                    // over; on a load-more they are kept. Each non-empty reply also tells the
                    // adapter which direction its rows belong to.
                    if (1 == type && datas != null) {
                        datas.clear();
                        lv_income.refreshComplete();
                    }
                    if (2 == type) {
                        lv_income.loadMoreComplete();
                    }

                    if (adapter != null) {
                        adapter.setDirection(direction);
                        adapter.resetData(payOrderFundData.fundList);
                    }
                }
            }
        });
    }

    /**
     * Looks up one order fund record by order number. A hit switches the screen to the
     * single-result card and a miss shows a toast; the dialog is dismissed in both cases and on
     * error.
     */
    private void payOrderFundSearch(String orderNo) {
        getApiWrapper(true).payOrderFundSearch(MoneyDetailListActivity.this, orderNo).subscribe(new Subscriber<PayOrderFundBean>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                closeNetDialog();
                ToastUtil.showToast(throwable.getMessage());
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onNext(PayOrderFundBean payOrderFundBean) {
                if (payOrderFundBean != null && !TextUtils.isEmpty(payOrderFundBean.outTradeNo)) {
                    showType = 2;
                    rl_search.setVisibility(View.VISIBLE);
                    lv_income.setVisibility(View.GONE);
                    ll_toolbar.setVisibility(View.GONE);

                    // The card shows the number through the order_no format string, the balance,
                    // and the total prefixed with a plus sign (a total of 12.5 shows as "+12.5");
                    // finishAt is parsed as a long and formatted as yy-MM-dd HH:mm.
                    tv_order_no.setText(getResources().getString(R.string.order_no, payOrderFundBean.outTradeNo));
                    tv_balance_price.setText(String.valueOf(payOrderFundBean.balanceAmount));
                    tv_price.setText("+" + String.valueOf(payOrderFundBean.totalAmount));
                    tv_time.setText(DateTimeUtil.getDate(Long.parseLong(payOrderFundBean.finishAt), "yy-MM-dd HH:mm"));
                    tv_tip.setText("使用余额支付");
                } else {
                    ToastUtil.showToast("未查询到该明细！");
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Same flow as payOrderFundList, with the same direction guard, paging and completion
     * handling, but it reads the reply's balanceList and fills it through resetBalanceData.
     */
    private void payOrderBalanceList() {
        final String requestDirection = direction;
        getApiWrapper(true).payOrderBalanceList(MoneyDetailListActivity.this, direction, page).subscribe(new Subscriber<PayOrderFundData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                closeNetDialog();
                ToastUtil.showToast(throwable.getMessage());
                lv_income.refreshComplete();
                lv_income.loadMoreComplete();
                lv_income.setNoMore(true);
            }

            @Override
            public void onNext(PayOrderFundData payOrderFundData) {
                if (!requestDirection.equals(direction)) {
                    return;
                }
                if (payOrderFundData.balanceList.size() == 0) {
                    if (1 == type) {
                        balanceList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    lv_income.refreshComplete();
                    lv_income.loadMoreComplete();
                    lv_income.setNoMore(true);
                } else {
                    if (1 == type && balanceList != null) {
                        balanceList.clear();
                        lv_income.refreshComplete();
                    }
                    if (2 == type) {
                        lv_income.loadMoreComplete();
                    }

                    if (adapter != null) {
                        adapter.setDirection(direction);
                        adapter.resetBalanceData(payOrderFundData.balanceList);
                    }
                }
            }
        });
    }

    /**
     * Balance counterpart of payOrderFundSearch; the card uses the serial_no format string,
     * presentAmount as the balance figure, amount as the signed price and a fixed tip text.
     */
    private void payOrderBalanceSearch(String orderNo) {
        getApiWrapper(true).payOrderBalanceSearch(MoneyDetailListActivity.this, orderNo).subscribe(new Subscriber<PayOrderBalanceBean>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                closeNetDialog();
                ToastUtil.showToast(throwable.getMessage());
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onNext(PayOrderBalanceBean balanceBean) {
                // A result counts only if it carries a non-empty outTradeNo.
                if (balanceBean != null && !TextUtils.isEmpty(balanceBean.outTradeNo)) {
                    showType = 2;
                    rl_search.setVisibility(View.VISIBLE);
                    lv_income.setVisibility(View.GONE);
                    ll_toolbar.setVisibility(View.GONE);

                    tv_order_no.setText(getResources().getString(R.string.serial_no, balanceBean.outTradeNo));
                    tv_balance_price.setText(String.valueOf(balanceBean.presentAmount));
                    tv_price.setText("+" + String.valueOf(balanceBean.amount));
                    tv_time.setText(DateTimeUtil.getDate(Long.parseLong(balanceBean.finishAt), "yy-MM-dd HH:mm"));
                    tv_tip.setText("活动赠送");
                } else {
                    ToastUtil.showToast("未查询到该明细！");
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void doConfirm(String msg) {
        if (1 == loadType) {
            if (TextUtils.isEmpty(msg)) {
                ToastUtil.showToast("订单号不能为空！");
            } else {
                payOrderFundSearch(msg);
            }
        }

        if (2 == loadType) {
            if (TextUtils.isEmpty(msg)) {
                ToastUtil.showToast("流水号号不能为空！");
            } else {
                payOrderBalanceSearch(msg);
            }
        }
    }
}
