/*
 * Exercises the trade, delivery, work-module and mini-program settings screens against the
 * signed-in test server. SettingsEndpoints exposes the delivery and mp parts of the account
 * returned by signIn, so a test can seed them before opening a screen and read them after it
 * saves. DealSetActivity starts FareSetActivity for a result with request code 888; the tests
 * build the fare screen from that intent and hand its result back to the trade screen themselves.
 * open keeps controllers newest first for close to destroy, and click idles the main looper before
 * each tap.
 */
package com.lansavio.tiesimerchant.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.eatOrder.PrinterManageActivity;
import com.lansavio.tiesimerchant.main.MainActivity;
import com.lansavio.tiesimerchant.module.ButtonData;
import com.lansavio.tiesimerchant.testutil.ServerRule;
import com.lansavio.tiesimerchant.testutil.Wait;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.endpoints.SettingsEndpoints;
import stubserver.endpoints.StoreEndpoints;

/**
 * Trade, delivery and work settings, and binding the mini-program, from the screens the mine tab opens.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeSettingsTest {
    @Rule
    public ServerRule server = new ServerRule();

    private Application app;
    private JsonObject account;
    private SettingsEndpoints settings;
    /**
     * Newest first: close destroys in that order, and the map test reads opened.get(0) as the fare
     * screen it opened last.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        account = server.signIn();
        settings = server.server().endpoints(SettingsEndpoints.class);
    }

    @After
    public void close() {
        // Pending main-looper posts are run before the screens they touch are torn down.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void autoConfirmDaysAreChosenAndSaved() {
        Activity deal = open(DealSetActivity.class, null);
        // tv_fare shows the loaded delivery kind, so waiting on it shows the trade screen has its
        // data.
        Wait.waitFor(() -> "快递配送".equals(text(deal, R.id.tv_fare)));
        // The seeded auto-confirm period is seven days.
        assertEquals("7天", text(deal, R.id.tv_time));
        click(deal.findViewById(R.id.ll_set_time));
        click(deal.findViewById(R.id.tv_ok));
        // Tapping OK before a day is chosen is refused at once with a toast, and the picker stays
        // open.
        assertEquals("请选择确认收货时间！", ShadowToast.getTextOfLatestToast());

        RecyclerView days = (RecyclerView) deal.findViewById(R.id.lv_time);
        // RecyclerView binds rows during layout, so the wait makes sure the third row's holder
        // exists before it is tapped.
        Wait.waitFor(() -> days.findViewHolderForAdapterPosition(2) != null);
        click(days.findViewHolderForAdapterPosition(2).itemView);
        click(deal.findViewById(R.id.tv_ok));
        // Position 2 is the 15-day row; OK copies it into tv_time.
        assertEquals("15天", text(deal, R.id.tv_time));
        click(deal.findViewById(R.id.tv_other));
        // tv_other saves; the test waits for the screen to finish and then reads the stored number
        // of days from the server.
        Wait.waitFor(deal::isFinishing);
        assertEquals(15, settings.delivery(account).get("autoConfirmDays").getAsInt());
    }

    /** Own delivery with hours, minimum, radius and a fare over a limit: back on the trade screen, then saved. */
    @Test
    public void ownDeliveryAndFareReturnAndAreSaved() {
        Activity deal = open(DealSetActivity.class, null);
        Wait.waitFor(() -> "快递配送".equals(text(deal, R.id.tv_fare)));
        click(deal.findViewById(R.id.ll_set_fare));
        ShadowActivity.IntentForResult started = shadowOf(deal).getNextStartedActivityForResult();
        // The fare screen must be started with request code 888, the code the trade screen's
        // result handling matches.
        assertEquals(888, started.requestCode);
        Activity fare = open(FareSetActivity.class, started.intent);
        // The printer row is shown on the fare screen and opens the printer management screen.
        assertEquals(View.VISIBLE, fare.findViewById(R.id.ll_printer).getVisibility());
        click(fare.findViewById(R.id.ll_printer));
        assertEquals(PrinterManageActivity.class.getName(),
                shadowOf(fare).getNextStartedActivity().getComponent().getClassName());

        // tv_seller selects own delivery and shows the block for hours, minimum order and range.
        click(fare.findViewById(R.id.tv_seller));
        assertEquals(View.VISIBLE, fare.findViewById(R.id.ll_basic).getVisibility());
        click(fare.findViewById(R.id.et_send_start_time));
        // pickTime turns each wheel by index, which here equals the hour and the minute, so 09:30
        // and 21:00 are chosen.
        pickTime(9, 30);
        click(fare.findViewById(R.id.et_send_end_time));
        pickTime(21, 0);
        assertEquals("09:30", text(fare, R.id.et_send_start_time));
        ((EditText) fare.findViewById(R.id.et_price)).setText("20");
        ((EditText) fare.findViewById(R.id.et_scope)).setText("");
        click(fare.findViewById(R.id.tv_other));
        // An empty delivery range is refused with a toast, and the screen stays open.
        assertEquals("请输入配送范围", ShadowToast.getTextOfLatestToast());
        ((EditText) fare.findViewById(R.id.et_scope)).setText("3");
        // ll_limit_all selects a fee that stops above a limit; a fee of 5 with a limit of 99 is
        // later stored as LimitFree with amount 5 and limitAmount 99.
        click(fare.findViewById(R.id.ll_limit_all));
        ((EditText) fare.findViewById(R.id.et_all_price)).setText("5");
        ((EditText) fare.findViewById(R.id.et_all)).setText("99");
        click(fare.findViewById(R.id.tv_other));
        assertTrue(fare.isFinishing());

        // The two activities are built separately, so the fare screen's result code and intent are
        // passed to the trade screen by hand.
        shadowOf(deal).receiveResult(started.intent, shadowOf(fare).getResultCode(), shadowOf(fare).getResultIntent());
        assertEquals("商家配送", text(deal, R.id.tv_fare));
        // Saving from the trade screen sends the fare settings that came back in the result.
        click(deal.findViewById(R.id.tv_other));
        Wait.waitFor(deal::isFinishing);
        JsonObject saved = settings.delivery(account);
        assertEquals("Merchant", saved.get("deliveryType").getAsString());
        assertEquals("LimitFree", saved.get("deliveryFeeType").getAsString());
        assertEquals(5, saved.get("amount").getAsInt());
        assertEquals(99, saved.get("limitAmount").getAsInt());
        // minAmount holds the 20 typed into et_price, and scope the 3 typed as the range.
        assertEquals(20, saved.get("minAmount").getAsInt());
        assertEquals(3, saved.get("scope").getAsInt());
        assertEquals("09:30", saved.get("startTime").getAsString());
        assertEquals("21:00", saved.get("endTime").getAsString());
    }

    /** The map: a circle round the store's place, its radius the typed range; a store with no place gets none. */
    @Test
    public void mapCircleFollowsTheStoreAndTheTypedRadius() {
        // Own delivery with a range of 2 is seeded, so the fare screen draws a circle.
        JsonObject delivery = settings.delivery(account);
        delivery.addProperty("deliveryType", "Merchant");
        delivery.addProperty("scope", 2);
        JsonObject store = server.server().endpoints(StoreEndpoints.class).store;
        store.addProperty("longitude", "120.155070");
        store.addProperty("latitude", "30.274085");
        TencentMap map = mapOfFareScreen();
        // The circle's centre latitude and the map's centre longitude both come from the store's
        // place.
        Circle circle = map.getCircles().get(0);
        assertEquals(30.274085, circle.getCenter().getLatitude(), 1e-9);
        assertEquals(120.155070, map.getMapCenter().getLongitude(), 1e-9);
        // The radius is the range in metres: a range of 2 gives 2000.0.
        assertEquals(2000.0, circle.getRadius(), 1e-9);
        ((EditText) opened.get(0).get().findViewById(R.id.et_scope)).setText("5");
        assertEquals(5000.0, circle.getRadius(), 1e-9);

        // With no place on the store, a newly opened fare screen draws no circle.
        store.remove("longitude");
        store.remove("latitude");
        assertTrue(mapOfFareScreen().getCircles().isEmpty());
    }

    @Test
    public void workModulesAreSwitchedAndSaved() {
        Activity work = open(WorkSetActivity.class, null);
        // The mall row is hidden once the modules have loaded, while the meal row is shown.
        Wait.waitFor(() -> work.findViewById(R.id.ll_mall).getVisibility() == View.GONE);
        Switch booking = (Switch) work.findViewById(R.id.is_open);
        Switch meal = (Switch) work.findViewById(R.id.is_open_food);
        assertEquals(View.VISIBLE, work.findViewById(R.id.ll_food).getVisibility());
        booking.setChecked(true);
        meal.setChecked(true);
        ((Switch) work.findViewById(R.id.is_open_mall)).setChecked(true);
        click(work.findViewById(R.id.tv_other));
        Wait.waitFor(work::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        JsonObject business = account.getAsJsonObject("business");
        assertEquals("On", business.get("appointmentModule").getAsString());
        assertEquals("On", business.get("orderMealModule").getAsString());
        assertEquals("Off", business.get("mallModule").getAsString());

        Activity again = open(WorkSetActivity.class, null);
        // Reopening the screen loads the saved modules, so both switches come back checked.
        Wait.waitFor(() -> ((Switch) again.findViewById(R.id.is_open)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.is_open_food)).isChecked());

        // The home tab's module grid follows: bookings now appear there.
        Activity main = open(MainActivity.class, null);
        // The home tab's module grid is filled after it loads, so its adapter is awaited before it
        // is read.
        GridView grid = (GridView) main.findViewById(R.id.gv_img);
        Wait.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Grid items are ButtonData, compared by their name.
            names.add(((ButtonData) grid.getAdapter().getItem(i)).name);
        }
        assertTrue(names.toString(), names.contains("预约") && names.contains("点餐"));
        // tv_yuyue shows the booking label split over two lines.
        assertEquals("预约\n管理", text(main, R.id.tv_yuyue));
    }

    @Test
    public void miniProgramAndPayMethodAreBound() {
        // type 0 form: here save is done with btn_save, while the type 1 form uses btn_bangding.
        Activity bind = open(BindingAppletActivity.class, new Intent(app, BindingAppletActivity.class).putExtra("type", 0));
        click(bind.findViewById(R.id.btn_save));
        // An empty original ID is refused with a toast before anything is saved.
        assertEquals("请输入小程序原始ID", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.et_id)).setText("gh_1a2b3c4d5e6f");
        ((EditText) bind.findViewById(R.id.et_appid)).setText("wx1234567890abcdef");
        ((EditText) bind.findViewById(R.id.et_secret)).setText("0123456789abcdef0123456789abcdef");
        ((EditText) bind.findViewById(R.id.et_pay_id)).setText("1500000001");
        ((EditText) bind.findViewById(R.id.et_pay_secret)).setText("abcdefabcdefabcdefabcdefabcdefab");
        click(bind.findViewById(R.id.ll_pay_type));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.lv_classify);
        // The pay-type dialog lists two types; the wait also makes sure the second row is bound
        // before it is tapped.
        Wait.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        click(list.findViewHolderForAdapterPosition(1).itemView);
        click(dialog.findViewById(R.id.tv_sure));
        // tv_sure copies the chosen type's name into tv_pay_type.
        assertEquals("服务商特约商户", text(bind, R.id.tv_pay_type));
        click(bind.findViewById(R.id.btn_save));
        Wait.waitFor(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The chosen type is stored as SubMerchant, and the account is marked bound.
        assertEquals("SubMerchant", settings.mp(account).get("wechatPayType").getAsString());
        assertTrue(account.get("bindMp").getAsBoolean());
        // the secrets go in the request body, not in the URL that servers log
        String log = server.server().accessLog.toString();
        // The access log holds request lines; neither secret typed above may appear in them.
        assertFalse(log.contains("0123456789abcdef0123456789abcdef") || log.contains("abcdefabcdefabcdef"));

        // Reopening the screen loads the saved binding back into its fields.
        Activity again = open(BindingAppletActivity.class, new Intent(app, BindingAppletActivity.class).putExtra("type", 0));
        Wait.waitFor(() -> "服务商特约商户".equals(text(again, R.id.tv_pay_type)));
        assertEquals("wx1234567890abcdef", text(again, R.id.et_appid));
    }

    /** Rules the server keeps: a malformed AppID, and hours that end before they start. */
    @Test
    public void serverRejectsBadAppIdAndReversedHours() {
        // The account starts unbound, so the type 1 form is tried against an empty mp part.
        account.addProperty("bindMp", false);
        Activity bind = open(BindingAppletActivity.class, new Intent(app, BindingAppletActivity.class).putExtra("type", 1));
        // Every field gets the same short value, which the server refuses as a malformed AppID.
        for (int id : new int[]{R.id.et_id, R.id.et_appid, R.id.et_secret, R.id.et_pay_id, R.id.et_pay_secret}) {
            ((EditText) bind.findViewById(id)).setText("x1");
        }
        click(bind.findViewById(R.id.ll_pay_type));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.lv_classify);
        Wait.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        click(dialog.findViewById(R.id.tv_sure));
        click(bind.findViewById(R.id.btn_bangding));
        Wait.waitFor(() -> "小程序APPID格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the mp part stays empty.
        assertTrue(settings.mp(account).entrySet().isEmpty());

        JsonObject delivery = settings.delivery(account);
        delivery.addProperty("deliveryType", "Merchant");
        delivery.addProperty("scope", 3);
        delivery.addProperty("startTime", "22:00");
        // Hours seeded to end before they start; saving from the trade screen then brings the
        // server's refusal as a toast.
        delivery.addProperty("endTime", "08:00");
        Activity deal = open(DealSetActivity.class, null);
        Wait.waitFor(() -> "商家配送".equals(text(deal, R.id.tv_fare)));
        click(deal.findViewById(R.id.tv_other));
        Wait.waitFor(() -> "结束时间须晚于开始时间".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the trade screen, then the fare screen with the extras it passes; the fare screen's map. */
    private TencentMap mapOfFareScreen() {
        Activity deal = open(DealSetActivity.class, null);
        Wait.waitFor(() -> "商家配送".equals(text(deal, R.id.tv_fare)));
        click(deal.findViewById(R.id.ll_set_fare));
        // The fare screen is built from the intent the trade screen started, carrying the extras
        // it passes, including the store's place.
        Activity fare = open(FareSetActivity.class, shadowOf(deal).getNextStartedActivityForResult().intent);
        return ((MapView) fare.findViewById(R.id.mapview)).getMap();
    }

    private void pickTime(int hour, int minute) {
        // The time picker is the most recent dialog; its wheels and submit button are found by tag
        // inside its window.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((WheelView) root.findViewWithTag("hour")).performItemClick(null, hour, hour);
        ((WheelView) root.findViewWithTag("min")).performItemClick(null, minute, minute);
        click(root.findViewWithTag("submit"));
    }

    /** Taps a view once the main looper has run (ButterKnife's click debouncing re-arms there). */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private Activity open(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> controller = intent == null
                ? Robolectric.buildActivity(type).setup() : Robolectric.buildActivity(type, intent).setup();
        opened.add(0, controller);
        return controller.get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
