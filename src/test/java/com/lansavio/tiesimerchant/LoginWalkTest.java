/*
 * Walks the start of the app in one test. WelcomeActivity, with the permissions already granted,
 * starts LoginActivity. A wrong password must bring the server's error toast, and the seeded
 * password must start MainActivity and finish the login screen. The home fragment must then be the
 * visible tab and show the server's totals for today. At each hand-over, nextStarted drains the
 * started intent, and the next activity is built from that intent through its full lifecycle after
 * the previous one is torn down. orderedToday edits the order seed before any request, so that
 * today's totals include two new orders.
 */
package com.lansavio.tiesimerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lansavio.tiesimerchant.main.MainActivity;
import com.lansavio.tiesimerchant.main.fragment.MainFragment2;
import com.lansavio.tiesimerchant.main.fragment.MarketFragment2;
import com.lansavio.tiesimerchant.main.fragment.MineFragment2;
import com.lansavio.tiesimerchant.my.LoginActivity;
import com.lansavio.tiesimerchant.testutil.ServerRule;
import com.lansavio.tiesimerchant.testutil.Wait;
import com.lansavio.tiesimerchant.welcome.WelcomeActivity;

import java.time.Duration;

import stubserver.endpoints.HomeEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: WelcomeActivity (permissions held) asks the route and opens LoginActivity; a wrong
 * password shows the server's message; the seeded merchant signs in and lands on MainActivity's
 * home tab, which shows the stand-in's figures for today.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginWalkTest {

    /**
     * Answers every request the app makes here; the test reads the same server's endpoint for the
     * expected totals.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private Application app;

    @Test
    public void welcomeThenLoginThenHome() {
        app = RuntimeEnvironment.getApplication();
        // Runs before WelcomeActivity is built, so the orders seen by every request already
        // include the edited seed.
        orderedToday();
        // Granted up front, so the welcome screen moves on without a permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);

        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The welcome screen is fully destroyed before login is built, so only one activity runs
        // at a time.
        welcome.pause().stop().destroy();

        ActivityController<LoginActivity> loginController = Robolectric.buildActivity(LoginActivity.class, next).setup();
        LoginActivity login = loginController.get();
        ((EditText) login.findViewById(R.id.et_account)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong000");
        // The login request runs off the main thread, so the toast is polled for; its text must
        // match the server's message exactly.
        login.findViewById(R.id.btn_login).performClick();
        Wait.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) login.findViewById(R.id.et_password)).setText("abc12345");
        // Same account, now with the seeded password, which must start MainActivity.
        login.findViewById(R.id.btn_login).performClick();
        next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Login must finish itself, so going back from the main screen cannot return to it.
        assertTrue(login.isFinishing());
        loginController.pause().stop().destroy();

        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        FragmentActivity main = mainController.get();
        // Runs pending fragment transactions, so getFragments lists the tab fragments.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = null;
        // Home must be present and visible; the market and mine fragments, if added, must be
        // hidden, and fragments of other types are ignored.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment2) {
                home = fragment;
            } else if (fragment instanceof MarketFragment2 || fragment instanceof MineFragment2) {
                assertTrue(fragment.isHidden());
            }
        }
        assertNotNull(home);
        assertTrue(home.isVisible());
        assertTrue(main.findViewById(R.id.tv_navigation_main).isEnabled());
        assertEquals("湖畔小馆", ((TextView) home.getView().findViewById(R.id.tv_name)).getText().toString());
        // Expected figures come from the server's own totals instead of constants, so the checks
        // follow whatever the seed yields.
        JsonObject totals = server.server().endpoints(HomeEndpoints.class).total();
        View view = home.getView();
        // tv_money fills in only after a reply, so it is polled; once it matches, the other three
        // figures are read without waiting.
        Wait.waitFor(() -> totals.get("todayAmount").getAsString().equals(text(view, R.id.tv_money)));
        assertEquals(totals.get("todayOrders").getAsString(), text(view, R.id.tv_order_num));
        assertEquals(totals.get("todayCustomer").getAsString(), text(view, R.id.tv_all_user_num));
        assertEquals(totals.get("todayMember").getAsString(), text(view, R.id.tv_user_num));
        // Only the two orders added by orderedToday fall on today, because every seeded order was
        // moved to 48 hours ago.
        assertEquals("2", totals.get("todayOrders").getAsString());
        mainController.pause().stop().destroy();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Two orders paid an hour ago by a customer new today, added to those the seed may hold from earlier days. */
    private void orderedToday() {
        // Creates the orders array when the seed has none, so the loops below also work on an
        // empty seed.
        JsonObject orders = server.state().seed("orders");
        if (!orders.has("orders")) {
            orders.add("orders", new JsonArray());
        }
        JsonArray list = orders.getAsJsonArray("orders");
        // Pushing each existing order 48 hours back takes it out of today's totals.
        for (JsonElement order : list) {
            order.getAsJsonObject().addProperty("hoursAgo", 48);
        }
        // Adds orders 59990 and 59991 for user 39999, one hour old, each holding two of one item
        // at 64.0 with a discount of 8.0.
        for (int i = 0; i < 2; i++) {
            list.add(JsonParser.parseString("{\"userPayOrderId\": " + (59990 + i) + ", \"userPayOrderType\": \"PurchaseGroupBuy\","
                    + " \"state\": \"Process\", \"userId\": 39999, \"hoursAgo\": 1, \"discount\": 8.0,"
                    + " \"goodsList\": [{\"itemName\": \"双人火锅套餐\", \"price\": 64.0, \"num\": 2}]}"));
        }
    }

    /** Runs the looper (with the splash's delay) and the io threads until the app starts an activity. */
    private Intent nextStarted() {
        // A 10 s wall-clock deadline; each round advances the looper by 100 ms, which covers the
        // splash delay, then sleeps 20 ms so background threads can deliver.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no activity started within 10 s");
    }
}
