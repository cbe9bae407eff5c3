/*
 * Drives the finance screens through Robolectric against the stub server, signed in before each
 * test. The income screen is checked for each period tab and for opening the balance records.
 * MoneyDetailListActivity is then built directly with a loadType extra, 1 for order payments and 2
 * for balance records, and checked for paging, switching its listing and finding one entry. The
 * search helper only fills and submits the dialog, so each caller decides whether to assert at
 * once or wait for the server.
 */
package com.lansavio.tiesimerchant.order;

import static com.lansavio.tiesimerchant.order.Views.click;
import static com.lansavio.tiesimerchant.order.Views.count;
import static com.lansavio.tiesimerchant.order.Views.dialogWith;
import static com.lansavio.tiesimerchant.order.Views.row;
import static com.lansavio.tiesimerchant.testutil.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The income overview, the order-payment and balance records with their searches. */
@RunWith(RobolectricTestRunner.class)
public class FinanceJobsTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        server.signIn();
    }

    @Test
    public void showsIncomeByPeriodAndOpensTheRecords() {
        FinancialManagrActivity activity = Robolectric.buildActivity(FinancialManagrActivity.class).setup().get();
        // The day tab is the selected period when the screen opens, so its figures are read first.
        waitFor(() -> activity.tv_day.isSelected());
        // seeded orders' WeChat parts and recharges: all time, and within 24 hours
        assertEquals("总收入：￥1552.0", activity.tv_all_money.getText().toString());
        // The period total is the order part plus the balance part: 272.0 + 100.0 = 372.0.
        assertEquals("372.0", activity.tv_yestoday_all_money.getText().toString());
        assertEquals("272.0", activity.tv_order_money.getText().toString());
        assertEquals("100.0", activity.tv_balance_money.getText().toString());

        click(activity.tv_week);
        waitFor(() -> activity.tv_week.isSelected());
        // Each tab covers a wider span, so the totals only grow: 372.0 for the day, 1034.0 for the
        // week, 1252.0 for the month, all below the 1552.0 overall.
        assertEquals("1034.0", activity.tv_yestoday_all_money.getText().toString());
        click(activity.tv_month);
        waitFor(() -> activity.tv_month.isSelected());
        assertEquals("1252.0", activity.tv_yestoday_all_money.getText().toString());

        click(activity.rl_balance);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoneyDetailListActivity.class.getName(), next.getComponent().getClassName());
        // The balance row opens the records with loadType 2, the same value records(2) uses below.
        assertEquals(2, next.getIntExtra("loadType", 0));
    }

    /**
     * The extra must be set before the activity is built, because the activity gets it through the
     * launching intent.
     */
    private MoneyDetailListActivity records(int loadType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoneyDetailListActivity.class);
        intent.putExtra("loadType", loadType);
        return Robolectric.buildActivity(MoneyDetailListActivity.class, intent).setup().get();
    }

    /**
     * The search dialog is found by the view it holds, not kept as a reference, and nothing here
     * waits for the answer.
     */
    private void search(MoneyDetailListActivity activity, String number) {
        click(activity.iv_other);
        Dialog dialog = dialogWith(R.id.et_content);
        ((EditText) dialog.findViewById(R.id.et_content)).setText(number);
        click(dialog.findViewById(R.id.btn_ok));
    }

    @Test
    public void listsOrderPaymentsInAndOutAndFindsOneByNumber() {
        MoneyDetailListActivity activity = records(1);
        // The first page holds ten rows; loadMore adds the remaining two, for twelve in all.
        waitFor(() -> count(activity.lv_income) == 10);
        assertEquals("订单详情", activity.tv_toolbar_title.getText().toString());
        assertEquals("订单号：T202612170001", ((TextView) row(activity.lv_income, 0).findViewById(R.id.tv_order_no)).getText().toString());
        activity.lv_income.loadMore();
        waitFor(() -> count(activity.lv_income) == 12);
        // The expand control switches the listing, which here leaves a single row.
        click(activity.ll_expand);
        waitFor(() -> count(activity.lv_income) == 1);

        search(activity, "");
        // An empty number is refused on the device with a toast, so it can be asserted without
        // waiting for the server.
        assertEquals("订单号不能为空！", ShadowToast.getTextOfLatestToast());
        search(activity, "T202612170001");
        waitFor(() -> activity.rl_search.getVisibility() == View.VISIBLE);
        assertEquals("订单号：T202612170001", activity.tv_order_no.getText().toString());
        // The found payment shows its amount as +118.0 and its balance part as 20.0.
        assertEquals("+118.0", activity.tv_price.getText().toString());
        assertEquals("20.0", activity.tv_balance_price.getText().toString());
        click(activity.iv_back);
        // Going back from a search result shows the list again.
        assertEquals(View.VISIBLE, activity.lv_income.getVisibility());
    }

    @Test
    public void listsBalanceRecordsAndFindsOneBySerialNumber() {
        MoneyDetailListActivity activity = records(2);
        waitFor(() -> count(activity.lv_income) == 4);
        assertEquals("流水号：CZ2026121700001", ((TextView) row(activity.lv_income, 0).findViewById(R.id.tv_order_no)).getText().toString());
        click(activity.ll_expand);
        // After the switch there are five rows, and the first is an outgoing record, shown with a
        // minus sign.
        waitFor(() -> count(activity.lv_income) == 5);
        assertEquals("-20.0", ((TextView) row(activity.lv_income, 0).findViewById(R.id.tv_price)).getText().toString());

        search(activity, "CZ000");
        // An unknown serial number is reported by a toast only after the server answers, so the
        // test waits for it.
        waitFor(() -> "未查询到该明细！".equals(ShadowToast.getTextOfLatestToast()));
        search(activity, "CZ2026121400002");
        waitFor(() -> activity.rl_search.getVisibility() == View.VISIBLE);
        assertEquals("流水号：CZ2026121400002", activity.tv_order_no.getText().toString());
        assertEquals("+200.0", activity.tv_price.getText().toString());
        assertEquals("30.0", activity.tv_balance_price.getText().toString());
        // While a found record is shown, the list is hidden.
        assertTrue(activity.lv_income.getVisibility() == View.GONE);
    }
}
