/*
 * Drives the joint-buy screens under Robolectric against a stub server: the dashboard's state
 * tabs, the create and edit form, the goods chooser, the per-size price screen, the result screen
 * and poster saving. setUp signs in and, through goods(), seeds one category and two goods, 60
 * with two sizes and 70 with an empty sku list, which the chooser and price screens read back.
 * Joint buys are seeded with the ApiWrapper call the create screen uses, and the stub's
 * JointBuyEndpoints store is read to check what the screens sent. Screens opened via MarketUi.open
 * are destroyed in tearDown, which also clears sticky events, since the price screen takes
 * CollagePriceEvent and answers with CollagePriceEvent2 on the default EventBus that outlives each
 * test. Robolectric only records started activities, so each next screen is opened by hand from
 * the recorded intent, and a chosen result is handed back with receiveResult.
 */
package com.lansavio.tiesimerchant.promotionManagement.collage;

import static com.lansavio.tiesimerchant.promotionManagement.MarketUi.click;
import static com.lansavio.tiesimerchant.promotionManagement.MarketUi.count;
import static com.lansavio.tiesimerchant.promotionManagement.MarketUi.day;
import static com.lansavio.tiesimerchant.promotionManagement.MarketUi.page;
import static com.lansavio.tiesimerchant.testutil.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.SkuListBean;
import com.lansavio.tiesimerchant.module.event.CollagePriceEvent;
import com.lansavio.tiesimerchant.module.event.CollagePriceEvent2;
import com.lansavio.tiesimerchant.network.ApiWrapper;
import com.lansavio.tiesimerchant.promotionManagement.MarketUi;
import com.lansavio.tiesimerchant.testutil.ServerRule;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import stubserver.endpoints.GoodsEndpoints;
import stubserver.endpoints.JointBuyEndpoints;

@RunWith(RobolectricTestRunner.class)
public class CollageJobsTest {
    /**
     * With day(n, DAY), today moved by n days: 0..5 is running, 2..5 not started and -5..-1 ended.
     */
    private static final String DAY = "yyyy-MM-dd";
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * The stub's joint-buy store, keyed by id; the first one stored has id 1.
     */
    private JointBuyEndpoints jointBuys;
    private Context context;

    @Before
    public void setUp() {
        server.signIn();
        jointBuys = server.server().endpoints(JointBuyEndpoints.class);
        context = RuntimeEnvironment.getApplication();
        // Goods are seeded before every test; a test may change them afterwards, as the
        // no-categories test does.
        goods();
    }

