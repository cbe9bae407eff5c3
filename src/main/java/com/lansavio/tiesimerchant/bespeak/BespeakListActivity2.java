/*
 * Shows the bookings for one day under one of four status tabs, paged through an XRecyclerView
 * with pull-to-refresh and load-more. Every request goes through payOrderList, which reads the
 * shared date, page, status filter and load mode. Tab taps, the date picker, refresh, onResume and
 * a successful check-in all reset to page 1 before calling it, while load-more advances the page.
 * Row taps offer to dial the booker's number, and the adapter's confirm callback asks before
 * marking an order used and reloading.
 */
package com.lansavio.tiesimerchant.bespeak;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.bespeak.adapter.BespeakListAdapter;
import com.lansavio.tiesimerchant.module.AppointListBean;
import com.lansavio.tiesimerchant.module.AppointListData;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomAlertDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.Subscriber;

public class BespeakListActivity2 extends BaseActivity implements BespeakListAdapter.OnItemClickLitener {


    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.tv_date)
    TextView tv_date;

    @Bind(R.id.tv_unuse)
    TextView tv_unuse;

    @Bind(R.id.tv_used)
    TextView tv_used;

    @Bind(R.id.tv_cancel)
    TextView tv_cancel;

    @Bind(R.id.tv_nouse)
    TextView tv_nouse;

    @Bind(R.id.lv_order)
    XRecyclerView lv_order;

    /**
     * Date sent with each request, in yyyy.MM.dd form. It starts at today and changes only through
     * the picker.
     */
    private String time;

    /**
     * Load mode: 1 replaces the list from page 1, and 2 appends the next page. onError reads it to
     * decide whether to roll back page.
     */
    private int type = 1;
    /**
     * One-based page number sent with each request.
     */
    private int page = 1;
    /**
     * Status filter sent to the server and given to the adapter. setSelectTab sets it to "Unused",
     * "Used", "Cancel" or "Break" for tabs 1 to 4.
     */
    private String loadType = "Unused";

    private ArrayList<AppointListBean> datas;
    private BespeakListAdapter adapter;

    private TimePickerView pvTime;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bespeak_list2;
    }

    @Override
    protected void initView() {
        // Uses the same pattern as getTime, so the initial label and picked dates look alike and
        // reach the server in one format.
        time = DateTimeUtil.getDate(System.currentTimeMillis(), "yyyy.MM.dd");
        tv_date.setText(time);
        initTimePicker();
        datas = new ArrayList<>();
        // The adapter receives the starting filter here, and each later change through setStatus
        // in setSelectTab.
        adapter = new BespeakListAdapter(this, datas, loadType);
        adapter.setOnItemClickLitener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lv_order.setLayoutManager(linearLayoutManager);
        lv_order.setAdapter(adapter);

        //设置监听
        lv_order.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                type = 1;
                payOrderList();
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request; for example, page 3 becomes 4. If the
                // request fails, onError brings it back to 3, so the next load-more asks for 4
                // again.
                page++;
                type = 2;
                payOrderList();
            }
        });

    }

    @Override
    protected void initData() {
        setSelectTab(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current date and tab from page 1, e.g. after a booking was verified by scan.
        page = 1;
        type = 1;
        payOrderList();
    }

    @OnClick({R.id.iv_back, R.id.tv_date, R.id.tv_unuse, R.id.tv_used, R.id.tv_cancel, R.id.tv_nouse})
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_unuse:
                setSelectTab(1);
                break;

            case R.id.tv_used:
                setSelectTab(2);
                break;

            case R.id.tv_cancel:
                setSelectTab(3);
                break;

            case R.id.tv_nouse:
                setSelectTab(4);
                break;

            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_date:
                pvTime.show(view);
                break;
        }
    }

    /**
     * Each case selects one tab, gives it the white underline and strips drawables from the other
     * three, then sets the filter and resets to a page-1 replace. The parameter shadows the field,
     * hence this.type. A value outside 1 to 4 changes nothing but still reloads with the current
     * filter.
     */
    private void setSelectTab(int type) {
        switch (type) {
            case 1:
                tv_unuse.setSelected(true);
                ImageUtil.setDrawableBottom(this, tv_unuse, R.drawable.line_white);
                tv_used.setSelected(false);
                tv_used.setCompoundDrawables(null, null, null, null);
                tv_cancel.setSelected(false);
                tv_cancel.setCompoundDrawables(null, null, null, null);
                tv_nouse.setSelected(false);
                tv_nouse.setCompoundDrawables(null, null, null, null);
                loadType = "Unused";
                this.type = 1;
                page = 1;
                break;

            case 2:
                tv_unuse.setSelected(false);
                tv_unuse.setCompoundDrawables(null, null, null, null);
                tv_used.setSelected(true);
                ImageUtil.setDrawableBottom(this, tv_used, R.drawable.line_white);
                tv_cancel.setSelected(false);
                tv_cancel.setCompoundDrawables(null, null, null, null);
                tv_nouse.setSelected(false);
                tv_nouse.setCompoundDrawables(null, null, null, null);
                loadType = "Used";
                this.type = 1;
                page = 1;

                break;

            case 3:
                tv_unuse.setSelected(false);
                tv_unuse.setCompoundDrawables(null, null, null, null);
                tv_used.setSelected(false);
                ImageUtil.setDrawableBottom(this, tv_cancel, R.drawable.line_white);
                tv_cancel.setSelected(true);
                tv_used.setCompoundDrawables(null, null, null, null);
                tv_nouse.setSelected(false);
                tv_nouse.setCompoundDrawables(null, null, null, null);
                loadType = "Cancel";
                this.type = 1;
                page = 1;
                break;

            case 4:
                tv_unuse.setSelected(false);
                tv_unuse.setCompoundDrawables(null, null, null, null);
                tv_used.setSelected(false);
                ImageUtil.setDrawableBottom(this, tv_nouse, R.drawable.line_white);
                tv_cancel.setSelected(false);
                tv_used.setCompoundDrawables(null, null, null, null);
                tv_nouse.setSelected(true);
                tv_cancel.setCompoundDrawables(null, null, null, null);
                loadType = "Break";
                this.type = 1;
                page = 1;
                break;
        }
        adapter.setStatus(loadType);
        payOrderList();
    }

    private void initTimePicker() {//Dialog 模式

        // The flags enable year, month and day and hide hours, minutes and seconds. Picking a date
        // updates the label, resets to page 1 and reloads.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                time = getTime(date);
                tv_date.setText(time);
                type = 1;
                page = 1;
                payOrderList();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        Dialog mDialog = pvTime.getDialog();
        // The layout and window changes below run only when the picker returns a dialog.
        if (mDialog != null) {

            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });

            // Full width with bottom gravity and no side margins, so together with the window
            // settings below, the picker slides in along the lower edge of the screen.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }


    /**
     * Creates a new formatter on each call, with the default locale, matching the pattern used for
     * today's date in initView.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(date);

    }

    /**
     * Both the refresh and load-more indicators are completed in every outcome except a non-empty
     * result, where only the one matching type is completed.
     */
    private void payOrderList() {
        getApiWrapper(true).payOrderList(this, time, page, loadType).subscribe(new Subscriber<AppointListData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                lv_order.loadMoreComplete();
                lv_order.refreshComplete();
                // Only a failed load-more rolls back the page, because refresh and tab changes
                // already sit at page 1.
                if (2 == type) {
                    page--;
                }
                ToastUtil.showToast(e.getMessage());
                closeNetDialog();
            }

            @Override
            public void onNext(AppointListData appointListData) {

                // An empty page ends paging. On page 1 it also empties the list; for example,
                // switching to a tab with no bookings that day shows an empty list rather than the
                // previous tab's rows.
                if (appointListData.appointList.size() == 0) {
                    if (1 == page) {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                    lv_order.loadMoreComplete();
                    lv_order.refreshComplete();
                    lv_order.setNoMore(true);
                } else {

                    // A replace load clears datas, the list handed to the adapter at construction,
                    // before the new rows go through resetData.
                    if (1 == type) {
                        if (datas != null) {
                            datas.clear();
                            lv_order.refreshComplete();
                        }
                    }

                    if (2 == type) {
                        lv_order.loadMoreComplete();
                    }

                    if (adapter != null) {
                        adapter.resetData(appointListData.appointList);
                    }

                }
            }
        });
    }


    /**
     * Errors close the dialog and show the message. On success the list reloads from page 1 to pick up the changed
     * status.
     */
    private void payOrderUsed(long orderNo) {
        getApiWrapper(true).payOrderUsed(this, orderNo).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(e.getMessage());
                closeNetDialog();
            }

            @Override
            public void onNext(Object o) {
                type = 1;
                page = 1;
                payOrderList();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {

        // Rows are read at position - 1, so position 1 maps to the first booking; the size check
        // keeps that index below the list size.
        if (datas != null && datas.size() > position - 1) {
            final String phone = datas.get(position - 1).appointMobile;
            CustomAlertDialog dialog = new CustomAlertDialog(this).builder()
                    .setCancelable(true)

                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL opens the dialer with the number filled in and leaves
                            // placing the call to the user.
                            intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + phone);
                            intent.setData(data);
                            startActivity(intent);
                        }
                    })
                    .setTitle("确定要拨打该电话？");
            dialog.show();
        }

    }

    /**
     * Called by the adapter with an order number and the booker's name. The order is marked used
     * only after the merchant confirms in the dialog.
     */
    @Override
    public void onSure(final long orderNo, String name) {
        CustomAlertDialog dialog = new CustomAlertDialog(this).builder()
                .setCancelable(true)

                .setNegativeButton("取消", null)
                .setPositiveButton("确定", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payOrderUsed(orderNo);
                    }
                })
                .setTitle("确定该顾客已到店？")
                .setContent("预约人：" + name);
        dialog.show();
    }
}
