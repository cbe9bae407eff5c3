/*
 * Robolectric tests that drive the booking-phone setting, the booking list and the about-us editor
 * against a stub server, checking both the screens and what the server received. Each test signs
 * in first, then reads or seeds the stub server's state through `bespeak`. Screens load and save
 * asynchronously, so every step that waits on the network polls with `waitFor` until a view, toast
 * or endpoint field shows the answer arrived. Clicks go through `Ui.click`, which also runs the
 * main looper so the next click is accepted.
 */
package com.lansavio.tiesimerchant.bespeak;

import static com.lansavio.tiesimerchant.bespeak.Ui.click;
import static com.lansavio.tiesimerchant.bespeak.Ui.confirm;
import static com.lansavio.tiesimerchant.bespeak.Ui.dialog;
import static com.lansavio.tiesimerchant.bespeak.Ui.row;
import static com.lansavio.tiesimerchant.bespeak.Ui.settle;
import static com.lansavio.tiesimerchant.bespeak.Ui.toast;
import static com.lansavio.tiesimerchant.testutil.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.main.ScanActivity;
import com.lansavio.tiesimerchant.testutil.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Calendar;

import stubserver.endpoints.BespeakEndpoints;

/** The booking phone, the bookings by date and status, and the "about us" page. */
@RunWith(RobolectricTestRunner.class)
public class BespeakTest {
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * The stub server's booking state: tests seed it before a screen opens and read it after a
     * save, so it shows what the app actually sent.
     */
    private BespeakEndpoints bespeak;

    @Before
    public void signIn() {
        // Runs before each test so every screen built below starts signed in.
        server.signIn();
        bespeak = server.server().endpoints(BespeakEndpoints.class);
    }