    @After
    public void tearDown() throws InterruptedException {
        MarketUi.closeAll();
        // Sticky events stay in the default EventBus after the screens are gone; removing them
        // keeps one test's prices from reaching the next test's price screen.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** A joint buy of goods 70 at one price as the create screen sends it: 3 people, 19.9 元. */
    private void addJointBuy(String start, String end, String limitHours) {
        // Counting first makes the wait match exactly one new joint buy, however many the test
        // added before.
        int before = jointBuys.jointBuys.size();
        // Goods 70 is the single-property goods from goods(), and the trailing empty string
        // carries no per-size prices, unlike the sku list sent in the edit test.
        ApiWrapper.getInstance().jointbuyAdd(context, "Goods", 70, 19.9f, 3, limitHours, start, end, true, false,
                0f, "").subscribe(o -> { }, e -> { });
        waitFor(() -> jointBuys.jointBuys.size() == before + 1);
    }

    /** From the form's 拼团价格 row: the two sizes get these joint-buy prices on the price screen. */
    private static void pricePerSize(CreateCollageActivity activity, String first, String second) {
        // ll_price starts the price screen; its recorded intent is replayed into a real
        // SetCollagePriceActivity.
        click(activity.ll_price);
        SetCollagePriceActivity prices = MarketUi.open(SetCollagePriceActivity.class,
                shadowOf(activity).getNextStartedActivity());
        // One row per size of goods 60; the screen is laid out only after both arrive, so both
        // rows are bound and their price fields exist.
        waitFor(() -> count(prices.lv_spec) == 2);
        MarketUi.layout(prices);
        for (int i = 0; i < 2; i++) {
            ((EditText) MarketUi.row(prices.lv_spec, i).findViewById(R.id.et_price)).setText(i == 0 ? first : second);
        }
        // tv_other saves; the form then shows both prices as a range, e.g. 9.9 and 12.9 as
        // "9.9~12.9".
        click(prices.tv_other);
    }

    private CollageManageActivity dashboard() {
        CollageManageActivity activity = MarketUi.open(CollageManageActivity.class, null);
        // Laying the dashboard out lets its first page's list bind rows once answers arrive.
        MarketUi.layout(activity);
        return activity;
    }

    @Test
    public void dashboardAndListsByState() {
        // Eleven running joint buys overflow the first page of 10; one future and one ended fill
        // the other two tabs, one each.
        for (int i = 0; i < 11; i++) {
            addJointBuy(day(0, DAY), day(5, DAY), "24");
        }
        addJointBuy(day(2, DAY), day(5, DAY), "24");
        addJointBuy(day(-5, DAY), day(-1, DAY), "24");
        CollageManageActivity activity = dashboard();
        CollageOnSaleFragment onSale = page(activity, CollageOnSaleFragment.class);
        waitFor(() -> count(onSale.lv_coupon) == 10);
        // 13 = 11 + 1 + 1: the dashboard figure counts every joint buy, whatever its state.
        waitFor(() -> "13".equals(activity.tv_activity_num.getText().toString()));
        assertEquals("7", activity.tv_user_num.getText().toString());
        assertEquals("3", activity.tv_success_num.getText().toString());
        onSale.lv_coupon.loadMore();
        waitFor(() -> count(onSale.lv_coupon) == 11);
        click(activity.tv_unsend);
        MarketUi.layout(activity);
        // tv_unsend opens the not-started page, holding the one starting in two days; tv_finish
        // then opens the page of the one ended yesterday.
        waitFor(() -> count(page(activity, CollageInitFragment.class).lv_coupon) == 1);
        click(activity.tv_finish);
        MarketUi.layout(activity);
        waitFor(() -> count(page(activity, CollageFinishFragment.class).lv_coupon) == 1);
        // back on the first tab after a load more: its first page again, each once
        click(activity.tv_activity);
        MarketUi.layout(activity);
        waitFor(() -> count(onSale.lv_coupon) == 10);
    }

    /** Goods as the goods screens make them: 60 in two sizes, 70 of one. */
    private void goods() {
        // The store the goods screens read, filled here directly instead of through those screens.
        GoodsEndpoints goods = server.server().endpoints(GoodsEndpoints.class);
        JsonObject category = new JsonObject();
        category.addProperty("categoryId", 50);
        category.addProperty("categoryName", "饮品");
        category.addProperty("picUrl", "");
        goods.categories.add(category);
        // Gson's fromJson reads this lenient JSON (unquoted names, single quotes); goods 60 has
        // sizes 61 and 62 priced 12 and 15, the two rows of the price screen.
        JsonObject g = new Gson().fromJson("{goodsId:60,goodsType:'Mall',goodsName:'柠檬茶',picUrl:'',price:'12',"
                + "maxPrice:'15',stock:30,remark:'',categoryId:50,goodsStatus:'OnSale',picUrls:[],singleProperty:false,"
                + "samePrice:false,propertyIds:[],skuList:[{skuId:61,propertyDetailId1:1,propertyDetailName1:'中杯',"
                + "price:'12',stock:10},{skuId:62,propertyDetailId1:2,propertyDetailName1:'大杯',price:'15',stock:20}]}",
                JsonObject.class);
        goods.goods.add(g);
        // Goods 70 starts as a copy of 60 but is single-property with an empty sku list, so it has
        // no sizes; 60 keeps its own two.
        JsonObject one = g.deepCopy();
        one.addProperty("goodsId", 70);
        one.addProperty("goodsName", "招牌奶茶");
        one.addProperty("singleProperty", true);
        one.add("skuList", new JsonArray());
        goods.goods.add(one);
    }

    @Test
    public void createsAJointBuyOfChosenGoodsWithPricesPerSize() {
        CollageManageActivity dashboard = dashboard();
        click(dashboard.btn_add);
        CreateCollageActivity activity = MarketUi.open(CreateCollageActivity.class,
                shadowOf(dashboard).getNextStartedActivity());
        // An empty form is refused with a toast before anything is chosen.
        click(activity.btn_send);
        assertEquals("请选择拼团项目", ShadowToast.getTextOfLatestToast());

        click(activity.iv_add);
        // The chooser is started for a result with request code 888; receiveResult below looks
        // this recorded intent up to find that code.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(888, pick.requestCode);
        ChooseGoodsActivity choose = MarketUi.open(ChooseGoodsActivity.class, pick.intent);
        GoodsFragment goodsList = page(choose, GoodsFragment.class);
        // Laid out once so the chooser's goods page binds, then again after both goods arrive so
        // row 0 exists to tap.
        MarketUi.layout(choose);
        waitFor(() -> count(goodsList.ll_goods) == 2);
        MarketUi.layout(choose);
        // Row 0 is goods 60, as the name asserted below shows.
        click(MarketUi.row(goodsList.ll_goods, 0));
        click(choose.findViewById(R.id.btn_sure));
        // The chooser's result intent is delivered by hand to the form under the recorded request,
        // with RESULT_OK.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("柠檬茶", activity.tv_name.getText().toString());
        // the goods' sizes are being fetched (loading dialog)
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // the sizes come from the goods; each gets its price on the price screen
        pricePerSize(activity, "9.9", "12.9");
        // The range is built from the two per-size prices just typed.
        assertEquals("9.9~12.9", activity.et_price.getText().toString());

        activity.et_num.setText("3");
        click(activity.btn_send);
        // btn_ok in the confirm dialog sends the joint buy.
        MarketUi.clickInDialog(R.id.btn_ok);
        waitFor(() -> jointBuys.jointBuys.size() == 1);
        JsonObject jointBuy = jointBuys.jointBuys.get(1L);
        assertEquals("Goods", jointBuy.get("jointBuyType").getAsString());
        // itemId 60 and the second sku's 12.9 show the chosen goods and the per-size prices
        // reached the request.
        assertEquals(60, jointBuy.get("itemId").getAsLong());
        assertEquals("12.9", jointBuy.getAsJsonArray("skuList").get(1).getAsJsonObject().get("price").getAsString());
        waitFor(activity::isFinishing);
        // The dashboard stayed open underneath and lists the new joint buy once the form finishes;
        // layout binds the row so its name can be read.
        CollageOnSaleFragment onSale = page(dashboard, CollageOnSaleFragment.class);
        waitFor(() -> count(onSale.lv_coupon) == 1);
        MarketUi.layout(dashboard);
        TextView name = MarketUi.row(onSale.lv_coupon, 0).findViewById(R.id.tv_name);
        assertEquals("柠檬茶", name.getText().toString());
    }

    /** A shop without goods categories still lists its goods to choose from. */
    @Test
    public void choosesGoodsWhenTheShopHasNoCategories() {
        GoodsEndpoints goods = server.server().endpoints(GoodsEndpoints.class);
        // Removing every category and moving each seeded goods to category 0 leaves no category to
        // list goods under.
        goods.categories.clear();
        goods.goods.forEach(g -> g.addProperty("categoryId", 0));
        CollageManageActivity dashboard = dashboard();
        click(dashboard.btn_add);
        CreateCollageActivity activity = MarketUi.open(CreateCollageActivity.class,
                shadowOf(dashboard).getNextStartedActivity());
        click(activity.iv_add);
        ChooseGoodsActivity choose = MarketUi.open(ChooseGoodsActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent);
        GoodsFragment goodsList = page(choose, GoodsFragment.class);
        MarketUi.layout(choose);
        // Both goods from goods() still appear in the chooser.
        waitFor(() -> count(goodsList.ll_goods) == 2);
    }

    @Test
    public void oneSharedPriceReachesEverySku() {
        // Three sizes all priced 20, none with a joint-buy price of its own.
        List<SkuListBean> skus = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            SkuListBean sku = new SkuListBean();
            sku.skuId = i + 1;
            sku.price = "20";
            skus.add(sku);
        }
        // Posted sticky before the screen opens, so the screen receives it when it registers; it
        // carries the shared price 12.
        EventBus.getDefault().postSticky(new CollagePriceEvent(true, "12", skus));
        SetCollagePriceActivity activity = MarketUi.open(SetCollagePriceActivity.class, null);
        // no row was laid out (bound)
        click(activity.tv_other);
        // The screen answers with a sticky CollagePriceEvent2; every sku must carry 12 even though
        // no row was ever bound.
        CollagePriceEvent2 saved = EventBus.getDefault().getStickyEvent(CollagePriceEvent2.class);
        for (SkuListBean sku : saved.getSkuListData()) {
            assertEquals("12", sku.jointBuyPrice);
        }
    }

