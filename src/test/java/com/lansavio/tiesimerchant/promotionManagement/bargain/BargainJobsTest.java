/*
 * Drives the bargain screens end to end under Robolectric against a stub server. Each test seeds
 * bargains through the same ApiWrapper call the create screen uses, opens the dashboard and reads
 * the rows each pager page binds. ServerRule signs in and supplies BargainEndpoints, whose store
 * of bargains the tests both seed and inspect; the first bargain stored has id 1. Screens are
 * opened through MarketUi.open so tearDown can destroy them all, and list counts are polled with
 * waitFor because answers arrive off the main thread. Start and end dates relative to today decide
 * which tab lists a bargain.
 */
package com.lansavio.tiesimerchant.promotionManagement.bargain;

import static com.lansavio.tiesimerchant.promotionManagement.MarketUi.click;
import static com.lansavio.tiesimerchant.promotionManagement.MarketUi.count;
import static com.lansavio.tiesimerchant.promotionManagement.MarketUi.day;
import static com.lansavio.tiesimerchant.promotionManagement.MarketUi.page;
import static com.lansavio.tiesimerchant.testutil.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.endpoints.BargainEndpoints;

@RunWith(RobolectricTestRunner.class)
public class BargainJobsTest {
    /**
     * With day(n, DAY), today moved by n days: 0..5 lands on the on-sale page, 2..5 on the
     * not-started page (tv_unsend) and -5..-1 on the ended page (tv_finish), as the counts below
     * show.
     */
    private static final String DAY = "yyyy-MM-dd";
    @Rule
    public ServerRule server = new ServerRule();
    private BargainEndpoints bargains;
    private Context context;

    @After
    public void tearDown() throws InterruptedException {
        // closeAll first lets pending answers land, then destroys each screen opened through
        // MarketUi.open so its lists stop listening on the shared EventBus.
        MarketUi.closeAll();
    }

    @Before
    public void setUp() {
        server.signIn();
        // The stub's bargain store, keyed by id; tests add to it through addBargain and read back
        // what the screens sent.
        bargains = server.server().endpoints(BargainEndpoints.class);
        context = RuntimeEnvironment.getApplication();
    }

    /** A bargain as the create screen sends it: 40 元 down to 10, 20 cuts, 24 h. */
    private void addBargain(String start, String end) {
        // Counting first makes the wait match exactly one new bargain, however many the test added
        // before.
        int before = bargains.bargains.size();
        // Results and errors are both ignored; success is judged only by the stub's store growing,
        // which waitFor polls.
        ApiWrapper.getInstance().bargainAdd(context, 40, 10, 3, 100, 20, "24", start, end).subscribe(o -> { }, e -> { });
        waitFor(() -> bargains.bargains.size() == before + 1);
    }

    private BargainOnSaleFragment openDashboard(BargainManageActivity activity, int rows) {
        // The screen must be laid out before counting, so the first page's list binds its rows.
        MarketUi.layout(activity);
        BargainOnSaleFragment onSale = page(activity, BargainOnSaleFragment.class);
        // count gives -1 while the list has no adapter, so a wait for 0 rows still waits for an
        // empty answer to be shown.
        waitFor(() -> count(onSale.lv_coupon) == rows);
        return onSale;
    }

    @Test
    public void dashboardAndListsByState() {
        // Eleven running bargains overflow the first page: the on-sale list shows 10 until
        // loadMore fetches the 11th.
        for (int i = 0; i < 11; i++) {
            addBargain(day(0, DAY), day(5, DAY));
        }
        addBargain(day(2, DAY), day(5, DAY));
        addBargain(day(-5, DAY), day(-1, DAY));
        BargainManageActivity activity = MarketUi.open(BargainManageActivity.class, null);
        BargainOnSaleFragment onSale = openDashboard(activity, 10);
        // 13 = 11 + 1 + 1: the dashboard figure counts every bargain, whatever its state.
        waitFor(() -> "13".equals(activity.tv_bargain_num.getText().toString()));
        assertEquals("4", activity.tv_user_num.getText().toString());
        assertEquals("1", activity.tv_success_num.getText().toString());
        onSale.lv_coupon.loadMore();
        waitFor(() -> count(onSale.lv_coupon) == 11);
        // The not-started page holds only the bargain starting in two days; layout lets its list
        // bind.
        click(activity.tv_unsend);
        MarketUi.layout(activity);
        waitFor(() -> count(page(activity, BargainInitFragment.class).lv_coupon) == 1);
        // The ended page holds only the bargain that ended yesterday.
        click(activity.tv_finish);
        MarketUi.layout(activity);
        waitFor(() -> count(page(activity, BargainOverFragment.class).lv_coupon) == 1);
        // back on the first tab after a load more: its first page again, each once
        click(activity.tv_activity);
        MarketUi.layout(activity);
        waitFor(() -> count(onSale.lv_coupon) == 10);
    }

    /** The ended tab, left after a load more and opened again, shows its first page once. */
    @Test
    public void endedTabReloadsItsFirstPage() {
        for (int i = 0; i < 11; i++) {
            addBargain(day(-5, DAY), day(-1, DAY));
        }
        BargainManageActivity activity = MarketUi.open(BargainManageActivity.class, null);
        // No bargain is running, so the on-sale page settles on an empty list before the ended tab
        // is opened.
        openDashboard(activity, 0);
        click(activity.tv_finish);
        MarketUi.layout(activity);
        // The fragment is fetched once and kept; the last wait reads this same instance after the
        // tab is left and reopened.
        BargainOverFragment over = page(activity, BargainOverFragment.class);
        waitFor(() -> count(over.lv_coupon) == 10);
        over.lv_coupon.loadMore();
        waitFor(() -> count(over.lv_coupon) == 11);
        click(activity.tv_activity);
        MarketUi.layout(activity);
        click(activity.tv_finish);
        MarketUi.layout(activity);
        // 10 shows the reopened tab replaced its 11 rows with the first page rather than appending
        // to them.
        waitFor(() -> count(over.lv_coupon) == 10);
    }

