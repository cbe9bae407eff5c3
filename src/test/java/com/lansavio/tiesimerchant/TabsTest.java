/*
 * Tests MainActivity's three tabs against the rule's server with the seeded merchant signed in.
 * setUp signs in through Steps and builds a fresh resumed MainActivity for every test, and
 * tearDown destroys it. Taps go through Steps.click, which idles the main looper around each tap.
 * Each test then reads the activity a tap started from the app's started-activity queue, and
 * expectStarts repeats this for pairs of view id and class. Wait.waitFor polls for content that
 * arrives from the server. The home test also changes the merchant's switches and posts a
 * LoginEvent, so the home tab must redraw under them.
 */
package com.lansavio.tiesimerchant;

import static com.lansavio.tiesimerchant.Steps.click;
import static com.lansavio.tiesimerchant.Steps.inDialog;
import static com.lansavio.tiesimerchant.Steps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lansavio.tiesimerchant.bespeak.BespeakListActivity2;
import com.lansavio.tiesimerchant.main.MainActivity;
import com.lansavio.tiesimerchant.main.ScanActivity;
import com.lansavio.tiesimerchant.main.ScanListActivity;
import com.lansavio.tiesimerchant.main.fragment.MainFragment2;
import com.lansavio.tiesimerchant.main.fragment.MarketFragment2;
import com.lansavio.tiesimerchant.main.fragment.MineFragment2;
import com.lansavio.tiesimerchant.member.MemberListActivity;
import com.lansavio.tiesimerchant.module.ButtonData;
import com.lansavio.tiesimerchant.module.event.LoginEvent;
import com.lansavio.tiesimerchant.my.BindingAppletActivity;
import com.lansavio.tiesimerchant.my.MyAptitudeActivity;
import com.lansavio.tiesimerchant.my.SettingActivity;
import com.lansavio.tiesimerchant.my.WorkSetActivity;
import com.lansavio.tiesimerchant.order.FinancialManagrActivity;
import com.lansavio.tiesimerchant.order.OrderListActivity2;
import com.lansavio.tiesimerchant.promotionManagement.bargain.BargainManageActivity;
import com.lansavio.tiesimerchant.promotionManagement.collage.CollageManageActivity;
import com.lansavio.tiesimerchant.promotionManagement.coupon.CouponActivity;
import com.lansavio.tiesimerchant.promotionManagement.coupon.CreateCouponActivity;
import com.lansavio.tiesimerchant.promotionManagement.share.CreateShareActivity;
import com.lansavio.tiesimerchant.promotionManagement.share.ShareActivity;
import com.lansavio.tiesimerchant.shop.shopManagement.ShopManageActivity;
import com.lansavio.tiesimerchant.shop.storageValue.StorageValueSetActivity;
import com.lansavio.tiesimerchant.store.EditStoreActivity;
import com.lansavio.tiesimerchant.store.EditStoreBannerActivity;
import com.lansavio.tiesimerchant.technician.TechnicianSetActivity;
import com.lansavio.tiesimerchant.testutil.ServerRule;
import com.lansavio.tiesimerchant.testutil.Wait;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubserver.endpoints.HomeEndpoints;

