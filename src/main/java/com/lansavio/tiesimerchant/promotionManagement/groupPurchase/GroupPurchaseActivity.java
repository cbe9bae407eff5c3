/*
 * Shows a merchant's group-buy activities in three paged lists, one per server status ("OnSale",
 * "Init", "Over"), with one list visible at a time behind a tab. initData selects the first tab
 * and loads page 1 of all three lists. Each list's refresh and load-more listeners set its type (1
 * refresh, 2 load-more) and its page before calling groupbuyList, whose subscriber reads the same
 * fields to decide whether to clear rows, roll the page back or stop the spinners. Tapping an item
 * opens the details screen. Stopping one first asks for confirmation, then calls groupbuyInvalid,
 * which on success reloads page 1 of the visible list.
 */
package com.lansavio.tiesimerchant.promotionManagement.groupPurchase;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.GroupBuyListBean;
import com.lansavio.tiesimerchant.module.GroupbuyListData;
import com.lansavio.tiesimerchant.promotionManagement.adapter.GroupListAdapter;
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomAlertDialog2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 团购首页
 */

public class GroupPurchaseActivity extends BaseActivity implements GroupListAdapter.OnItemClickLitener {

    /**
     * These fields are package-private because the binder in the same package assigns them
     * directly; they are null before binding and after unbind.
     */
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_other)
    TextView tv_other;
    @Bind(R.id.tv_send)
    TextView tv_send;
    @Bind(R.id.tv_finish)
    TextView tv_finish;
    @Bind(R.id.tv_overdue)
    TextView tv_overdue;
    @Bind(R.id.line_3)
    View line_3;
    @Bind(R.id.line_2)
    View line_2;
    @Bind(R.id.line_1)
    View line_1;
    @Bind(R.id.lv_sales_ticket)
    XRecyclerView lv_sales_ticket;
    @Bind(R.id.lv_invalid_ticket)
    XRecyclerView lv_invalid_ticket;
    @Bind(R.id.lv_finish_ticket)
    XRecyclerView lv_finish_ticket;
    @Bind(R.id.btn_create_ticket)
    Button btn_create_ticket;
    /**
     * Each list has its own adapter and backing list; the sales adapter reports item events to
     * this activity, the other two to anonymous listeners with the same behaviour.
     */
    private GroupListAdapter salesAdapter;
    private GroupListAdapter invalidAdapter;
    private GroupListAdapter finishAdapter;
    private List<GroupBuyListBean> salesList;
    private List<GroupBuyListBean> invalidList;
    private List<GroupBuyListBean> finishList;
    /**
     * type is 1 for a refresh and 2 for a load-more, and page is the 1-based page last requested;
     * both are set before each request and read back when its result or error arrives.
     */
    private int salesType = 1;
    private int salesPage = 1;
    private int invalidType = 1;
    private int invalidPage = 1;
    private int finishType = 1;
    private int finishPage = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_group_purchase;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText(R.string.tuangou);
        ImageUtil.setDrawable(this, tv_other, R.mipmap.goods_add);

        // The list is created before its adapter so the adapter receives a non-null list.
        salesList = new ArrayList<>();
        salesAdapter = new GroupListAdapter(this, salesList, 1);
        salesAdapter.setOnItemClickLitener(this);
        // Each RecyclerView gets its own LinearLayoutManager because a layout manager can be
        // attached to only one RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lv_sales_ticket.setLayoutManager(linearLayoutManager);
        lv_sales_ticket.setAdapter(salesAdapter);
        // A refresh goes back to page 1, and a load-more asks for the next page; onError undoes
        // the increment if that request fails.
        lv_sales_ticket.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                salesType = 1;
                salesPage = 1;
                groupbuyList("OnSale", salesPage);
            }

            @Override
            public void onLoadMore() {
                salesType = 2;
                salesPage++;
                groupbuyList("OnSale", salesPage);
            }
        });

        invalidList = new ArrayList<>();
        invalidAdapter = new GroupListAdapter(this, invalidList, 2);
        // Same behaviour as this activity's own onItemClick and onStop, repeated as an anonymous
        // listener for the second list.
        invalidAdapter.setOnItemClickLitener(new GroupListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(final long id) {
                intent = new Intent(GroupPurchaseActivity.this, GroupPurchaseDetailsActivity.class);
                intent.putExtra("goupBuyId", id);
                startActivity(intent);
            }

            @Override
            public void onStop(final long id) {
                // Only the negative button, the one that cancels the activity, sends the request;
                // the positive button is given a null listener, so it carries no action.
                CustomAlertDialog2 dialog2 = new CustomAlertDialog2(GroupPurchaseActivity.this).builder().
                        setCancelable(true).setContent("活动停止后，未核销的团购券仍可继续核销使用").setTitle("确认停止该活动？~")
                        .setPositiveButton("我再想想", true, null)
                        .setNegativeButton("取消活动", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                groupbuyInvalid(id);
                            }
                        });
                dialog2.show();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lv_invalid_ticket.setLayoutManager(manager);
        lv_invalid_ticket.setAdapter(invalidAdapter);
        // Mirrors the sales listener, but with the "Init" status and invalidPage and invalidType.
        lv_invalid_ticket.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                invalidPage = 1;
                invalidType = 1;
                groupbuyList("Init", invalidPage);
            }

            @Override
            public void onLoadMore() {
                invalidType = 2;
                invalidPage++;
                groupbuyList("Init", invalidPage);
            }
        });

        finishList = new ArrayList<>();
        finishAdapter = new GroupListAdapter(this, finishList, 3);
        // Identical to the second list's listener, so the finished list behaves the same on tap
        // and stop.
        finishAdapter.setOnItemClickLitener(new GroupListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(final long id) {
                intent = new Intent(GroupPurchaseActivity.this, GroupPurchaseDetailsActivity.class);
                intent.putExtra("goupBuyId", id);
                startActivity(intent);
            }

            @Override
            public void onStop(final long id) {
                CustomAlertDialog2 dialog2 = new CustomAlertDialog2(GroupPurchaseActivity.this).builder().
                        setCancelable(true).setContent("活动停止后，未核销的团购券仍可继续核销使用").setTitle("确认停止该活动？~")
                        .setPositiveButton("我再想想", true, null)
                        .setNegativeButton("取消活动", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                groupbuyInvalid(id);
                            }
                        });
                dialog2.show();
            }
        });
        LinearLayoutManager manager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lv_finish_ticket.setLayoutManager(manager2);
        lv_finish_ticket.setAdapter(finishAdapter);
        // Mirrors the sales listener for the "Over" status with finishPage and finishType.
        lv_finish_ticket.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                finishPage = 1;
                finishType = 1;
                groupbuyList("Over", finishPage);
            }

            @Override
            public void onLoadMore() {
                finishType = 2;
                finishPage++;
                groupbuyList("Over", finishPage);
            }
        });
    }

    @Override
    protected void initData() {
        // The tab is set first so that exactly one list is visible when groupbuyInvalid later
        // picks the list to reload. The three loads are sent one after another without waiting,
        // and each response is routed by its status string.
        setTab(1);
        groupbuyList("OnSale", salesPage);
        groupbuyList("Init", invalidPage);
        groupbuyList("Over", finishPage);
    }

    /**
     * 设置tab切换显示
     */
    private void setTab(int type) {
        // Each tab makes its own underline and list visible and hides the other two; any value
        // other than 1, 2 or 3 changes nothing.
        switch (type) {
            case 1:
                line_1.setVisibility(View.VISIBLE);
                line_2.setVisibility(View.INVISIBLE);
                line_3.setVisibility(View.INVISIBLE);
                lv_sales_ticket.setVisibility(View.VISIBLE);
                lv_invalid_ticket.setVisibility(View.GONE);
                lv_finish_ticket.setVisibility(View.GONE);
                break;
            case 2:
                line_1.setVisibility(View.INVISIBLE);
                line_2.setVisibility(View.VISIBLE);
                line_3.setVisibility(View.INVISIBLE);
                lv_sales_ticket.setVisibility(View.GONE);
                lv_invalid_ticket.setVisibility(View.VISIBLE);
                lv_finish_ticket.setVisibility(View.GONE);
                break;
            case 3:
                line_1.setVisibility(View.INVISIBLE);
                line_2.setVisibility(View.INVISIBLE);
                line_3.setVisibility(View.VISIBLE);
                lv_sales_ticket.setVisibility(View.GONE);
                lv_invalid_ticket.setVisibility(View.GONE);
                lv_finish_ticket.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 获取团购列表
     */
    private void groupbuyList(final String groupBuyStatus, int page) {
        // The subscriber uses the final groupBuyStatus to decide which list's fields and views a
        // result belongs to; for a status other than the three handled ones, the request is still
        // sent but its result and errors are ignored.
        getApiWrapper(true).groupbuyList(this, groupBuyStatus, page)
                .subscribe(new Subscriber<GroupbuyListData>() {
                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinners are stopped here. A failed load-more steps its page back,
                        // so the same page is asked for again next time.
                        closeNetDialog();
                        if ("OnSale".equals(groupBuyStatus)) {
                            // Example: salesPage is 2, a load-more raises it to 3 and the call
                            // fails, so it drops back to 2 and the next load-more asks for 3
                            // again. The page > 1 check keeps the page at 1 or above, and a failed
                            // refresh leaves page 1 as it is.
                            if (2 == salesType && salesPage > 1) {
                                salesPage--;
                            }
                            // Both spinners are stopped because the same error path serves both
                            // refresh and load-more.
                            lv_sales_ticket.loadMoreComplete();
                            lv_sales_ticket.refreshComplete();
                        } else if ("Init".equals(groupBuyStatus)) {
                            if (2 == invalidType && invalidPage > 1) {
                                invalidPage--;
                            }
                            lv_invalid_ticket.loadMoreComplete();
                            lv_invalid_ticket.refreshComplete();
                        } else if ("Over".equals(groupBuyStatus)) {
                            if (2 == finishType && finishPage > 1) {
                                finishPage--;
                            }
                            lv_finish_ticket.loadMoreComplete();
                            lv_finish_ticket.refreshComplete();
                        }
                    }

                    @Override
                    public void onNext(GroupbuyListData groupbuyListData) {
                        if ("OnSale".equals(groupBuyStatus)) {
                            // An empty page ends paging. On page 1 the rows are cleared so stale
                            // entries disappear; in every case both spinners stop and load-more is
                            // switched off.
                            if (groupbuyListData.getGroupBuyList().size() == 0) {
                                if (1 == salesPage) {
                                    salesList.clear();
                                    salesAdapter.notifyDataSetChanged();
                                }
                                lv_sales_ticket.refreshComplete();
                                lv_sales_ticket.loadMoreComplete();
                                lv_sales_ticket.setNoMore(true);
                            } else {
                                // A refresh clears the old rows before the new page reaches the
                                // adapter, while a load-more skips the clear; each case stops only
                                // its own spinner.
                                if (1 == salesType && salesList != null) {
                                    salesList.clear();
                                    lv_sales_ticket.refreshComplete();
                                }
                                if (2 == salesType) {
                                    lv_sales_ticket.loadMoreComplete();
                                }
                                if (salesAdapter != null) {
                                    salesAdapter.resetData(groupbuyListData.getGroupBuyList());
                                    salesAdapter.notifyDataSetChanged();
                                }
                            }
                        } else if ("Init".equals(groupBuyStatus)) {
                            // Same handling as the sales branch, keyed on invalidPage and
                            // invalidType.
                            if (groupbuyListData.getGroupBuyList().size() == 0) {
                                if (1 == invalidPage) {
                                    invalidList.clear();
                                    invalidAdapter.notifyDataSetChanged();
                                }
                                lv_invalid_ticket.refreshComplete();
                                lv_invalid_ticket.loadMoreComplete();
                                lv_invalid_ticket.setNoMore(true);
                            } else {
                                if (1 == invalidType && invalidList != null) {
                                    invalidList.clear();
                                    lv_invalid_ticket.refreshComplete();
                                }
                                if (2 == invalidType) {
                                    lv_invalid_ticket.loadMoreComplete();
                                }
                                if (invalidAdapter != null) {
                                    invalidAdapter.resetData(groupbuyListData.getGroupBuyList());
                                    invalidAdapter.notifyDataSetChanged();
                                }
                            }
                        } else if ("Over".equals(groupBuyStatus)) {
                            // Same handling again for the finished list, keyed on finishPage and
                            // finishType.
                            if (groupbuyListData.getGroupBuyList().size() == 0) {
                                if (1 == finishPage) {
                                    finishList.clear();
                                    finishAdapter.notifyDataSetChanged();
                                }
                                lv_finish_ticket.refreshComplete();
                                lv_finish_ticket.loadMoreComplete();
                                lv_finish_ticket.setNoMore(true);
                            } else {
                                if (1 == finishType && finishList != null) {
                                    finishList.clear();
                                    lv_finish_ticket.refreshComplete();
                                }
                                if (2 == finishType) {
                                    lv_finish_ticket.loadMoreComplete();
                                }
                                if (finishAdapter != null) {
                                    finishAdapter.resetData(groupbuyListData.getGroupBuyList());
                                    finishAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 取消活动
     */
    private void groupbuyInvalid(long goupBuyId) {
        // On success, page 1 of the visible list is reloaded so the stopped activity shows its new
        // state. On error, the exception message is shown as a toast and nothing is reloaded.
        getApiWrapper(true).groupbuyInvalid(this, goupBuyId)
                .subscribe(new Subscriber<Object>() {

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The lists are checked in the order finished, invalid, then sales; since
                        // setTab leaves exactly one of them visible, only one list is reloaded.
                        if (lv_finish_ticket.getVisibility() == View.VISIBLE) {
                            finishPage = 1;
                            finishType = 1;
                            groupbuyList("Over", finishPage);
                        } else if (lv_invalid_ticket.getVisibility() == View.VISIBLE) {
                            invalidPage = 1;
                            invalidType = 1;
                            groupbuyList("Init", invalidPage);
                        } else if (lv_sales_ticket.getVisibility() == View.VISIBLE) {
                            salesPage = 1;
                            salesType = 1;
                            groupbuyList("OnSale", salesPage);
                        }
                    }
                });
    }

    /**
     * Receives clicks from all seven ids through the listeners set in the view binder. tv_send
     * shows tab 1, tv_finish shows tab 2 and tv_overdue shows tab 3, and tv_other and
     * btn_create_ticket both open the editor.
     */
    @OnClick({R.id.iv_back, R.id.tv_finish, R.id.tv_send, R.id.tv_overdue, R.id.tv_other,
            R.id.btn_create_ticket, R.id.iv_other})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_finish:
                setTab(2);
                break;
            case R.id.tv_send:
                setTab(1);
                break;
            case R.id.tv_overdue:
                setTab(3);
                break;
            case R.id.tv_other:
            // iv_other is listed in the annotation but has no case here, so its click falls to
            // default and does nothing.
            case R.id.btn_create_ticket:
                intent = new Intent(this, EditGroupPurchaseActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Called by the sales adapter; the id is passed under the same "goupBuyId" extra key that the
     * other two lists use.
     */
    @Override
    public void onItemClick(long id) {
        intent = new Intent(GroupPurchaseActivity.this, GroupPurchaseDetailsActivity.class);
        intent.putExtra("goupBuyId", id);
        startActivity(intent);
    }

    /**
     * This is the adapter callback that takes an id, an overload separate from the lifecycle
     * onStop(), which takes no arguments.
     */
    @Override
    public void onStop(final long id) {
        // Stopping needs confirmation, and only the cancel-activity button goes on to call
        // groupbuyInvalid with the captured id.
        CustomAlertDialog2 dialog2 = new CustomAlertDialog2(this).builder().
                setCancelable(true).setContent("活动停止后，未核销的团购券仍可继续核销使用").setTitle("确认停止该活动？~")
                .setPositiveButton("我再想想", true, null)
                .setNegativeButton("取消活动", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        groupbuyInvalid(id);
                    }
                });
        dialog2.show();
    }
}
