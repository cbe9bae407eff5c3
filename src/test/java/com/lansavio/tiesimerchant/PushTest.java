/*
 * Tests the push integration under Robolectric. On start, the alias must be set for the signed-in
 * merchant, and a received notification must be read out through TextToSpeech. A tapped
 * notification must start the screen its msgId maps to, or login when signed out. push imitates
 * the push client's broadcast and idles the main looper so the receiver has run before the
 * asserts, which then read the started screen from the app's started-activity queue. Steps.signIn
 * writes the signed-in preferences that the start and tap tests need.
 */
package com.lansavio.tiesimerchant;

import static com.lansavio.tiesimerchant.Steps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.lansavio.tiesimerchant.main.MainActivity;
import com.lansavio.tiesimerchant.my.LoginActivity;
import com.lansavio.tiesimerchant.order.OrderListActivity2;
import com.lansavio.tiesimerchant.testutil.ServerRule;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;
import com.lansavio.tiesimerchant.welcome.WelcomeActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The push alias on start, the spoken notification, and the screen a tapped notification opens. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public ServerRule server = new ServerRule();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void startSetsTheAliasToTheSignedInMerchant() {
        Steps.signIn(server);
        // Clears any alias first, so the check below sees the one set during this start.
        JPushInterface.deleteAlias(app, 0);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Permissions are granted just before, so WelcomeActivity reaches its routing without a
        // dialog and, being signed in, goes straight to MainActivity.
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(MainActivity.class.getName(), started(Steps.nextStarted()));
        assertEquals("10001", JPushInterface.getAlias());
        welcome.pause().stop().destroy();
    }

    @Test
    public void receivedNotificationIsSpokenAloud() {
        // Takes the TextToSpeech the app created last and fires its init listener with SUCCESS, so
        // the engine counts as ready before the broadcast.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "cn.jpush.android.ALERT", "您有一笔新订单，请及时处理");
        assertEquals("您有一笔新订单，请及时处理", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void tappedNotificationOpensTheScreenItsMsgIdNames() {
        Steps.signIn(server);
        // msgIds 801 and 805 must open the order list, and 806 the main screen.
        String[][] routes = {{"801", OrderListActivity2.class.getName()}, {"805", OrderListActivity2.class.getName()},
                {"806", MainActivity.class.getName()}};
        for (String[] route : routes) {
            push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"msgId\":" + route[0] + "}");
            // One started intent is drained per push, so each route is checked only against its
            // own start.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(route[1], started(next));
            // Started from a receiver, outside any activity, the intent must carry
            // FLAG_ACTIVITY_NEW_TASK.
            assertNotEquals(0, next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    @Test
    public void tappedNotificationOpensLoginWhenSignedOut() {
        // Setting is_login to false is what makes the app count as signed out here; no sign-in
        // step runs in this test.
        PreferencesUtil.putBoolean(app, "is_login", false);
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"msgId\":801}");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started(next));
        assertNotEquals(0, next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only login starts: no screen for msgId 801 is queued behind it.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Broadcasts as the push client does: its action, the app's package as category, one extra. */
    private void push(String action, String extra, String value) {
        // sendBroadcast only queues delivery; the idle call below runs the receiver on the main
        // looper before the test reads its effects.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).putExtra(extra, value));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