/** The home, marketing and mine tabs of MainActivity, as the signed-in merchant sees them. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Serves every request the tabs make; the tests read the same endpoints to learn the expected
     * figures.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private Application app;
    /**
     * The account signIn returned; the home test changes its business appointmentModule before
     * posting LoginEvent.
     */
    private JsonObject account;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        account = Steps.signIn(server);
        // setup takes MainActivity to resumed, with the home tab shown first.
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // pictures decode for real: a failed one shows the placeholder
    public void homeShowsBannersModulesAndShortcutsByTheMerchantsSwitches() {
        // Fragments are looked up by class through fragment(), which also asserts there is only
        // one of each.
        View home = fragment(MainFragment2.class).getView();
        GridView grid = home.findViewById(R.id.gv_img);
        // Waits for the module grid to be filled and the banner pager to hold two pages, since
        // both come from server replies.
        Wait.waitFor(() -> grid.getAdapter().getCount() > 0 && banners(home) == 2);
        // the shown banner's picture comes from the server, and its colour shows in the middle of the strip
        ViewPager pager = find(home.findViewById(R.id.cycle_viewpager), ViewPager.class);
        // A ColorDrawable counts as the placeholder, so the wait ends once the first ImageView in
        // the pager holds any other drawable.
        Wait.waitFor(() -> {
            ImageView banner = find(pager, ImageView.class);
            return banner != null && banner.getDrawable() != null && !(banner.getDrawable() instanceof ColorDrawable);
        });
        ImageView banner = find(pager, ImageView.class);
        // Draws the banner at its laid-out size and samples the centre pixel; anything but white
        // shows a picture was drawn there.
        Bitmap drawn = Bitmap.createBitmap(banner.getWidth(), banner.getHeight(), Bitmap.Config.ARGB_8888);
        banner.draw(new Canvas(drawn));
        assertNotEquals(Color.WHITE, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
        // Module names in adapter order, read from ButtonData.name, so a changed order or a
        // missing module fails here.
        assertEquals("[商品, 团购, 储值, 买单, 技师, 外卖, 点餐, 问卷, 品牌]", modules(grid.getAdapter()));
        // Under the seed's switches, 技师 must bring a dialog instead of a screen, while 商品 and 储值
        // start their activities.
        tapModule(grid, "技师");
        assertNotNull(inDialog("该业务仅限已开通预约业务的商户使用"));
        tapModule(grid, "商品");
        assertEquals(ShopManageActivity.class.getName(), started(shadowOf(app).getNextStartedActivity()));
        tapModule(grid, "储值");
        assertEquals(StorageValueSetActivity.class.getName(), started(shadowOf(app).getNextStartedActivity()));
        // The shortcut label shown while appointments are off; the newline is part of the text.
        assertEquals("核销\n记录", ((TextView) home.findViewById(R.id.tv_yuyue)).getText().toString());
        expectStarts(home, R.id.tv_order, OrderListActivity2.class, R.id.tv_saoma, ScanActivity.class,
                R.id.tv_yuyue, ScanListActivity.class, R.id.tv_caiwu, FinancialManagrActivity.class,
                R.id.ll_zhuangxiu, EditStoreBannerActivity.class, R.id.ll_huiyuan, MemberListActivity.class);

        // Turns appointments on and payment and binding off, then posts LoginEvent(true) so the
        // home tab applies the new switches.
        account.getAsJsonObject("business").addProperty("appointmentModule", "On");
        PreferencesUtil.putBoolean(app, "openPay", false);
        PreferencesUtil.putBoolean(app, "bindMp", false);
        EventBus.getDefault().post(new LoginEvent(true));
        TextView yuyue = home.findViewById(R.id.tv_yuyue);
        // The label changes only after the tab has reacted to the event, so it is polled.
        Wait.waitFor(() -> "预约\n管理".equals(yuyue.getText().toString()));
        // With binding off, tv_tip must show and the name must be hidden.
        assertTrue(home.findViewById(R.id.tv_tip).isShown());
        assertFalse(home.findViewById(R.id.tv_name).isShown());
        tapModule(grid, "储值");
        // With payment off, 储值 now leads to a dialog, while 技师, with appointments on, starts its
        // screen.
        assertNotNull(inDialog("该业务仅限已开通支付的商户使用"));
        tapModule(grid, "技师");
        assertEquals(TechnicianSetActivity.class.getName(), started(shadowOf(app).getNextStartedActivity()));
        expectStarts(home, R.id.tv_yuyue, BespeakListActivity2.class, R.id.tv_tip, BindingAppletActivity.class);
    }

    @Test
    public void marketingTabShowsTheFiguresAndOpensEachEntry() {
        // Steps.click idles the looper before and after the tap, so the fragment switch has run
        // when the fragment is looked up.
        click(main.get().findViewById(R.id.ll_navigation_market));
        View market = fragment(MarketFragment2.class).getView();
        ViewGroup rows = market.findViewById(R.id.sv_data);
        // Rows are compared with the server's marketing list in order, one row per entry: an entry
        // with num 5 and unit u must read 5u.
        JsonArray figures = server.server().endpoints(HomeEndpoints.class).marketing().getAsJsonArray("list");
        Wait.waitFor(() -> rows.getChildCount() == figures.size());
        for (int i = 0; i < figures.size(); i++) {
            JsonObject figure = figures.get(i).getAsJsonObject();
            assertEquals(figure.get("name").getAsString(), text(rows.getChildAt(i), R.id.tv_tip));
            assertEquals(figure.get("num").getAsInt() + figure.get("unit").getAsString(), text(rows.getChildAt(i), R.id.tv_num));
        }
        expectStarts(market, R.id.tv_faquan, CouponActivity.class, R.id.tv_hongbao, ShareActivity.class,
                R.id.tv_pintuan, CollageManageActivity.class, R.id.tv_kanjia, BargainManageActivity.class,
                R.id.iv_share_more, CreateShareActivity.class);
        click(market.findViewById(R.id.iv_place_order));
        Intent coupon = shadowOf(app).getNextStartedActivity();
        assertEquals(CreateCouponActivity.class.getName(), started(coupon));
        // The default passed here is 0, so 2 can only come from the started intent.
        assertEquals(2, coupon.getIntExtra("type", 0));
    }

    @Test
    public void mineTabShowsTheProfileOpensItsRowsAndDialsCustomerService() {
        click(main.get().findViewById(R.id.ll_navigation_mine));
        View mine = fragment(MineFragment2.class).getView();
        // Polls until the status reads 已绑定, and only then reads the other profile texts.
        Wait.waitFor(() -> "已绑定".equals(text(mine, R.id.tv_status)));
        assertEquals("湖畔小馆", text(mine, R.id.tv_name));
        // all_account is a format string filled with the account's phone number.
        assertEquals(app.getString(R.string.all_account, "13800138000"), text(mine, R.id.tv_phone));
        assertEquals("已认证 >", text(mine, R.id.tv_zizhi_status));
        // isShown is also false when an ancestor is hidden, so this holds whichever view hides
        // ll_deal.
        assertFalse(mine.findViewById(R.id.ll_deal).isShown());

        click(mine.findViewById(R.id.tv_name));
        Intent setting = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started(setting));
        assertEquals("13800138000", setting.getStringExtra("phone"));
        click(mine.findViewById(R.id.ll_zizhi));
        Intent aptitude = shadowOf(app).getNextStartedActivity();
        assertEquals(MyAptitudeActivity.class.getName(), started(aptitude));
        assertTrue(aptitude.getBooleanExtra("openPay", false));
        // The default passed is true, so false proves the intent set is_edit to false.
        assertFalse(aptitude.getBooleanExtra("is_edit", true));
        expectStarts(mine, R.id.ll_store, EditStoreActivity.class, R.id.ll_work, WorkSetActivity.class,
                R.id.ll_bangding, BindingAppletActivity.class);

        click(mine.findViewById(R.id.tv_kefu));
        // The dial waits on a confirm dialog; inDialog searches the showing dialogs from the
        // latest back.
        click(inDialog("确定"));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-55501234", dial.getDataString());
    }

    @Test
    public void eachTabKeepsOneFragmentAndMarksItsTab() {
        Fragment home = fragment(MainFragment2.class);
        // Visits market, then mine, then home; after each tap exactly one fragment with an
        // attached view must be visible, it must be that tab's, and only that tab's label may be
        // enabled.
        int[][] tabs = {{R.id.ll_navigation_market, R.id.tv_navigation_market}, {R.id.ll_navigation_mine, R.id.tv_navigation_mine},
                {R.id.ll_navigation_main, R.id.tv_navigation_main}};
        Class<?>[] shown = {MarketFragment2.class, MineFragment2.class, MainFragment2.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main.get().findViewById(tabs[i][0]));
            int visible = 0;
            for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible() && fragment.getView() != null && fragment.getView().getParent() != null) {
                    visible++;
                    assertSame(shown[i], fragment.getClass());
                }
            }
            assertEquals(1, visible);
            for (int[] tab : tabs) {
                assertEquals(tab == tabs[i], main.get().findViewById(tab[1]).isEnabled());
            }
        }
        // Coming back to home must reuse the first instance, not a new one.
        assertSame(home, fragment(MainFragment2.class));
    }

    /**
     * Returns the only fragment of this type, or null when there is none; a second match fails the
     * test.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        T found = null;
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                assertTrue(found == null);
                found = type.cast(fragment);
            }
        }
        return found;
    }

    /** Each view id, tapped, starts the activity given after it. */
    private void expectStarts(View root, Object... pairs) {
        // pairs alternate a view id and an Activity class, so its length must be even.
        for (int i = 0; i < pairs.length; i += 2) {
            click(root.findViewById((Integer) pairs[i]));
            assertEquals(((Class<?>) pairs[i + 1]).getName(), started(shadowOf(app).getNextStartedActivity()));
        }
    }

    /**
     * Returns 0 until the pager has an adapter, so the home test can poll this before the banners
     * arrive.
     */
    private static int banners(View home) {
        ViewPager pager = find(home.findViewById(R.id.cycle_viewpager), ViewPager.class);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /**
     * Depth-first and root first, returning the first view of the type in child order, or null.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String modules(ListAdapter adapter) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Builds the same bracketed, comma-separated form as a list's toString: names a and b
            // give [a, b].
            names.append(i == 0 ? "[" : ", ").append(((ButtonData) adapter.getItem(i)).name);
        }
        return names.append("]").toString();
    }

    /** Taps the grid cell the adapter draws for this module. */
    private static void tapModule(GridView grid, String name) {
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(((ButtonData) adapter.getItem(i)).name)) {
                // Taps a fresh cell made by getView with no recycled view, so only click handling
                // the adapter puts on the cell runs, not the grid's item listener.
                click(adapter.getView(i, null, grid));
                return;
            }
        }
        // A module missing from the adapter fails the test with its name.
        throw new AssertionError("no module " + name);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
