/*
 * Checks the member list's paging and one member's balance history against the signed-in test
 * server. FinanceEndpoints.pageSize is set before MemberListActivity opens, so the first page
 * holds three rows. The stored token is cleared and restored between two loadMore calls to show
 * that a failed page is requested again, not skipped. Tapping a row's balance starts
 * MemberBalanceActivity with the member's userId, and that screen is built from the captured
 * intent.
 */
package com.lansavio.tiesimerchant.member;

import static com.lansavio.tiesimerchant.order.Views.click;
import static com.lansavio.tiesimerchant.order.Views.count;
import static com.lansavio.tiesimerchant.order.Views.row;
import static com.lansavio.tiesimerchant.testutil.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import stubserver.endpoints.FinanceEndpoints;

/** The member list and a member's balance history. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        server.signIn();
    }

    @Test
    public void listsMembersAndOpensABalanceHistory() {
        server.server().endpoints(FinanceEndpoints.class).pageSize = 3;
        MemberListActivity list = Robolectric.buildActivity(MemberListActivity.class).setup().get();
        waitFor(() -> count(list.lv_member) == 3);
        // a load-more that fails (the token gone meanwhile) leaves its page to be asked for again
        Context app = RuntimeEnvironment.getApplication();
        String token = PreferencesUtil.getString(app, "user_token", "");
        // With an empty token the next request fails; the saved token is put back only after that
        // request has ended.
        PreferencesUtil.putString(app, "user_token", "");
        list.lv_member.loadMore();
        // The loading dialog closing marks the failed request as finished, so restoring the token
        // afterwards cannot affect it.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        PreferencesUtil.putString(app, "user_token", token);
        list.lv_member.loadMore();
        // Four rows after the retry means the second page was fetched again, not skipped past
        // after the failure.
        waitFor(() -> count(list.lv_member) == 4);
        View first = row(list.lv_member, 0);
        assertEquals("李小雨", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // 100 + 10 + 50 recharged, 20 and 56 spent on orders
        assertEquals("余额：￥84.0", ((TextView) first.findViewById(R.id.tv_balance)).getText().toString());

        click(first.findViewById(R.id.tv_balance));
        // Robolectric records a started activity instead of launching it, so the intent is taken
        // from the list's shadow.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(30001L, next.getLongExtra("userId", 0));
        MemberBalanceActivity balance = Robolectric.buildActivity(MemberBalanceActivity.class, next).setup().get();
        waitFor(() -> count(balance.lv_content) == 2);
        assertEquals("流水号：CZ2026121700001", ((TextView) row(balance.lv_content, 0).findViewById(R.id.tv_order_no)).getText().toString());
        // tv_two switches the history to its second list; both lists hold two rows, so the wait
        // also checks the first row's serial number to know the switch happened.
        click(balance.tv_two);
        waitFor(() -> count(balance.lv_content) == 2
                && "流水号：T202612170001".equals(((TextView) row(balance.lv_content, 0).findViewById(R.id.tv_order_no)).getText().toString()));
    }
}
