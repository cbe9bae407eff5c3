/*
 * Drives the coupon screens under Robolectric against a stub server: the paged state tabs, the
 * create form's checks and what it sends, stopping from the list, one coupon's figures and its
 * customers' lists. Coupons are seeded with the ApiWrapper call the create screen uses, and the
 * stub's CouponEndpoints store, keyed by ids starting at 1, is read to check what the screens
 * sent. The last test edits the stub's seeded receipts directly to change what a refresh returns.
 * Screens are opened via MarketUi.open and destroyed in tearDown.
 */
package com.lansavio.tiesimerchant.promotionManagement.coupon;

import static com.lansavio.tiesimerchant.promotionManagement.MarketUi.click;
import static com.lansavio.tiesimerchant.promotionManagement.MarketUi.count;
import static com.lansavio.tiesimerchant.promotionManagement.MarketUi.day;
import static com.lansavio.tiesimerchant.promotionManagement.MarketUi.page;
import static com.lansavio.tiesimerchant.testutil.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonElement;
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

import stubserver.endpoints.CouponEndpoints;

@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {
    /**
     * Seeded coupons carry seconds in their times, while the form's own time fields take minutes
     * only.
     */
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    @Rule
    public ServerRule server = new ServerRule();
    private CouponEndpoints coupons;
    private Context context;

    @After
    public void tearDown() throws InterruptedException {
        MarketUi.closeAll();
    }

    @Before
    public void setUp() {
        server.signIn();
        coupons = server.server().endpoints(CouponEndpoints.class);
        context = RuntimeEnvironment.getApplication();
    }

    /** A coupon as the create screen sends it: 100 in all, 满50 可用. */
    private void addCoupon(String start, String end) {
        // Counting first makes the wait match exactly one new coupon, however many the test added
        // before.
        int before = coupons.coupons.size();
        // The 100 issued and the 50 minimum spend show up on the details screen as 97 left after 3
        // handed out and as the term text.
        ApiWrapper.getInstance().discountCouponAdd(context, 10, "AllUser", start, end, true, 50f, false, 100,
                false, false, 7, 0f).subscribe(o -> { }, e -> { });
        waitFor(() -> coupons.coupons.size() == before + 1);
    }

    @Test
    public void listsCouponsByStatePaged() {
        // Eleven running coupons, from a day back to five days ahead, fill the first page of 10
        // and one more.
        for (int i = 0; i < 11; i++) {
            addCoupon(day(-1, TIME), day(5, TIME));
        }
        addCoupon(day(2, TIME), day(5, TIME));
        addCoupon(day(-5, TIME), day(-1, TIME));
        CouponActivity activity = MarketUi.open(CouponActivity.class, null);
        MarketUi.layout(activity);
        CouponSendFragment process = page(activity, CouponSendFragment.class);
        waitFor(() -> count(process.lv_coupon) == 10);
        process.lv_coupon.loadMore();
        waitFor(() -> count(process.lv_coupon) == 11);

        // Each of the other two tabs lists one coupon: the one starting in two days and the one
        // that ended yesterday.
        click(activity.findViewById(R.id.tv_finish));
        MarketUi.layout(activity);
        CouponFinishFragment init = page(activity, CouponFinishFragment.class);
        waitFor(() -> count(init.lv_coupon) == 1);
        click(activity.findViewById(R.id.tv_overdue));
        MarketUi.layout(activity);
        CouponOverFragment over = page(activity, CouponOverFragment.class);
        waitFor(() -> count(over.lv_coupon) == 1);
    }

    @Test
    public void createsACouponFromTheMarketingTab() {
        Intent intent = new Intent(context, CreateCouponActivity.class).putExtra("type", 1);
        // Opened directly with the extra type 1, not through a starting screen.
        CreateCouponActivity activity = MarketUi.open(CreateCouponActivity.class, intent);
        // the merchant's other offers come back for the tip
        waitFor(() -> activity.tv_activity.getText().toString().contains("9.5折"));
        // An empty form is refused with a toast.
        click(activity.btn_finish);
        assertEquals("优惠券面值不能为空！", ShadowToast.getTextOfLatestToast());

        activity.et_price.setText("15");
        // The form's send times take minutes, without seconds.
        activity.et_send_start_time.setText(day(-1, "yyyy-MM-dd HH:mm"));
        activity.et_send_end_time.setText(day(3, "yyyy-MM-dd HH:mm"));
        // a lone "." as the spend that earns it is refused
        click(activity.ll_pay_user);
        activity.et_pay_num.setText(".");
        click(activity.btn_finish);
        assertEquals("设置满多少可以发放！", ShadowToast.getTextOfLatestToast());
        // Each choice below shows up in the stored coupon: rb_news_user as targetUser NewUser,
        // rb_no_term as minAmountLimit false, rb_seven as verifyDays 7 and rb_yes_give as
        // giveOtherUser true.
        click(activity.rb_news_user);
        click(activity.rb_no_term);
        click(activity.ll_all_num);
        activity.et_all_num.setText("200");
        click(activity.rb_seven);
        activity.rb_yes_give.setChecked(true);
        click(activity.btn_finish);
        waitFor(() -> coupons.coupons.size() == 1);
        waitFor(activity::isFinishing);
        JsonObject coupon = coupons.coupons.get(1L);
        // Values are compared as strings; getAsString also reads JSON booleans and numbers.
        assertEquals("NewUser", coupon.get("targetUser").getAsString());
        assertEquals("7", coupon.get("verifyDays").getAsString());
        assertEquals("true", coupon.get("giveOtherUser").getAsString());
        assertEquals("false", coupon.get("minAmountLimit").getAsString());
        assertEquals("创建成功！", ShadowToast.getTextOfLatestToast());

        // A new list screen finds the created coupon on its running tab.
        CouponActivity list = MarketUi.open(CouponActivity.class, null);
        MarketUi.layout(list);
        waitFor(() -> count(page(list, CouponSendFragment.class).lv_coupon) == 1);
    }

    @Test
    public void stopsACouponFromTheList() {
        addCoupon(day(-1, TIME), day(5, TIME));
        // Two coupons, so the stop shows as the list going from 2 rows to 1.
        addCoupon(day(-1, TIME), day(5, TIME));
        CouponActivity activity = MarketUi.open(CouponActivity.class, null);
        MarketUi.layout(activity);
        CouponSendFragment process = page(activity, CouponSendFragment.class);
        waitFor(() -> count(process.lv_coupon) == 2);
        // Going to the ended tab and back rebuilds the running page's view before the stop.
        MarketUi.awayAndBack(activity, R.id.tv_send, R.id.tv_overdue);
        waitFor(() -> count(process.lv_coupon) == 2);
        MarketUi.clickInRow(activity, process.lv_coupon, 0, R.id.btn_stop);
        MarketUi.clickInDialog(R.id.btn_cancel);
        // Row 0 held id 2, the later one added, so the list shows the newest first.
        waitFor(() -> coupons.coupons.get(2L).get("stopped").getAsBoolean());
        waitFor(() -> count(process.lv_coupon) == 1);
        click(activity.findViewById(R.id.tv_overdue));
        MarketUi.layout(activity);
        // the ended tab hears of no stop: a pull down reloads it
        CouponOverFragment over = page(activity, CouponOverFragment.class);
        over.lv_coupon.refresh();
        // No ended coupon was seeded, so the single row is the stopped one.
        waitFor(() -> count(over.lv_coupon) == 1);
    }

    @Test
    public void showsACouponsFiguresAndItsCustomers() {
        addCoupon(day(-1, TIME), day(5, TIME));
        // Opened by id 1, the first coupon stored.
        Intent intent = new Intent(context, CouponDetailsActivity.class).putExtra("discountCouponId", 1L);
        CouponDetailsActivity details = MarketUi.open(CouponDetailsActivity.class, intent);
        waitFor(() -> "3".equals(details.tv_sales_num.getText().toString()));
        assertEquals("1", details.tv_used_num.getText().toString());
        // 97 = 100 issued - 3 handed out; the term text carries the 50 minimum spend.
        assertEquals("97", details.tv_surplus.getText().toString());
        assertEquals("进行中", details.tv_status.getText().toString());
        assertEquals("满50元可用", details.tv_term.getText().toString());

        click(details.tv_look_details);
        Intent next = shadowOf(details).getNextStartedActivity();
        CouponActivityDetailsActivity users = MarketUi.open(CouponActivityDetailsActivity.class, next);
        // Two unused plus one used make the 3 handed out; tv_finish swaps to the used list and
        // shows it.
        waitFor(() -> count(users.lv_give) == 2);
        click(users.tv_finish);
        waitFor(() -> count(users.lv_finish) == 1);
        assertTrue(users.lv_finish.isShown());
    }

    @Test
    public void aRefreshThatFindsNoUnusedCouponsClearsTheList() {
        addCoupon(day(-1, TIME), day(5, TIME));
        Intent intent = new Intent(context, CouponActivityDetailsActivity.class).putExtra("discountCouponId", 1L);
        // Opened straight by id, without the details screen.
        CouponActivityDetailsActivity users = MarketUi.open(CouponActivityDetailsActivity.class, intent);
        waitFor(() -> count(users.lv_give) == 2);
        // meanwhile both customers used theirs
        for (JsonElement receipt : server.state().seed("market").getAsJsonArray("couponReceipts")) {
            // usedMinutes on every receipt of the stub's market seed marks each one as used in the
            // next answer.
            receipt.getAsJsonObject().addProperty("usedMinutes", 120);
        }
        users.lv_give.refresh();
        // Zero shows the refresh replaced the two rows shown before rather than keeping them.
        waitFor(() -> count(users.lv_give) == 0);
    }
}
