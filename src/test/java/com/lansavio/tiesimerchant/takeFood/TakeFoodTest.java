/*
 * Tests the takeaway screen with its promotion picture and the pay-bill switch, using the shared
 * Ui helpers for clicks, dialogs, toasts and picture picking. signIn logs in, stores the
 * picture-upload preferences through picturePrefs, and fetches TakeFoodEndpoints, whose status and
 * picture fields the tests check after each action.
 */
package com.lansavio.tiesimerchant.takeFood;

import static com.lansavio.tiesimerchant.bespeak.Ui.click;
import static com.lansavio.tiesimerchant.bespeak.Ui.dialog;
import static com.lansavio.tiesimerchant.bespeak.Ui.pickPicture;
import static com.lansavio.tiesimerchant.bespeak.Ui.picturePrefs;
import static com.lansavio.tiesimerchant.bespeak.Ui.toast;
import static com.lansavio.tiesimerchant.testutil.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.testutil.ServerRule;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.endpoints.TakeFoodEndpoints;

/** The takeaway switch with its promotion picture, and the pay-bill switch. */
@RunWith(RobolectricTestRunner.class)
public class TakeFoodTest {
    @Rule
    public ServerRule server = new ServerRule();
    private TakeFoodEndpoints takeFood;

    @Before
    public void signIn() {
        server.signIn();
        picturePrefs(server);
        takeFood = server.server().endpoints(TakeFoodEndpoints.class);
    }

    @Test
    public void takeawayIsSwitchedOnWithItsPicture() throws Exception {
        AddTakeOutFoodActivity screen = Robolectric.buildActivity(AddTakeOutFoodActivity.class).setup().get();
        // Waits for the loading dialog to close so the click reaches the loaded screen.
        waitFor(() -> !dialog().isShowing());
        click(screen.findViewById(R.id.is_open));
        // Turning the switch on sends at once; the test waits for both the server status and the
        // progress dialog to close.
        waitFor(() -> "On".equals(takeFood.takeawayStatus) && !dialog().isShowing());
        click(screen.findViewById(R.id.rl_change));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_tip).getVisibility());
        // rl_change reveals the tip panel, but confirming before any picture is chosen stops at a
        // toast.
        click(screen.findViewById(R.id.btn_sure));
        assertEquals("请上传推广图", toast());
        click(screen.findViewById(R.id.iv_logo));
        pickPicture(screen);
        // tv_logo showing marks the end of the upload. Confirming then stores the uploaded URL as
        // mpCodeUrl.
        waitFor(() -> screen.findViewById(R.id.tv_logo).getVisibility() == View.VISIBLE);
        click(screen.findViewById(R.id.btn_sure));
        waitFor(() -> takeFood.mpCodeUrl != null);
        assertTrue(takeFood.mpCodeUrl.startsWith(server.server().url() + "/merchant-images/"));

        // tv_look shows the iv_get preview, and tapping the preview hides it.
        click(screen.findViewById(R.id.tv_look));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_get).getVisibility());
        click(screen.findViewById(R.id.iv_get));
        assertEquals(View.GONE, screen.findViewById(R.id.iv_get).getVisibility());
    }

    @Test
    public void payBillIsSwitchedOnWhenLeaving() {
        PayBillActivity screen = Robolectric.buildActivity(PayBillActivity.class).setup().get();
        waitFor(() -> !dialog().isShowing());
        // The server starts with pay-bill off, so only the not-open panel shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_no_open).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_open).getVisibility());
        // The toggle changes the panels without offering a save button; the status is only sent
        // when leaving through iv_back.
        click(screen.findViewById(R.id.is_open));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_no_open).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_save).getVisibility());
        click(screen.findViewById(R.id.iv_back));
        waitFor(() -> "On".equals(takeFood.paymentStatus));

        // a save that fails (the sign-in gone meanwhile) says so
        screen = Robolectric.buildActivity(PayBillActivity.class).setup().get();
        waitFor(() -> !dialog().isShowing());
        // Clearing the token makes the second save fail. The failure toast shows, and the server
        // keeps On from the first half.
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "user_token", "");
        click(screen.findViewById(R.id.is_open));
        click(screen.findViewById(R.id.iv_back));
        waitFor(() -> "未登录或登录已失效，请重新登录".equals(toast()));
        assertEquals("On", takeFood.paymentStatus);
    }
}
