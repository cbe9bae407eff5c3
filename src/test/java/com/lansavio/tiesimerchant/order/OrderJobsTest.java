/*
 * Drives the order screens through Robolectric against the signed-in stub server. The list screen
 * is checked for tabs, paging and its type filter, the search screen for finding an order and
 * opening it, and the details screen for each order state. Shipping is tested from both the list
 * and the details dialog. The merchant type preference is written before an activity is built and
 * changes what the screens show. Tests change the stub's OrderEndpoints to set a page size and
 * read it back to check that an order's state, carrier and tracking number changed on the server.
 */
package com.lansavio.tiesimerchant.order;

import static com.lansavio.tiesimerchant.order.Views.click;
import static com.lansavio.tiesimerchant.order.Views.count;
import static com.lansavio.tiesimerchant.order.Views.dialogWith;
import static com.lansavio.tiesimerchant.order.Views.row;
import static com.lansavio.tiesimerchant.testutil.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.config.Constant;
import com.lansavio.tiesimerchant.main.ScanLogisticsActivity;
import com.lansavio.tiesimerchant.testutil.ServerRule;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.endpoints.OrderEndpoints;

/** The order list, its filter, search, details, shipping, confirming delivery and tracking. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        server.signIn();
    }

    /**
     * Writes the preference directly, so it must be called before the activity under test is
     * built, as each test here does.
     */
    private void merchantType(String type) {
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), Constant.MERCHANT_TYPE, type);
    }

    /**
     * Returns the stub server's order endpoints, whose page size the tests set and whose stored
     * orders they read.
     */
    private OrderEndpoints orders() {
        return server.server().endpoints(OrderEndpoints.class);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsGroupBuyOrdersByTabAndPage() {
        OrderListActivity2 activity = Robolectric.buildActivity(OrderListActivity2.class).setup().get();
        // By default the list shows the two orders of the first tab, headed with the group-buy
        // title.
        waitFor(() -> count(activity.lv_order) == 2);
        assertEquals("团购订单", activity.tv_date.getText().toString());
        assertEquals("李小雨", text(row(activity.lv_order, 0), R.id.tv_name));
        assertEquals("进行中", text(row(activity.lv_order, 0), R.id.tv_status));

        click(activity.tv_finish);
        waitFor(() -> count(activity.lv_order) == 1);
        assertEquals("已完成", text(row(activity.lv_order, 0), R.id.tv_status));

        // With pages of three, the four orders on the "all" tab load as three, then four after
        // loadMore, and refresh goes back to the first page of three.
        orders().pageSize = 3;
        click(activity.tv_all);
        waitFor(() -> count(activity.lv_order) == 3);
        activity.lv_order.loadMore();
        waitFor(() -> count(activity.lv_order) == 4);
        activity.lv_order.refresh();
        waitFor(() -> count(activity.lv_order) == 3);
    }

    @Test
    public void filtersByOrderTypeOnlyOnConfirm() {
        OrderListActivity2 activity = Robolectric.buildActivity(OrderListActivity2.class).setup().get();
        // The classify panel must have its three types before the filter can be tested.
        waitFor(() -> count(activity.lv_order) == 2 && count(activity.lv_classify) == 3);
        click(activity.tv_date);
        click(activity.tv_sure);
        // Confirming with no type chosen gives a prompt toast and changes nothing.
        assertEquals("请选择分类！", ShadowToast.getTextOfLatestToast());

        // a type tapped, then the panel closed without confirming: nothing changes
        click(row(activity.lv_classify, 1));
        click(activity.rl_classify);
        click(activity.tv_ing);
        // the reload ends (its loading dialog closes) before the panel is opened again
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && count(activity.lv_order) == 2);
        assertEquals("团购订单", activity.tv_date.getText().toString());

        click(activity.tv_date);
        click(row(activity.lv_classify, 1));
        // Only confirming applies the type: the header takes the second type's title, the panel
        // hides and the list reloads to one order.
        click(activity.tv_sure);
        waitFor(() -> count(activity.lv_order) == 1);
        assertEquals("预约订单", activity.tv_date.getText().toString());
        assertEquals(View.GONE, activity.rl_classify.getVisibility());
        assertEquals("张大力", text(row(activity.lv_order, 0), R.id.tv_name));
    }

    @Test
    public void searchesAnOrderAndOpensItsDetails() {
        SearchOrderActivity activity = Robolectric.buildActivity(SearchOrderActivity.class).setup().get();
        click(activity.iv_search);
        // An empty query is refused on the device, so the toast is checked at once.
        assertEquals("搜索内容不能为空！", ShadowToast.getTextOfLatestToast());

        activity.et_search.setText("170021");
        click(activity.iv_search);
        waitFor(() -> activity.ll_search_result.getVisibility() == View.VISIBLE);
        assertEquals("李小雨", activity.tv_name.getText().toString());
        assertEquals("待发货", activity.tv_status.getText().toString());

        click(activity.ll_search_result);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the result passes the order's userPayOrderId as a long extra to the details
        // screen.
        assertEquals(50021L, next.getLongExtra("userPayOrderId", 0));
    }

    /**
     * The order number field stays empty until the details arrive, so a filled field marks the
     * screen as loaded.
     */
    private OrderDetailsActivity details(long userPayOrderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class);
        intent.putExtra("userPayOrderId", userPayOrderId);
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        waitFor(() -> activity.tv_order_no.getText().length() > 0);
        return activity;
    }

    @Test
    public void showsAMallOrdersDetails() {
        merchantType("4");
        OrderDetailsActivity activity = details(50022);
        assertEquals("商品订单", activity.tv_type.getText().toString());
        assertEquals("待发货", activity.tv_status.getText().toString());
        // The status colour is compared as a packed ARGB int against getCurrentTextColor.
        assertEquals(0xFFFC2A1C, activity.tv_status.getCurrentTextColor());
        assertEquals(1, activity.ll_goods.getChildCount());
        assertEquals("X3", ((TextView) activity.ll_goods.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
        assertEquals(2, activity.ll_info.getChildCount());
        // The payment line splits the amount into its WeChat part and its balance part.
        assertEquals("微信支付：￥54.0   余额支付：￥30.0", activity.tv_pay_details.getText().toString());
        assertEquals("浙江省杭州市拱墅区湖墅南路8号", activity.tv_address.getText().toString());
        assertEquals("备注：无", activity.tv_remark.getText().toString());
        assertEquals("发货", activity.btn_send.getText().toString());
    }

    @Test
    public void shipsFromTheListWithAChosenCarrierAndAScannedNumber() {
        merchantType("4");
        // The controller is kept so that the activity can be paused, stopped and destroyed at the
        // end.
        ActivityController<OrderListActivity2> controller = Robolectric.buildActivity(OrderListActivity2.class).setup();
        OrderListActivity2 activity = controller.get();
        waitFor(() -> count(activity.lv_order) == 3);
        View first = row(activity.lv_order, 0);
        assertEquals("发货", text(first, R.id.btn_send));
        click(first.findViewById(R.id.btn_send));
        // The shipping dialog is found by its carrier list, and the test waits until the four
        // carriers have loaded.
        waitFor(() -> dialogWith(R.id.lv_shipper) != null
                && count((RecyclerView) dialogWith(R.id.lv_shipper).findViewById(R.id.lv_shipper)) == 4);
        Dialog dialog = dialogWith(R.id.lv_shipper);

        click(dialog.findViewById(R.id.tv_scan));
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanLogisticsActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner is built from the intent the dialog started, and its result is written back
        // into the dialog's tracking number field.
        ScanLogisticsActivity scanner = Robolectric.buildActivity(ScanLogisticsActivity.class, scan).setup().get();
        scanner.onScanResult("ZT5566778899");
        assertEquals("ZT5566778899", ((EditText) dialog.findViewById(R.id.et_express_num)).getText().toString());

        click(row((RecyclerView) dialog.findViewById(R.id.lv_shipper), 1));
        click(dialog.findViewById(R.id.btn_ok));
        JsonObject order = orders().order(50021);
        // On confirming, the stub stores the order as Sent with the second carrier and the scanned
        // number, and the shipped order leaves the list, leaving two.
        waitFor(() -> "Sent".equals(order.get("state").getAsString()) && count(activity.lv_order) == 2);
        assertEquals("ZTO", order.get("shipperCode").getAsString());
        assertEquals("ZT5566778899", order.get("expressNum").getAsString());
        assertFalse(dialog.isShowing());

        click(activity.tv_shipped);
        // The shipped tab then lists two orders, the first shown as shipped.
        waitFor(() -> count(activity.lv_order) == 2 && "已发货".equals(text(row(activity.lv_order, 0), R.id.tv_status)));
        controller.pause().stop().destroy();
    }

    @Test
    public void shipsFromTheDetailsOnlyWithANumberAndACarrier() {
        merchantType("4");
        OrderDetailsActivity activity = details(50022);
        click(activity.btn_send);
        waitFor(() -> dialogWith(R.id.lv_shipper) != null
                && count((RecyclerView) dialogWith(R.id.lv_shipper).findViewById(R.id.lv_shipper)) == 4);
        Dialog dialog = dialogWith(R.id.lv_shipper);
        click(dialog.findViewById(R.id.btn_ok));
        // With no tracking number the dialog refuses on the device, before any request.
        assertEquals("请填写物流单号！", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.et_express_num)).setText("SF9988776655");
        click(dialog.findViewById(R.id.btn_ok));
        // With a number but no carrier the refusal comes as a later toast, and the stored order is
        // still Init, so no shipment was recorded.
        waitFor(() -> "请选择快递公司".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Init", orders().order(50022).get("state").getAsString());

        click(row((RecyclerView) dialog.findViewById(R.id.lv_shipper), 0));
        click(dialog.findViewById(R.id.btn_ok));
        // Once the first carrier is chosen, the order ships and the details hide the ship button.
        waitFor(() -> activity.btn_send.getVisibility() == View.GONE);
        assertEquals("SF", orders().order(50022).get("shipperCode").getAsString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmsAnOwnDelivery() {
        merchantType("4");
        OrderDetailsActivity activity = details(50023);
        // An order the merchant delivers itself shows a confirm-delivery button and its delivery
        // time slot instead of a ship button.
        assertEquals("确认送达", activity.btn_send.getText().toString());
        assertEquals("今天 18:00-19:00", activity.tv_send_time.getText().toString());
        click(activity.btn_send);
        waitFor(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming marks the stored order Finished and hides the button.
        assertEquals("Finished", orders().order(50023).get("state").getAsString());
        assertEquals(View.GONE, activity.btn_send.getVisibility());
    }

    @Test
    public void tracksAShippedOrder() {
        merchantType("4");
        OrderDetailsActivity activity = details(50024);
        // A shipped order offers tracking and shows its tracking number.
        assertEquals("查看物流", activity.btn_send.getText().toString());
        assertEquals("SF1234567890", activity.tv_send_no.getText().toString());
        click(activity.btn_send);
        waitFor(() -> dialogWith(R.id.ll_track) != null);
        Dialog dialog = dialogWith(R.id.ll_track);
        assertEquals("快递公司：顺丰速运", ((TextView) dialog.findViewById(R.id.tv_shipper_name)).getText().toString());
        LinearLayout steps = (LinearLayout) dialog.findViewById(R.id.ll_track);
        // The tracking dialog adds one row per step to ll_track; here there are three.
        assertEquals(3, steps.getChildCount());
        assertEquals("快件已到达【上海徐汇营业点】", text(steps.getChildAt(0), R.id.tv_context));
    }
}
