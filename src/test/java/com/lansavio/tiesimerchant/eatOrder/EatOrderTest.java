/*
 * Robolectric tests for scan-to-order settings: the on/off switch, the table list and the printer
 * list, run against a stub server. Each test signs in, then seeds or inspects the server's
 * ordering state through `eat`, whose `status`, `tables` and `printers` fields record what the app
 * sent. Screens fetch and save asynchronously, so steps poll with `waitFor`; the printer form is a
 * separate activity, so the test builds it from the intent the list started and passes its result
 * back by hand.
 */
package com.lansavio.tiesimerchant.eatOrder;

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

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.testutil.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.ArrayList;

import stubserver.endpoints.EatOrderEndpoints;

/** The scan-to-order switch, table numbers and printers. */
@RunWith(RobolectricTestRunner.class)
public class EatOrderTest {
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * The stub server's ordering state, read after saves and written to seed tables or status.
     */
    private EatOrderEndpoints eat;

    @Before
    public void signIn() {
        // Signs in before each test.
        server.signIn();
        eat = server.server().endpoints(EatOrderEndpoints.class);
    }

    @Test
    public void switchNeedsATableThenOpens() {
        // Keeps the controller so the screen can be resumed after tables change.
        ActivityController<EatOrderSetActivity> controller = Robolectric.buildActivity(EatOrderSetActivity.class).setup();
        EatOrderSetActivity screen = controller.get();
        TextView tables = (TextView) screen.findViewById(R.id.tv_number_status);
        // "未设置" marks a server with no tables, the state the switch refuses to open in.
        waitFor(() -> "未设置".equals(tables.getText().toString()));
        Switch open = (Switch) screen.findViewById(R.id.is_open);
        click(open);
        // Without tables the switch stays off, and a dialog points to table setup; confirming it
        // starts the table screen.
        assertFalse(open.isChecked());
        assertEquals("您还没有设置桌号，请先设置桌号", ((TextView) dialog().findViewById(R.id.tv_title)).getText().toString());
        confirm();
        assertEquals(TableNumManageActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Adds a table straight on the server in place of driving the table screen.
        eat.tables.put(1L, "A1");   // set up there (see tablesAreAddedRenamedAndDeleted)
        // Resuming reloads the table status; only then does the switch open and send "On".
        controller.pause().resume();
        waitFor(() -> "已设置".equals(tables.getText().toString()));
        click(open);
        waitFor(() -> "On".equals(eat.status));
    }

    @Test
    public void openingTheScreenWritesNothing() {
        // The server says "On" but has no tables, the state the switch would refuse to enter.
        eat.status = "On";   // on, though its tables have gone since
        EatOrderSetActivity screen = Robolectric.buildActivity(EatOrderSetActivity.class).setup().get();
        waitFor(() -> ((Switch) screen.findViewById(R.id.is_open)).isChecked());
        // Gives any write a chance to arrive; the status must still be "On", so loading the screen
        // sends nothing back.
        settle();
        assertEquals("On", eat.status);
    }

    @Test
    public void tablesAreAddedRenamedAndDeleted() {
        TableNumManageActivity screen = Robolectric.buildActivity(TableNumManageActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.lv_table_num);
        waitFor(() -> !dialog().isShowing());
        // With no tables yet, the empty-state panel shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_no_open).getVisibility());

        click(screen.findViewById(R.id.btn_open));
        confirm();
        // Confirming an empty table number gives a toast; the same dialog is then filled in by
        // `type`.
        assertEquals("请输入桌号", toast());
        type("A1");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(screen.findViewById(R.id.tv_add_num));
        type("A2");
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Renames row 0, then deletes row 1 after a confirmation. The server keeps only the
        // renamed table.
        click(row(list, 0).findViewById(R.id.tv_change));
        type("包间1");
        waitFor(() -> "包间1".equals(((TextView) row(list, 0).findViewById(R.id.tv_table_num)).getText().toString()));
        click(row(list, 1).findViewById(R.id.tv_delete));
        confirm();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("包间1"), new ArrayList<>(eat.tables.values()));

        click(row(list, 0).findViewById(R.id.tv_look));
        // Looking at a table shows its scan panel.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_scan).getVisibility());
    }

    @Test
    public void printersAreAddedEditedAndDeleted() {
        PrinterManageActivity screen = Robolectric.buildActivity(PrinterManageActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.lv_printer);
        waitFor(() -> !dialog().isShowing());

        click(screen.findViewById(R.id.btn_open));
        AddPrinterActivity add = start(screen);
        // The form checks the number before the key: each empty field gives its own toast.
        click(add.findViewById(R.id.btn_add));
        assertEquals("编号不能为空！", toast());
        ((EditText) add.findViewById(R.id.et_no)).setText("918510001");
        click(add.findViewById(R.id.btn_add));
        assertEquals("识别码不能为空！", toast());
        ((EditText) add.findViewById(R.id.et_key)).setText("k8Fj2x");
        click(add.findViewById(R.id.ll_type));
        // Picks the second printer type, which lists as "后厨打印机" and is stored as "Back"; the
        // second printer keeps the default, listed as "前台打印机".
        click(add.findViewById(R.id.tv_two));
        save(screen, add);
        click(screen.findViewById(R.id.tv_add_num));
        add = start(screen);
        ((EditText) add.findViewById(R.id.et_no)).setText("918510002");
        ((EditText) add.findViewById(R.id.et_key)).setText("p3Qz9w");
        save(screen, add);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("后厨打印机", ((TextView) row(list, 0).findViewById(R.id.tv_type)).getText().toString());
        assertEquals("前台打印机", ((TextView) row(list, 1).findViewById(R.id.tv_type)).getText().toString());

        click(row(list, 0).findViewById(R.id.tv_change));
        // Editing opens the same form, filled in with the printer's saved number.
        AddPrinterActivity edit = start(screen);
        assertEquals("918510001", ((EditText) edit.findViewById(R.id.et_no)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_key)).setText("newKey1");
        save(screen, edit);
        click(row(list, 1).findViewById(R.id.tv_delete));
        confirm();
        // Waits for the row to leave the list and the printer to leave the server. The one left is
        // the edited first printer, with its new key and type "Back".
        waitFor(() -> list.getAdapter().getItemCount() == 1 && eat.printers.size() == 1);
        assertEquals("newKey1", eat.printers.values().iterator().next().get("printerKey").getAsString());
        assertEquals("Back", eat.printers.values().iterator().next().get("printerType").getAsString());
    }

    /** Types into the open edit dialog and confirms. */
    private static void type(String text) {
        ((EditText) dialog().findViewById(R.id.et_content)).setText(text);
        confirm();
    }

    /**
     * Builds the form from the intent the list screen last started for a result.
     */
    private static AddPrinterActivity start(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AddPrinterActivity.class, intent).setup().get();
    }

    /** Saves the form and hands its answer back to the list screen. */
    private static void save(PrinterManageActivity screen, AddPrinterActivity form) {
        // The form finishes only after the server answers the save, with `RESULT_OK`.
        click(form.findViewById(R.id.btn_add));
        waitFor(form::isFinishing);
        assertTrue(shadowOf(form).getResultCode() == Activity.RESULT_OK);
        // The form and the list are built apart, so the list gets the result by a direct
        // `onActivityResult` call, with request code 666 and no data.
        screen.onActivityResult(666, Activity.RESULT_OK, null);
        waitFor(() -> !dialog().isShowing());   // the list's reload is back
    }
}