    @Test
    public void editsAJointBuyNotYetStarted() {
        // Goods 60, 3 people, 48 hours, starting in two days so it sits on the not-started tab,
        // with prices 9.9 and 12.9 for skus 61 and 62.
        ApiWrapper.getInstance().jointbuyAdd(context, "Goods", 60, 9.9f, 3, "48", day(2, DAY), day(5, DAY), false, false,
                12.9f, "[{skuId:61,jointBuyPrice:'9.9'},{skuId:62,jointBuyPrice:'12.9'}]").subscribe(o -> { }, e -> { });
        waitFor(() -> jointBuys.jointBuys.size() == 1);
        CollageManageActivity dashboard = dashboard();
        click(dashboard.tv_unsend);
        MarketUi.layout(dashboard);
        CollageInitFragment init = page(dashboard, CollageInitFragment.class);
        // The joint buy is the only row on the not-started page.
        waitFor(() -> count(init.lv_coupon) == 1);
        MarketUi.layout(dashboard);
        // Tapping the row itself, not a button in it, starts the form, which is replayed below to
        // edit.
        click(MarketUi.row(init.lv_coupon, 0));
        Intent edit = shadowOf(dashboard).getNextStartedActivity();
        CreateCollageActivity activity = MarketUi.open(CreateCollageActivity.class, edit);
        // The form fills from the stored joint buy: 3 people and the 48-hour limit sent above.
        waitFor(() -> "3".equals(activity.et_num.getText().toString()));
        assertEquals("48小时", activity.tv_time_limit.getText().toString());
        // new prices per size, once the goods' sizes are in (they load after the joint buy, with no dialog)
        waitFor(() -> ReflectionHelpers.getField(activity, "skuList") != null);
        // New prices 8.8 and 11.8 replace 9.9 and 12.9 for the two sizes.
        pricePerSize(activity, "8.8", "11.8");
        activity.et_num.setText("5");
        click(activity.btn_send);
        MarketUi.clickInDialog(R.id.btn_ok);
        waitFor(activity::isFinishing);
        // Still one joint buy, id 1, changed in place: jointNum 5 from the form, limitHours kept
        // at 48, maxPrice the second size's new 11.8 and the first sku's price 8.8.
        assertEquals(5, jointBuys.jointBuys.get(1L).get("jointNum").getAsInt());
        assertEquals(1, jointBuys.jointBuys.size());
        assertEquals(48, jointBuys.jointBuys.get(1L).get("limitHours").getAsInt());
        assertEquals("11.8", jointBuys.jointBuys.get(1L).get("maxPrice").getAsString());
        assertEquals("8.8", jointBuys.jointBuys.get(1L).getAsJsonArray("skuList").get(0).getAsJsonObject().get("price").getAsString());
    }

