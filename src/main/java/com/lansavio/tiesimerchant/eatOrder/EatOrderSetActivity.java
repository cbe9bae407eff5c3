/*
 * Settings screen for the scan-to-order service: it shows whether table numbers and printers are
 * set up and lets the service be turned on or off. Every onResume calls orderMealInfo, which
 * stores the server's table, printer and status values and refreshes both labels, the switch and
 * the panel's toggle text. The switch and the panel's tv_two option both flip status and send it
 * with orderMealUpdate. Turning the service on is refused while table is "Off", and a dialog
 * offers to open TableNumManageActivity. The isLoading flag stops the switch listener from sending
 * updates while loaded data is applied.
 */
package com.lansavio.tiesimerchant.eatOrder;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.OrderMealData;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomAlertDialog;

import rx.Subscriber;

public class EatOrderSetActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tv_toolbar_title;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.is_open)
    Switch is_open;
    @Bind(R.id.ll_number_setting)
    LinearLayout ll_number_setting;
    @Bind(R.id.tv_number_status)
    TextView tv_number_status;
    @Bind(R.id.ll_printer_setting)
    LinearLayout ll_printer_setting;
    @Bind(R.id.tv_printer_status)
    TextView tv_printer_status;
    @Bind(R.id.ll_dialog)
    LinearLayout ll_dialog;
    @Bind(R.id.tv_one)
    TextView tv_one;
    @Bind(R.id.line_1)
    View line_1;
    @Bind(R.id.tv_two)
    TextView tv_two;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * Server flags "On" or "Off", null until the first load; only an exact "Off" table blocks
     * enabling, so a null table does not.
     */
    private String table;
    private String printer;
    /**
     * Current service state sent by orderMealUpdate; set from the server on load and changed
     * locally before each update.
     */
    private String status;
    /**
     * True while orderMealInfo applies the loaded status to the switch.
     */
    private boolean isLoading;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_eat_order_set;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText(R.string.eat_manage);
        // Hides the first panel option and its divider, leaving tv_two as the single toggle plus
        // cancel.
        tv_one.setVisibility(View.GONE);
        line_1.setVisibility(View.GONE);
        // Changes made while orderMealInfo applies the loaded status are not sent back.
        is_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (isLoading) {
                    return;
                }
                if (b) {
                    if ("Off".equals(table)) {
                        ll_dialog.setVisibility(View.GONE);
                        // Reverts the switch. This re-enters the listener with b false, which sets
                        // status to "Off" and sends an update before this call returns.
                        is_open.setChecked(false);
                        new CustomAlertDialog(EatOrderSetActivity.this)
                                .builder()
                                .setTitle("您还没有设置桌号，请先设置桌号")
                                .setCancelable(true)
                                .setNegativeButton("取消", null)
                                .setPositiveButton("去设置", true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        intent = new Intent(EatOrderSetActivity.this, TableNumManageActivity.class);
                                        startActivity(intent);
                                    }
                                }).show();
                        // Returns before the update, so the "On" request is never sent while table
                        // is "Off".
                        return;
                    } else {
                        status = "On";
                    }
                } else if (!b) {
                    status = "Off";
                }
                orderMealUpdate();
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Reloading on every resume means that returning from the table or printer settings screens
     * shows their new state without a manual refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        orderMealInfo();
    }

    @OnClick({R.id.iv_back, R.id.ll_number_setting, R.id.ll_printer_setting, R.id.tv_cancel, R.id.tv_two, R.id.ll_dialog})
    void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                this.finish();
                break;

            case R.id.ll_number_setting:
                intent = new Intent(this, TableNumManageActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_printer_setting:
                intent = new Intent(this, PrinterManageActivity.class);
                startActivity(intent);
                break;

            // Toggles based on the stored status: "Off" becomes "On" unless tables are not set,
            // and any other value becomes "Off".
            case R.id.tv_two:
                if (status.equals("Off")) {
                    // When blocked, the panel closes and break skips the update, so status stays
                    // "Off" and nothing is sent.
                    if ("Off".equals(table)) {
                        ll_dialog.setVisibility(View.GONE);
                        new CustomAlertDialog(EatOrderSetActivity.this)
                                .builder()
                                .setTitle("您还没有设置桌号，请先设置桌号")
                                .setCancelable(true)
                                .setNegativeButton("取消", null)
                                .setPositiveButton("去设置", true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        intent = new Intent(EatOrderSetActivity.this, TableNumManageActivity.class);
                                        startActivity(intent);
                                    }
                                }).show();
                        break;
                    } else {
                        status = "On";
                    }
                } else {
                    status = "Off";
                }
                orderMealUpdate();
                // The panel is hidden after the request starts; the switch itself is not changed
                // here.
                ll_dialog.setVisibility(View.GONE);
                break;

            case R.id.tv_cancel:
                ll_dialog.setVisibility(View.GONE);
                break;

            // A tap on the panel's own background, outside its options, dismisses it like cancel.
            case R.id.ll_dialog:
                ll_dialog.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * On error only the dialog closes; the fields and labels keep their previous values.
     */
    private void orderMealInfo() {
        getApiWrapper(true)
                .orderMealInfo(this).subscribe(new Subscriber<OrderMealData>() {
                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                    }

                    @Override
                    public void onNext(OrderMealData orderMealData) {
                        table = orderMealData.table;
                        printer = orderMealData.printer;
                        status = orderMealData.status;
                        // Any value other than "On", including null, shows the not-set text in
                        // red.
                        if ("On".equals(table)) {
                            tv_number_status.setText(R.string.yes_set);
                            tv_number_status.setTextColor(getResources().getColor(R.color.color_333));
                        } else {
                            tv_number_status.setText(R.string.no_setting);
                            tv_number_status.setTextColor(getResources().getColor(R.color.color_FC2A1C));
                        }

                        if ("On".equals(printer)) {
                            tv_printer_status.setText(R.string.yes_set);
                            tv_printer_status.setTextColor(getResources().getColor(R.color.color_333));
                        } else {
                            tv_printer_status.setText(R.string.no_setting);
                            tv_printer_status.setTextColor(getResources().getColor(R.color.color_FC2A1C));
                        }

                        // setChecked calls the listener synchronously when the checked state
                        // changes, so the flag must be set before and cleared after both calls to
                        // keep them from sending an update.
                        isLoading = true;
                        if ("On".equals(status)) {
                            is_open.setChecked(true);
                            // The panel option shows the opposite action: with status "On" it
                            // offers to close the service, otherwise to open it.
                            tv_two.setText("关闭扫码点餐业务");
                        } else {
                            is_open.setChecked(false);
                            tv_two.setText("开启扫码点餐业务");
                        }
                        isLoading = false;
                    }
                });
    }


    /**
     * Sends the current status. A success result is ignored, and on error the state is fetched
     * again so status and the switch show the server's value.
     */
    private void orderMealUpdate() {
        getApiWrapper(true)
                .orderMealUpdate(this, status).subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                        ToastUtil.showToast(e.getMessage());
                        orderMealInfo();
                    }

                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }
                });
    }

}
