/*
 * Drives the coupon-verification screens against the test server that ServerRule starts and signs
 * into before each test. A scanned or typed code reaches ScanActivity, which shows a confirm
 * dialog recognised by its tv_ok button. Tapping that button marks the code used on the server,
 * and the tests read this back through QrCodeEndpoints rather than through the UI.
 * ScanListActivity then lists the verification records, paged by the endpoints' pageSize field, so
 * a test that changes the page size must do so before it opens the list.
 */
package com.lansavio.tiesimerchant.main;

import static com.lansavio.tiesimerchant.order.Views.click;
import static com.lansavio.tiesimerchant.order.Views.count;
import static com.lansavio.tiesimerchant.order.Views.dialogWith;
import static com.lansavio.tiesimerchant.order.Views.row;
import static com.lansavio.tiesimerchant.testutil.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.testutil.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.endpoints.QrCodeEndpoints;

/** Verifying a coupon by scan or typed code, and the verification records. */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        server.signIn();
    }

    /**
     * Looks the coupon endpoints up on each call; code(...) and used(...) together let a test
     * check directly whether the server has marked a coupon as verified.
     */
    private QrCodeEndpoints codes() {
        return server.server().endpoints(QrCodeEndpoints.class);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void verifiesAScannedCodeOnce() {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        activity.onScanResult("880011112222");
        // onScanResult answers only after the server replies, so the test polls for the confirm
        // dialog instead of reading it at once.
        waitFor(() -> dialogWith(R.id.tv_ok) != null);
        Dialog dialog = dialogWith(R.id.tv_ok);
        assertEquals("确认核销团购券", text(dialog, R.id.tv_tip));
        assertEquals("双人火锅套餐", text(dialog, R.id.tv_name));
        click(dialog.findViewById(R.id.tv_ok));
        // The scan screen finishing is the sign that the confirmation went through, and only then
        // is the server's used flag checked.
        waitFor(activity::isFinishing);
        assertTrue(codes().used(codes().code("880011112222")));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("核销成功！"));

        // A fresh screen scanning the same code must be refused with the repeat-verification
        // toast, not shown a second confirm dialog.
        ScanActivity again = Robolectric.buildActivity(ScanActivity.class).setup().get();
        again.onScanResult("880011112222");
        waitFor(() -> ShadowToast.getTextOfLatestToast().endsWith("不能重复核销"));

        ScanListActivity records = Robolectric.buildActivity(ScanListActivity.class).setup().get();
        // The records list is waited on until it holds three rows, and the code just verified is
        // expected at the top.
        waitFor(() -> count(records.lv_scan) == 3);
        assertEquals("券码：880011112222", ((TextView) row(records.lv_scan, 0).findViewById(R.id.tv_code)).getText().toString());
    }

    @Test
    public void verifiesATypedCode() {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // setEdit opens the typed-entry dialog at once, and tapping OK with the field empty is
        // answered at once with a toast, with no waiting.
        activity.setEdit();
        Dialog entry = dialogWith(R.id.et_coupon_num);
        click(entry.findViewById(R.id.tv_ok));
        assertEquals("请输入券号", ShadowToast.getTextOfLatestToast());
        ((EditText) entry.findViewById(R.id.et_coupon_num)).setText("123456");
        click(entry.findViewById(R.id.tv_ok));
        // A code the server does not know comes back as the not-found toast, and the same entry
        // dialog stays open for another try.
        waitFor(() -> "券码不存在，请核对后重试".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) entry.findViewById(R.id.et_coupon_num)).setText("880011114444");
        click(entry.findViewById(R.id.tv_ok));
        // The entry and confirm dialogs both carry tv_ok, so the wait needs a dialog other than
        // the entry one to be sure it is the confirm dialog.
        waitFor(() -> dialogWith(R.id.tv_ok) != entry && dialogWith(R.id.tv_ok) != null);
        Dialog confirm = dialogWith(R.id.tv_ok);
        // This code is a booking rather than a group-buy coupon, so the confirm tip differs from
        // the one in the scan test.
        assertEquals("确认核销预约", text(confirm, R.id.tv_tip));
        click(confirm.findViewById(R.id.tv_ok));
        waitFor(() -> codes().used(codes().code("880011114444")));
    }

    @Test
    public void pagesTheVerificationRecords() {
        // A page size of one makes the first load show a single row, so loadMore has to fetch a
        // second page to reach two rows.
        codes().pageSize = 1;
        ScanListActivity activity = Robolectric.buildActivity(ScanListActivity.class).setup().get();
        waitFor(() -> count(activity.lv_scan) == 1);
        assertEquals("核销记录", activity.tv_toolbar_title.getText().toString());
        assertEquals("张大力", ((TextView) row(activity.lv_scan, 0).findViewById(R.id.tv_name)).getText().toString());
        activity.lv_scan.loadMore();
        waitFor(() -> count(activity.lv_scan) == 2);
        assertEquals("代金券", ((TextView) row(activity.lv_scan, 1).findViewById(R.id.tv_type)).getText().toString());
    }
}