    @Test
    public void createsABargain() {
        BargainManageActivity dashboard = MarketUi.open(BargainManageActivity.class, null);
        openDashboard(dashboard, 0);
        click(dashboard.btn_add);
        // Robolectric only records the start, so the dashboard's started intent is replayed into a
        // real CreateBargainActivity.
        CreateBargainActivity activity = MarketUi.open(CreateBargainActivity.class, shadowOf(dashboard).getNextStartedActivity());
        // A face value with a fraction is refused with a toast.
        activity.et_price.setText("9.5");
        click(activity.btn_send);
        assertEquals("请输入正确砍价券面值", ShadowToast.getTextOfLatestToast());

        // a minimum spend with a fraction is refused before the confirm dialog
        activity.et_price.setText("30");
        activity.et_price_limit.setText("8.5");
        activity.et_send_num.setText("50");
        activity.et_num.setText("20");
        // The time-limit row opens a choice dialog; tv_two is the choice stored below as 48 hours.
        click(activity.ll_time_limit);
        MarketUi.clickInDialog(R.id.tv_two);
        click(activity.btn_send);
        assertEquals("请输入正确最低消费", ShadowToast.getTextOfLatestToast());

        // With a whole minimum spend the form passes, and btn_ok in the confirm dialog sends it.
        activity.et_price_limit.setText("8");
        click(activity.btn_send);
        MarketUi.clickInDialog(R.id.btn_ok);
        waitFor(() -> bargains.bargains.size() == 1);
        JsonObject bargain = bargains.bargains.get(1L);
        assertEquals(30, bargain.get("price").getAsInt());
        assertEquals(8, bargain.get("minAmount").getAsInt());
        // verifyDays 3 is not entered anywhere in this test.
        assertEquals(3, bargain.get("verifyDays").getAsInt());
        assertEquals(48, bargain.get("limitHours").getAsInt());
        waitFor(activity::isFinishing);
        // The dashboard, still open underneath, lists the new bargain without the test reloading
        // it.
        waitFor(() -> count(page(dashboard, BargainOnSaleFragment.class).lv_coupon) == 1);
    }

    @Test
    public void stopsABargain() {
        addBargain(day(0, DAY), day(5, DAY));
        addBargain(day(0, DAY), day(5, DAY));
        BargainManageActivity activity = MarketUi.open(BargainManageActivity.class, null);
        BargainOnSaleFragment onSale = openDashboard(activity, 2);
        // Going to the ended tab and back drops and rebuilds the on-sale page's view, so the stop
        // runs on rebuilt rows.
        MarketUi.awayAndBack(activity, R.id.tv_activity, R.id.tv_finish);
        waitFor(() -> count(onSale.lv_coupon) == 2);
        MarketUi.clickInRow(activity, onSale.lv_coupon, 0, R.id.btn_stop);
        MarketUi.clickInDialog(R.id.btn_cancel);
        // Row 0 held the bargain with id 2, the later one added, so the list shows the newest
        // first.
        waitFor(() -> bargains.bargains.get(2L).get("stopped").getAsBoolean());
        waitFor(() -> count(onSale.lv_coupon) == 1);
    }

    @Test
    public void showsABargainsResultsAndParticipants() {
        addBargain(day(0, DAY), day(5, DAY));
        BargainManageActivity dashboard = MarketUi.open(BargainManageActivity.class, null);
        BargainOnSaleFragment onSale = openDashboard(dashboard, 1);
        MarketUi.clickInRow(dashboard, onSale.lv_coupon, 0, R.id.btn_look);
        // The result screen is replayed from the intent btn_look started.
        BargainResultActivity activity = MarketUi.open(BargainResultActivity.class, shadowOf(dashboard).getNextStartedActivity());
        waitFor(() -> "4".equals(activity.tv_bargain_num.getText().toString()));
        assertEquals("1", activity.tv_user_num.getText().toString());
        MarketUi.layout(activity);
        // The result screen reuses the tab ids: its first page is BargainIngFragment, tv_unsend
        // opens BargainFinishFragment and tv_finish BargainFailureFragment.
        waitFor(() -> count(page(activity, BargainIngFragment.class).lv_coupon) == 2);
        click(activity.tv_unsend);
        MarketUi.layout(activity);
        waitFor(() -> count(page(activity, BargainFinishFragment.class).lv_coupon) == 1);
        click(activity.tv_finish);
        MarketUi.layout(activity);
        waitFor(() -> count(page(activity, BargainFailureFragment.class).lv_coupon) == 1);
    }

    /**
     * Native graphics lets the poster be drawn into a real bitmap before it is saved.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savesThePosterToTheGallery() {
        addBargain(day(0, DAY), day(5, DAY));
        BargainManageActivity dashboard = MarketUi.open(BargainManageActivity.class, null);
        BargainOnSaleFragment onSale = openDashboard(dashboard, 1);
        MarketUi.clickInRow(dashboard, onSale.lv_coupon, 0, R.id.btn_load);
        MarketUi.clickInDialog(R.id.btn_save);
        waitFor(() -> "图片保存成功,请到相册查找".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "TieSi").listFiles();
        // The one saved file sits in a TieSi folder on external storage, and its name starts with
        // the 40 元 face value addBargain sent.
        assertTrue(saved != null && saved.length == 1 && saved[0].getName().startsWith("40元砍价券"));
    }
}