    @Test
    public void bookingPhoneIsSwitchedOnAndSaved() {
        BespeakActivity screen = Robolectric.buildActivity(BespeakActivity.class).setup().get();
        // Waits until the loading dialog closes, so the switch is toggled on top of the loaded
        // setting.
        waitFor(() -> !dialog().isShowing());
        click(screen.findViewById(R.id.is_open));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_open).getVisibility());
        // With the switch on and no phone typed, saving is refused with a toast and the screen
        // stays open for the next attempt.
        click(screen.findViewById(R.id.btn_save));
        assertEquals("请填写电话号码", toast());

        ((EditText) screen.findViewById(R.id.et_phone)).setText("0571-88886666");
        click(screen.findViewById(R.id.btn_save));
                // The screen finishes only after the save is answered, so the endpoint fields are
                // read after that.
                waitFor(screen::isFinishing);
        assertEquals("On", bespeak.phoneStatus);
        assertEquals("0571-88886666", bespeak.servicePhone);

        // switched off again: still a save button, which saves "Off"
        BespeakActivity again = Robolectric.buildActivity(BespeakActivity.class).setup().get();
        // The second screen loads the saved "On" state; `ll_open` showing means that load has
        // landed, so the next click switches it off.
        waitFor(() -> again.findViewById(R.id.ll_open).isShown());
        click(again.findViewById(R.id.is_open));
        assertTrue(again.findViewById(R.id.btn_save).isShown());
        click(again.findViewById(R.id.btn_save));
        waitFor(again::isFinishing);
        assertEquals("Off", bespeak.phoneStatus);
    }

    @Test
    public void bookingsByDateStatusAndPage() {
        BespeakListActivity2 screen = Robolectric.buildActivity(BespeakListActivity2.class).setup().get();
        XRecyclerView list = (XRecyclerView) screen.findViewById(R.id.lv_order);
        // today's unused bookings: a page of 4, then the fifth
        waitFor(() -> list.getAdapter().getItemCount() == BespeakEndpoints.PAGE_SIZE);
        // Lets the first-page load repeated by `onResume` come back, so it cannot replace the page
        // that `loadMore` appends.
        settle();
        list.loadMore();
        // Today's unused list holds five bookings: a full page of 4, then a page of 1.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("预约技师：张师傅", ((TextView) row(list, 0).findViewById(R.id.tv_technician)).getText().toString());
        // After the empty page the list stays at 5 rows; `settle` lets that answer come back
        // before the filter changes.
        list.loadMore();   // an empty page: the end of today's list
        settle();

        // Switching to used bookings replaces the list with the one used booking.
        click(screen.findViewById(R.id.tv_used));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("肩颈理疗", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        // Used bookings show no confirm button.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btn_sure).getVisibility());

        // tomorrow, unused
        click(screen.findViewById(R.id.tv_unuse));
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        pickDay(screen, 1);
        // The count alone could match a stale list, so the first booker's name is checked too,
        // with the row's label prefix stripped.
        waitFor(() -> list.getAdapter().getItemCount() == 2
                && "张大力".equals(((TextView) row(list, 0).findViewById(R.id.tv_person)).getText().toString().replace("预  约  人：", "")));

        // back to today: its list pages again
        pickDay(screen, 0);
        // Returning to today pages again from the start: 4 rows, then 5.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        settle();
        list.loadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 5);
    }

    /** Picks today plus that many days in the date picker. */
    private static void pickDay(BespeakListActivity2 screen, int days) {
        // Wheel indexes: the year wheel starts at 1900, so a year's index is the year minus 1900;
        // months are zero-based as in `Calendar`; day index 0 is the 1st, so the 15th is index 14.
        click(screen.findViewById(R.id.tv_date));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        pick("year", day.get(Calendar.YEAR) - 1900);
        pick("month", day.get(Calendar.MONTH));
        pick("day", day.get(Calendar.DAY_OF_MONTH) - 1);
        // The picker's submit button is found by its view tag, like the wheels.
        click(dialog().getWindow().getDecorView().findViewWithTag("submit"));
    }

    @Test
    public void resumeReloadsTheFirstPageOnly() {
        // Keeps the controller so the screen can be paused and resumed later.
        ActivityController<BespeakListActivity2> controller = Robolectric.buildActivity(BespeakListActivity2.class).setup();
        XRecyclerView list = (XRecyclerView) controller.get().findViewById(R.id.lv_order);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        settle();
        list.loadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // Booking 504 changes on the server while five rows show. Of today's five unused bookings,
        // four are left, one page's worth.
        bespeak.appointment(504).addProperty("appointStatus", "Used");   // verified meanwhile (e.g. by scan)
        // Resuming reloads only the first page. The list drops back to 4 rather than staying at 5
        // or growing past it.
        controller.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void technicianBookingIsConfirmed() {
        BespeakListActivity2 screen = Robolectric.buildActivity(BespeakListActivity2.class).setup().get();
        XRecyclerView list = (XRecyclerView) screen.findViewById(R.id.lv_order);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Row 0 is booking 501; its confirm dialog names the booker before anything is sent.
        click(row(list, 0).findViewById(R.id.btn_sure));   // 全身推拿 with 张师傅
        assertEquals("预约人：李小雨", ((TextView) dialog().findViewById(R.id.tv_content)).getText().toString());
        confirm();
        // Once 501 is used, the reload still fills 4 rows, since the fifth booking moves up; the
        // former second row now leads.
        waitFor(() -> "Used".equals(bespeak.appointment(501).get("appointStatus").getAsString())
                && list.getAdapter().getItemCount() == 4
                && "双人下午茶套餐".equals(((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void bookingVerifiedByScanListsAsUsed() {
        ActivityController<BespeakListActivity2> controller = Robolectric.buildActivity(BespeakListActivity2.class).setup();
        BespeakListActivity2 screen = controller.get();
        XRecyclerView list = (XRecyclerView) screen.findViewById(R.id.lv_order);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        settle();
        // The confirm button of this row starts the scanner, which the test builds from the
        // started intent.
        click(row(list, 1).findViewById(R.id.btn_sure));   // 双人下午茶套餐, code 660000000502
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // Feeds the booking's code as if scanned; the scanner then asks for a confirmation in a
        // dialog.
        scanner.onScanResult("660000000502");
        waitFor(() -> dialog().findViewById(R.id.tv_ok) != null);
        assertEquals("确认核销预约", ((TextView) dialog().findViewById(R.id.tv_tip)).getText().toString());
        click(dialog().findViewById(R.id.tv_ok));
        waitFor(scanner::isFinishing);

        controller.pause().resume();
        // After resuming, 502 has left the unused list, so row 1 is now the next booking, and the
        // used tab shows the earlier used booking plus 502.
        waitFor(() -> list.getAdapter().getItemCount() == 4
                && "足底按摩45分钟".equals(((TextView) row(list, 1).findViewById(R.id.tv_name)).getText().toString()));
        click(screen.findViewById(R.id.tv_used));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Used", bespeak.status(bespeak.appointment(502)));
    }

    @Test
    public void customerIsCalled() {
        BespeakListActivity2 screen = Robolectric.buildActivity(BespeakListActivity2.class).setup().get();
        XRecyclerView list = (XRecyclerView) screen.findViewById(R.id.lv_order);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        View second = row(list, 1);   // 双人下午茶套餐, booked by 张大力
        assertEquals("预约电话：13911110002", ((TextView) second.findViewById(R.id.tv_phone)).getText().toString());
        // Calling asks for confirmation first; only after `confirm` is the dial intent started.
        click(second.findViewById(R.id.btn_call));
        confirm();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13911110002", dial.getData().toString());
    }

    @Test
    public void aboutUsIsEditedAndSaved() {
        // Two seeded pictures, served by the stub server itself.
        bespeak.aboutPicUrls.addAll(Arrays.asList(server.server().url() + "/a.jpg", server.server().url() + "/b.jpg"));
        AboutBusinessActivity screen = Robolectric.buildActivity(AboutBusinessActivity.class).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.gv_img);
        // The grid holds three cells for the two pictures.
        waitFor(() -> grid.getAdapter().getCount() == 3);
        // Deletes the first picture, so only b.jpg is saved.
        click(grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_delete));
        ((EditText) screen.findViewById(R.id.et_info)).setText("湖畔小馆，二十年老店。");
        click(screen.findViewById(R.id.is_open));

        click(screen.findViewById(R.id.btn_save));
                // The success toast marks the save's answer; the endpoint fields are read after
                // it.
                waitFor(() -> "修改成功！".equals(toast()));
        assertEquals("On", bespeak.aboutStatus);
        assertEquals("湖畔小馆，二十年老店。", bespeak.aboutRemark);
        assertEquals(Arrays.asList(server.server().url() + "/b.jpg"), bespeak.aboutPicUrls);
    }

    @Test
    public void aboutUsNeedsAPicture() {
        AboutBusinessActivity screen = Robolectric.buildActivity(AboutBusinessActivity.class).setup().get();
        waitFor(() -> !dialog().isShowing());
        // With no pictures, saving is refused on the device with a toast: the screen stays open
        // and nothing reaches the server.
        click(screen.findViewById(R.id.btn_save));
        assertEquals("最少上传一张图片", toast());
        assertFalse(screen.isFinishing());
        assertTrue(bespeak.aboutPicUrls.isEmpty());
    }

    /**
     * Selects the item at `index` on the picker wheel tagged `tag` in the latest dialog.
     */
    private static void pick(String tag, int index) {
        WheelView wheel = (WheelView) dialog().getWindow().getDecorView().findViewWithTag(tag);
        // Selects the wheel item by calling `performItemClick` directly, with no view.
        wheel.performItemClick(null, index, index);
    }
}