    @Test
    public void stopsAJointBuy() {
        // Two joint buys, so the stop shows as the list going from 2 rows to 1.
        addJointBuy(day(0, DAY), day(5, DAY), "24");
        addJointBuy(day(0, DAY), day(5, DAY), "24");
        CollageManageActivity dashboard = dashboard();
        CollageOnSaleFragment onSale = page(dashboard, CollageOnSaleFragment.class);
        waitFor(() -> count(onSale.lv_coupon) == 2);
        // Going to the ended tab and back drops and rebuilds the on-sale page's view, so the stop
        // runs on rebuilt rows.
        MarketUi.awayAndBack(dashboard, R.id.tv_activity, R.id.tv_finish);
        waitFor(() -> count(onSale.lv_coupon) == 2);
        MarketUi.clickInRow(dashboard, onSale.lv_coupon, 0, R.id.btn_stop);
        MarketUi.clickInDialog(R.id.btn_cancel);
        // Row 0 held id 2, the later one added, so the list shows the newest first.
        waitFor(() -> jointBuys.jointBuys.get(2L).get("stopped").getAsBoolean());
        waitFor(() -> count(onSale.lv_coupon) == 1);
    }

    @Test
    public void showsResultsGroupsAndAGroupsMembers() {
        addJointBuy(day(0, DAY), day(5, DAY), "24");
        CollageManageActivity dashboard = dashboard();
        CollageOnSaleFragment onSale = page(dashboard, CollageOnSaleFragment.class);
        waitFor(() -> count(onSale.lv_coupon) == 1);
        MarketUi.clickInRow(dashboard, onSale.lv_coupon, 0, R.id.btn_look);
        // The result screen is replayed from the intent btn_look started.
        CollageResultActivity activity = MarketUi.open(CollageResultActivity.class, shadowOf(dashboard).getNextStartedActivity());
        waitFor(() -> "7".equals(activity.tv_activity_num.getText().toString()));
        assertEquals("1", activity.tv_user_num.getText().toString());
        assertEquals("3", activity.tv_success_num.getText().toString());
        MarketUi.layout(activity);
        // CollagingFragment is the result screen's first page, listing two groups.
        CollagingFragment grouping = page(activity, CollagingFragment.class);
        waitFor(() -> count(grouping.lv_coupon) == 2);
        MarketUi.layout(activity);
        // Tapping group row 1 opens a dialog of its members, checked by the name it shows.
        click(MarketUi.row(grouping.lv_coupon, 1));
        Dialog members = ShadowDialog.getLatestDialog();
        assertEquals("张大力", ((TextView) members.findViewById(R.id.tv_name)).getText().toString());
        members.dismiss();
        // On the result screen tv_unsend opens CollageOverFragment and tv_finish
        // CollageFailureFragment, one row each.
        click(activity.tv_unsend);
        MarketUi.layout(activity);
        waitFor(() -> count(page(activity, CollageOverFragment.class).lv_coupon) == 1);
        click(activity.tv_finish);
        MarketUi.layout(activity);
        waitFor(() -> count(page(activity, CollageFailureFragment.class).lv_coupon) == 1);
    }

    /**
     * Native graphics lets the poster be drawn into a real bitmap before it is saved.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savesThePosterToTheGallery() {
        addJointBuy(day(0, DAY), day(5, DAY), "24");
        CollageManageActivity dashboard = dashboard();
        CollageOnSaleFragment onSale = page(dashboard, CollageOnSaleFragment.class);
        waitFor(() -> count(onSale.lv_coupon) == 1);
        MarketUi.clickInRow(dashboard, onSale.lv_coupon, 0, R.id.btn_load);
        MarketUi.clickInDialog(R.id.btn_save);
        waitFor(() -> "图片保存成功,请到相册查找".equals(ShadowToast.getTextOfLatestToast()));
        // This save is checked by the rows inserted through the ContentResolver, which
        // Robolectric's shadow records.
        assertTrue(shadowOf(context.getContentResolver()).getInsertStatements().size() > 0);
    }
}
