/*
 * Drives the red-packet share screens against the stub server through MarketUi's helpers for
 * opening, laying out, tab pages, rows and dialogs. setUp signs in and keeps the
 * RedPacketEndpoints, whose redPackets map the tests read by id, 1 for the first packet added.
 * tearDown closes every screen MarketUi opened. Packets are seeded by calling redpacketAdd the way
 * the create screen does and waiting for the map to grow. The tests then check the list's tabs and
 * paging, creating, stopping, and the detail and receiver screens.
 */
package com.lansavio.tiesimerchant.promotionManagement.share;

import static com.lansavio.tiesimerchant.promotionManagement.MarketUi.click;
import static com.lansavio.tiesimerchant.promotionManagement.MarketUi.count;
import static com.lansavio.tiesimerchant.promotionManagement.MarketUi.day;
import static com.lansavio.tiesimerchant.promotionManagement.MarketUi.page;
import static com.lansavio.tiesimerchant.testutil.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.network.ApiWrapper;
import com.lansavio.tiesimerchant.promotionManagement.MarketUi;
import com.lansavio.tiesimerchant.testutil.ServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.endpoints.RedPacketEndpoints;

@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
    /**
     * Seeded packets carry seconds; the create form's fields take minutes instead.
     */
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    @Rule
    public ServerRule server = new ServerRule();
    private RedPacketEndpoints packets;
    private Context context;

    @After
    public void tearDown() throws InterruptedException {
        MarketUi.closeAll();
    }

    @Before
    public void setUp() {
        server.signIn();
        packets = server.server().endpoints(RedPacketEndpoints.class);
        context = RuntimeEnvironment.getApplication();
    }

    /** A red packet as the create screen sends it: 20 元 for 5 people, 50 packets. */
    private void addPacket(String start, String end) {
        // Errors are ignored in the subscriber; the wait on the map's size is the check, so a
        // failed add ends as a waitFor timeout. Counting from the current size lets calls follow
        // one another.
        int before = packets.redPackets.size();
        ApiWrapper.getInstance().redpacketAdd(context, 20f, 5, "AllUser", start, end, false, 0f, false, 50, false,
                3, 7, 0f).subscribe(o -> { }, e -> { });
        waitFor(() -> packets.redPackets.size() == before + 1);
    }

    @Test
    public void listsSharesByStatePaged() {
        // Eleven running packets, one starting in 2 days and one that ended yesterday, so the
        // three tabs count 11, 1 and 1.
        for (int i = 0; i < 11; i++) {
            addPacket(day(-1, TIME), day(5, TIME));
        }
        addPacket(day(2, TIME), day(5, TIME));
        addPacket(day(-5, TIME), day(-1, TIME));
        ShareActivity activity = MarketUi.open(ShareActivity.class, null);
        MarketUi.layout(activity);
        ShareSendFragment process = page(activity, ShareSendFragment.class);
        // the first request asks for page 1 (the stand-in refuses page 0)
        waitFor(() -> count(process.lv_coupon) == 10);
        // Ten rows fill page 1; loading more brings in the eleventh.
        process.lv_coupon.loadMore();
        waitFor(() -> count(process.lv_coupon) == 11);
        click(activity.findViewById(R.id.tv_finish));
        // Each tab switch shows another page, which is laid out again before its list is read.
        MarketUi.layout(activity);
        waitFor(() -> count(page(activity, ShareFinishFragment.class).lv_coupon) == 1);
        click(activity.findViewById(R.id.tv_overdue));
        MarketUi.layout(activity);
        waitFor(() -> count(page(activity, ShareOverFragment.class).lv_coupon) == 1);
    }

    @Test
    public void createsAShareFromTheList() {
        ShareActivity list = MarketUi.open(ShareActivity.class, null);
        click(list.findViewById(R.id.btn_create_coupon));
        Intent next = shadowOf(list).getNextStartedActivity();
        CreateShareActivity activity = MarketUi.open(CreateShareActivity.class, next);
        click(activity.findViewById(R.id.btn_finish));
        // An empty form is refused first on the amount.
        assertEquals("红包金额不能为空！", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_price)).setText("30");
        ((EditText) activity.findViewById(R.id.et_coupon_num)).setText("6");
        ((RadioButton) activity.findViewById(R.id.rb_news_user)).setChecked(true);
        ((EditText) activity.findViewById(R.id.et_send_start_time)).setText(day(-1, "yyyy-MM-dd HH:mm"));
        ((EditText) activity.findViewById(R.id.et_send_end_time)).setText(day(4, "yyyy-MM-dd HH:mm"));
        ((RadioButton) activity.findViewById(R.id.rb_use_term)).setChecked(true);
        ((EditText) activity.findViewById(R.id.et_term_price)).setText("100");
        ((RadioButton) activity.findViewById(R.id.rb_all_num)).setChecked(true);
        ((EditText) activity.findViewById(R.id.et_all_num)).setText("80");
        ((EditText) activity.findViewById(R.id.et_share_days)).setText("2");
        ((EditText) activity.findViewById(R.id.et_verify_days)).setText("7");
        click(activity.findViewById(R.id.btn_finish));
        waitFor(() -> packets.redPackets.size() == 1);
        // rb_news_user is stored as NewUser, the count as "6", and the threshold of 100 as
        // "100.0".
        JsonObject packet = packets.redPackets.get(1L);
        assertEquals("NewUser", packet.get("targetUser").getAsString());
        assertEquals("6", packet.get("couponNum").getAsString());
        assertEquals("100.0", packet.get("minAmount").getAsString());
        waitFor(activity::isFinishing);
        // the open list hears of it
        MarketUi.layout(list);
        waitFor(() -> count(page(list, ShareSendFragment.class).lv_coupon) == 1);
    }

    @Test
    public void stopsAShare() {
        addPacket(day(-1, TIME), day(5, TIME));
        addPacket(day(-1, TIME), day(5, TIME));
        ShareActivity activity = MarketUi.open(ShareActivity.class, null);
        MarketUi.layout(activity);
        ShareSendFragment process = page(activity, ShareSendFragment.class);
        waitFor(() -> count(process.lv_coupon) == 2);
        // Switching to another tab and back reloads the list, which must still show 2 rows, not
        // more.
        MarketUi.awayAndBack(activity, R.id.tv_send, R.id.tv_overdue);
        waitFor(() -> count(process.lv_coupon) == 2);
        MarketUi.clickInRow(activity, process.lv_coupon, 1, R.id.btn_stop);
        // The dialog's btn_cancel goes on with the stop: the stored packet is then marked stopped
        // and the list drops to 1.
        MarketUi.clickInDialog(R.id.btn_cancel);
        waitFor(() -> packets.redPackets.get(1L).get("stopped").getAsBoolean());
        waitFor(() -> count(process.lv_coupon) == 1);
    }

    @Test
    public void showsAShareAndWhoReceivedAndOpenedIt() {
        addPacket(day(-1, TIME), day(5, TIME));
        ShareActivity list = MarketUi.open(ShareActivity.class, null);
        MarketUi.layout(list);
        ShareSendFragment process = page(list, ShareSendFragment.class);
        waitFor(() -> count(process.lv_coupon) == 1);
        MarketUi.clickInRow(list, process.lv_coupon, 0, R.id.btn_details);
        ShareDetailsActivity details = MarketUi.open(ShareDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        // 4 received and 2 used come from the stub server; 50 - 4 = 46 left, and the 5 people per
        // packet from addPacket give "5人红包".
        waitFor(() -> "4".equals(details.tv_sales_num.getText().toString()));
        assertEquals("2", details.tv_used_num.getText().toString());
        assertEquals("46", details.tv_surplus.getText().toString());
        assertEquals("5人红包", details.tv_limit.getText().toString());

        click(details.findViewById(R.id.tv_look_details));
        ShareActivityDetailsActivity users = MarketUi.open(ShareActivityDetailsActivity.class, shadowOf(details).getNextStartedActivity());
        // Two receivers; after tv_finish the other list also shows 2.
        waitFor(() -> count(users.lv_give) == 2);
        click(users.tv_finish);
        waitFor(() -> count(users.lv_finish) == 2);
        MarketUi.layout(users);
        // Each row in the second list shows how many records that user has; the first row shows 2.
        TextView look = MarketUi.row(users.lv_finish, 0).findViewById(R.id.tv_look);
        assertEquals("2条领取记录", look.getText().toString());
    }
}
