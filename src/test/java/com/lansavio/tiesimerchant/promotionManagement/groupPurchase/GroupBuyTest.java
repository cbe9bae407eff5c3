/*
 * Robolectric tests that drive the group-buy screens against a local stub server. Each test signs
 * in through ServerRule and seeds data, either by calling ApiWrapper the way a screen would or by
 * adding JSON to an endpoint's list. It then opens activities through controllers kept in opened,
 * taps views and waits for list counts, texts, toasts or stored fields. Robolectric only records a
 * started screen, so the test opens that screen itself from the recorded intent. For a screen
 * started for a result, answer hands its result back to the starter, innermost screen first.
 * closeScreens destroys every opened controller and clears sticky EventBus events, so no screen or
 * event carries into the next test.
 */
package com.lansavio.tiesimerchant.promotionManagement.groupPurchase;

import static com.lansavio.tiesimerchant.testutil.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.CropActivity;
import com.lansavio.tiesimerchant.module.GroupBuyCategoryDean;
import com.lansavio.tiesimerchant.module.event.GroupChooseEvent;
import com.lansavio.tiesimerchant.module.event.GroupRuleEvent;
import com.lansavio.tiesimerchant.module.event.GroupTypeEvent;
import com.lansavio.tiesimerchant.network.ApiWrapper;
import com.lansavio.tiesimerchant.testutil.ServerRule;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import stubserver.endpoints.GoodsEndpoints;
import stubserver.endpoints.GroupBuyEndpoints;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {
    /**
     * One day in milliseconds, 86,400,000. The L makes the product long, and day() adds whole
     * multiples of it to the current time.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Controllers in the order open() built them; closeScreens walks this list after each test,
     * including screens the test already finished.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Runs the work still posted on the main looper, so callbacks from the test's last taps
        // finish before their screens are paused and destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // Sticky events stay in the default bus for the whole JVM. Without this, a GroupTypeEvent
        // or GroupRuleEvent posted by one test would be handed to the next test's newly registered
        // screens.
        EventBus.getDefault().removeAllStickyEvents();
        // the album screens make the camera folder; with it there, a later camera start asks MediaStore (absent here)
        new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").delete();
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its views and first
     * requests exist on return. The controller is recorded for teardown, and the typed result lets
     * tests read the screen's fields directly.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Formats now plus the given number of days as yyyy-MM-dd in the default time zone: day(-1) is
     * yesterday, day(30) is thirty days ahead. The int offset times the long DAY is computed in
     * long.
     */
    private static String day(int fromToday) {
        return new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() + fromToday * DAY);
    }

    /** A meal group-buy as EditGroupPurchaseActivity sends it (the server numbers it: the n-th created has id n). */
    private void create(String name, int startDay, int endDay) {
        // Holds "ok" on success or the error object on failure. The assertEquals below then shows
        // the error as the actual value when the call fails.
        AtomicReference<Object> answer = new AtomicReference<>();
        // The head picture URL points at the stub server's own /oss path. The details test expects
        // 17 left after 3 sold, which matches the 20 passed here.
        ApiWrapper.getInstance().groupUpdateDetail(RuntimeEnvironment.getApplication(), server.server().url() + "/oss/head.jpg",
                name, 68, 20, day(startDay), day(endDay), day(startDay), "2027-06-30", false, false, 0, false, false,
                false, false, false, false, null, "两人份，周末可用", new String[]{"d1.jpg", "d2.jpg"}, false, "98",
                new JsonArray(), false, "招牌烤鱼1份\n时令蔬菜2份", false)
                .subscribe(o -> answer.set("ok"), answer::set);
        // The call completes asynchronously; this polls until one of the two callbacks has stored
        // a value.
        waitFor(() -> answer.get() != null);
        assertEquals("ok", answer.get());
    }

    /** Job 3: a group-buy's figures, its sold and verified coupons, and its voucher details. */
    @Test
    public void dataSoldAndVerifiedUsersAndVoucherDetails() {
        server.signIn();
        // Starts yesterday and ends in ten days, so the details screen shows it as running. Being
        // the first created, it gets id 1, which the intent below asks for.
        create("双人烤鱼套餐", -1, 10);
        // The extra key must be spelled exactly as the details screen reads it.
        GroupPurchaseDetailsActivity details = open(GroupPurchaseDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupPurchaseDetailsActivity.class).putExtra("goupBuyId", 1L));
        // The name shows that the details have loaded; the fields after it are then read without
        // waiting. Their numbers come from the stub server's data for this group-buy: 3 sold, 1
        // verified, and 20 - 3 = 17 left.
        waitFor(() -> "双人烤鱼套餐".equals(details.tv_name.getText().toString()));
        assertEquals("进行中", details.tv_status.getText().toString());
        assertEquals("3", details.tv_sales_num.getText().toString());
        assertEquals("1", details.tv_used_num.getText().toString());
        assertEquals("17", details.tv_surplus.getText().toString());

        // The tap only records the started intent; the test opens the user list itself from it.
        click(details.tv_look_details);
        GroupPurchaseActivityDetailsActivity users = open(GroupPurchaseActivityDetailsActivity.class,
                shadowOf(details).getNextStartedActivity());
        // The sold list's 3 rows match the sold figure above; tv_finish switches to the verified
        // list, which holds the 1 verified coupon.
        waitFor(() -> users.lv_give.getAdapter().getItemCount() == 3);
        click(users.tv_finish);
        waitFor(() -> users.lv_finish.getAdapter().getItemCount() == 1);

        click(details.tv_details);
        GroupPurchaseUseDetailsActivity voucher = open(GroupPurchaseUseDetailsActivity.class,
                shadowOf(details).getNextStartedActivity());
        // The two detail pictures d1.jpg and d2.jpg given to create become two image views. The
        // goods text passed to create feeds both the goods info and the remark checked next.
        waitFor(() -> voucher.ll_goods_img.getChildCount() == 2);
        assertTrue(voucher.tv_goods_info.getText().toString().contains("招牌烤鱼1份"));
        assertTrue(voucher.tv_goods_remark.getText().toString().contains("时令蔬菜2份"));
    }

    /** Job 1: the group-buys by state, paged; one on sale stopped. */
    @Test
    public void groupBuysListedByStateAndOneStopped() {
        server.signIn();
        // Four group-buys, ids 1 to 4 in this order. Two are running (-1..10 and 0..5), one starts
        // in 3 days, and one ended 20 days ago, giving the 2, 1, 1 counts awaited below.
        create("双人烤鱼套餐", -1, 10);
        create("单人午市套餐", 0, 5);
        create("周末家庭套餐", 3, 20);
        create("国庆特惠套餐", -30, -20);
        GroupPurchaseActivity home = open(GroupPurchaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupPurchaseActivity.class));
        RecyclerView onSale = home.findViewById(R.id.lv_sales_ticket);
        RecyclerView notStarted = home.findViewById(R.id.lv_invalid_ticket);
        RecyclerView over = home.findViewById(R.id.lv_finish_ticket);
        waitFor(() -> onSale.getAdapter().getItemCount() == 2 && notStarted.getAdapter().getItemCount() == 1
                && over.getAdapter().getItemCount() == 1);
        ((XRecyclerView) onSale).loadMore();
        // The test expects this tab to show the not-started list; tv_send then returns to the
        // on-sale list before its row buttons are used.
        click(home.tv_finish);
        assertEquals(View.VISIBLE, notStarted.getVisibility());
        click(home.tv_send);

        assertEquals("停止", ((TextView) row(onSale, 0).findViewById(R.id.btn_stop)).getText().toString());
        assertEquals("活动效果", ((TextView) row(onSale, 0).findViewById(R.id.btn_look)).getText().toString());
        // Stopping asks first in a dialog. Its btn_cancel goes on with the stop, as the shrinking
        // list and the stored invalid flag show.
        click(row(onSale, 0).findViewById(R.id.btn_stop));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        waitFor(() -> onSale.getAdapter().getItemCount() == 1);
        GroupBuyEndpoints groupBuys = server.server().endpoints(GroupBuyEndpoints.class);
        // Index 1 of the stub list is the second group-buy created, the one in row 0. After it
        // leaves, row 0 holds id 1, which the btn_look check below expects.
        assertTrue(groupBuys.groupBuys.get(1).get("invalid").getAsBoolean());
        click(row(onSale, 0).findViewById(R.id.btn_look));
        assertEquals(1L, shadowOf(home).getNextStartedActivity().getLongExtra("goupBuyId", 0));
    }

    /**
     * Job 2: the form with its head picture (cropped to cutGroupBuyHead), goods from the shop counted in their
     * category, brief, rules and detail pictures; sent, then the list opens.
     */
    @Test
    public void groupBuyCreatedWithGoodsBriefRulesAndPictures() throws Exception {
        // Picture upload reads the OSS settings and crop sizes from preferences, so a plain
        // sign-in would not do here.
        signInWithPictures();
        GroupBuyEndpoints groupBuys = server.server().endpoints(GroupBuyEndpoints.class);
        List<JsonObject> shop = server.server().endpoints(GoodsEndpoints.class).goods;
        // Three goods in the shop; 503 is off sale, so the picker later lists only 2.
        shop.add(goods(501, "红烧肉", "38", "OnSale"));
        shop.add(goods(502, "清蒸鲈鱼", "58", "OnSale"));
        shop.add(goods(503, "糖醋排骨", "42", "OffSale"));
        EditGroupPurchaseActivity form = open(EditGroupPurchaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditGroupPurchaseActivity.class));
        // With nothing filled in, the head picture is the first thing the form refuses.
        click(form.btn_finish);
        assertEquals("请上传团购图片", ShadowToast.getTextOfLatestToast());

        click(form.iv_head);
        // The popup's tv_photo opens the album; pickPicture checks for ACTION_PICK.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_photo));
        pickPicture(form);
        Intent cropping = shadowOf(form).getNextStartedActivityForResult().intent;
        // 750 / 420 is about 1.786. Reading Y with a default of 1 keeps a missing extra from
        // dividing by zero.
        assertEquals(750f / 420f, cropping.getFloatExtra("com.kevin.crop.AspectRatioX", 0)
                / cropping.getFloatExtra("com.kevin.crop.AspectRatioY", 1), 0.001);
        Activity crop = open(CropActivity.class, cropping);
        click(crop.findViewById(R.id.tv_sure));
        // After tv_sure the crop screen finishes on its own; answer then hands its result to the
        // form.
        waitFor(crop::isFinishing);
        answer(form, cropping, crop);

        form.et_name.setText("双人烤肉套餐");
        form.et_price.setText("88");
        form.et_sale_num.setText("50");
        form.et_activity_start_time.setText(day(0));
        form.et_activity_end_time.setText(day(30));

        click(form.rl_goods_info);
        click(form.tv_one);
        Intent choosing = shadowOf(form).getNextStartedActivityForResult().intent;
        // The parceling subclass copies the extras as a device would, so clearing them does not
        // empty the intent the next screen receives.
        CreateGroupPurchaseActivity choose = open(ParcelingCreateGroupPurchaseActivity.class, choosing);
        waitFor(() -> choose.lv_goods.getAdapter().getItemCount() == 2);
        click(choose.btn_sure);
        // Confirming with nothing selected is refused before any goods are chosen.
        assertEquals("请选择商品！", ShadowToast.getTextOfLatestToast());
        click(row(choose.lv_goods, 0));
        click(row(choose.lv_goods, 1));
        click(choose.btn_sure);
        // The chosen goods go to the arranging screen through a plain start, not one for a result.
        Intent arranging = shadowOf(choose).getNextStartedActivity();
        UpdateGroupPurchaseActivity update = open(UpdateGroupPurchaseActivity.class, arranging);
        // Raises the first goods to 2, giving the remark 红烧肉×2、清蒸鲈鱼×1 and the total 38 × 2 + 58 =
        // 134 checked at the end.
        click(row(update.lv_goods, 0).findViewById(R.id.iv_add));
        click(update.tv_other);
        // Results go back innermost first, the order the screens close: arranging to picker, then
        // picker to form.
        answer(choose, arranging, update);
        answer(form, choosing, choose);
        waitFor(() -> "已设置  >".equals(form.tv_goods_status.getText().toString()));

        click(form.rl_brief);
        Intent briefing = shadowOf(form).getNextStartedActivityForResult().intent;
        EditBriefActivity brief = open(EditBriefActivity.class, briefing);
        brief.et_brief.setText("两人份烤肉，含饮品");
        click(brief.btn_sure);
        answer(form, briefing, brief);

        click(form.rl_rule);
        Intent ruling = shadowOf(form).getNextStartedActivity();
        // All seeded goods are OrderMeal, for which the form asks for packing options.
        assertTrue("packing asked for a restaurant's goods", ruling.getBooleanExtra("isShowPack", false));
        GroupPurchaseUseRuleActivity rules = open(GroupPurchaseUseRuleActivity.class, ruling);
        // Booking required; the sent group-buy's appointment flag is checked true at the end.
        click(rules.btn_yes_order);
        click(rules.tv_use_end_time);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((WheelView) picker.findViewWithTag("year")).performItemClick(null, 2027 - 1900, 2027 - 1900);
        click(picker.findViewWithTag("submit"));
        click(rules.btn_sure);
        // The rules screen was not started for a result. It reports back through a
        // GroupChooseEvent, as RulesForm below receives, so the form's status changes without
        // answer.
        assertEquals("已完成  >", form.tv_rule_status.getText().toString());

        click(form.rl_imgs);
        Intent picturing = shadowOf(form).getNextStartedActivityForResult().intent;
        EditImageActivity pictures = open(EditImageActivity.class, picturing);
        // The first cell's image opens the picture choice; tv_two goes to the album.
        click(pictures.gv_img.getAdapter().getView(0, null, pictures.gv_img).findViewById(R.id.iv_img));
        click(pictures.tv_two);
        pickPicture(pictures);
        // One picture makes two cells, yet picList holds 1 at the end, so one cell is not a
        // picture.
        waitFor(() -> pictures.gv_img.getAdapter().getCount() == 2);
        click(pictures.btn_sure);
        answer(form, picturing, pictures);

        // the form does not compare the dates; the server's refusal reaches its toast
        form.et_activity_end_time.setText(day(-1));
        click(form.btn_finish);
        waitFor(() -> "活动结束时间不能早于开始时间".equals(ShadowToast.getTextOfLatestToast()));
        form.et_activity_end_time.setText(day(30));
        click(form.btn_finish);
        waitFor(form::isFinishing);
        // The first created group-buy, index 0 of the stub list.
        JsonObject created = groupBuys.groupBuys.get(0);
        assertEquals("双人烤肉套餐", created.get("groupBuyName").getAsString());
        // The uploaded head picture is stored on the stub server under /merchant-images/.
        assertTrue(created.get("picUrl").getAsString().startsWith(server.server().url() + "/merchant-images/"));
        assertEquals("全部商品：红烧肉×2、清蒸鲈鱼×1", created.get("goodsRemark").getAsString());
        JsonArray chosen = created.getAsJsonArray("goods").get(0).getAsJsonObject().getAsJsonArray("goodsList");
        // The second chosen goods keeps the OrderMeal type it was seeded with.
        assertEquals("OrderMeal", chosen.get(1).getAsJsonObject().get("goodsType").getAsString());
        assertEquals(134.0, created.get("goodsTotalPrice").getAsDouble(), 0.001);
        assertTrue(created.get("appointment").getAsBoolean());
        assertEquals(1, created.getAsJsonArray("picList").size());
        // After sending, the form finishes and starts the list screen.
        assertEquals(GroupPurchaseActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Goods added to a new category (the sticky GroupTypeEvent UpdateGroupPurchaseActivity posts) do not turn the
     * next group-buy's goods picker into "add to that category".
     */
    @Test
    public void categoryOfAnEarlierAddDoesNotReachTheNextPicker() {
        server.signIn();
        server.server().endpoints(GoodsEndpoints.class).goods.add(goods(501, "红烧肉", "38", "OnSale"));
        Intent choosing = new Intent(RuntimeEnvironment.getApplication(), CreateGroupPurchaseActivity.class);
        // Posted before the picker opens, as an earlier add to a new category would leave it. The
        // first picker takes it and is finished; the second must start in plain choosing mode, so
        // confirming with nothing selected is still refused.
        EventBus.getDefault().postSticky(new GroupTypeEvent(true, "饮品"));
        open(CreateGroupPurchaseActivity.class, choosing).finish();
        CreateGroupPurchaseActivity next = open(CreateGroupPurchaseActivity.class, choosing);
        waitFor(() -> next.lv_goods.getAdapter().getItemCount() == 1);
        click(next.btn_sure);
        assertEquals("请选择商品！", ShadowToast.getTextOfLatestToast());
    }

    /** Goods added again to a category where their count was raised stay one row with that count. */
    @Test
    public void goodsAddedAgainToTheirCategoryKeepTheirCount() {
        server.signIn();
        server.server().endpoints(GoodsEndpoints.class).goods.add(goods(501, "红烧肉", "38", "OnSale"));
        CreateGroupPurchaseActivity choose = open(ParcelingCreateGroupPurchaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateGroupPurchaseActivity.class));
        waitFor(() -> choose.lv_goods.getAdapter().getItemCount() == 1);
        click(row(choose.lv_goods, 0));
        click(choose.btn_sure);
        // The picker stays open, so it can be tapped again below while the arranging screen keeps
        // its rows.
        UpdateGroupPurchaseActivity update = open(UpdateGroupPurchaseActivity.class, shadowOf(choose).getNextStartedActivity());
        // iv_add raises the goods to 2; tv_add goes back to choosing, where the same goods are
        // picked and confirmed again.
        click(row(update.lv_goods, 0).findViewById(R.id.iv_add));
        click(row(update.lv_goods, 0).findViewById(R.id.tv_add));
        click(row(choose.lv_goods, 0));
        click(choose.btn_sure);

        ViewGroup goodsRows = row(update.lv_goods, 0).findViewById(R.id.ll_goods);
        // Picking the goods again leaves one row with the raised count of 2, not a second row.
        assertEquals(1, goodsRows.getChildCount());
        assertEquals("2", ((TextView) goodsRows.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
    }

    /**
     * On a device the extras are parcelled when the activity starts; Robolectric keeps the objects, which the screen
     * clears right after starting the next one. This copy parcels them as the device does.
     */
    public static class ParcelingCreateGroupPurchaseActivity extends CreateGroupPurchaseActivity {
        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            // The intent is written to a parcel and read back as a new Intent passed on in place
            // of the original. setDataPosition(0) rewinds, since reading starts where writing
            // stopped; the parcel is recycled once the copy exists.
            Parcel parcel = Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            super.startActivityForResult(Intent.CREATOR.createFromParcel(parcel), requestCode);
            parcel.recycle();
        }
    }

    /** A tap, then the main looper runs (ButterKnife's click guard is released by a posted runnable). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signed in as LoginActivity leaves it, with the OSS settings and crop sizes it stores. */
    private void signInWithPictures() {
        server.signIn();
        Context app = RuntimeEnvironment.getApplication();
        // The seeded account carries an oss object. Its three values are copied as strings under
        // the same names.
        JsonObject seed = server.state().seed("account");
        for (String name : new String[]{"aliStsService", "aliBucket", "aliEndPoint"}) {
            PreferencesUtil.putString(app, name, seed.getAsJsonObject("oss").get(name).getAsString());
        }
        // toString keeps cutPic as JSON text, whatever its shape, rather than reading it as a
        // single string.
        PreferencesUtil.putString(app, "cutPic", seed.get("cutPic").toString());
    }

    /** Plays the album the screen opened: the picture picked is a 1000 x 800 JPEG. */
    private static void pickPicture(Activity screen) throws Exception {
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // A blank 1000 x 800 RGB picture in the screen's cache directory. The file Uri is returned
        // as the album's result with RESULT_OK.
        File picture = File.createTempFile("picked", ".jpg", screen.getCacheDir());
        ImageIO.write(new BufferedImage(1000, 800, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** What the system does when a screen started for a result finishes: hands its result to the starter. */
    private static void answer(Activity starter, Intent started, Activity screen) {
        // Only a finished screen hands back a result, so the test fails if the screen is still
        // open.
        assertTrue(screen.isFinishing());
        // The shadow records the code and intent the screen passed to setResult, and these are
        // delivered for the intent that started it.
        shadowOf(starter).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Lets the work the starter posted while taking the result run before the test reads its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Goods as the shop's goods screens leave them in the stand-in. */
    private static JsonObject goods(long id, String name, String price, String status) {
        JsonObject goods = new JsonObject();
        goods.addProperty("goodsId", id);
        // OrderMeal is the type that makes the form ask for packing options and that is checked on
        // the sent goods.
        goods.addProperty("goodsType", "OrderMeal");
        goods.addProperty("goodsName", name);
        goods.addProperty("picUrl", "");
        goods.addProperty("price", price);
        goods.addProperty("maxPrice", "0");
        goods.addProperty("categoryId", 0);
        goods.addProperty("goodsStatus", status);
        goods.addProperty("singleProperty", true);
        goods.add("picUrls", new JsonArray());   // a restaurant's goods have no detail pictures
        goods.add("propertyIds", new JsonArray());
        return goods;
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays out the list so the layout manager holds views for its rows; 480 x
        // 1600 is large enough for the rows used in these tests. XRecyclerView puts a header at
        // position 0, so its rows are shifted by one.
        list.measure(480, 1600);
        list.layout(0, 0, 480, 1600);
        return list.getLayoutManager().findViewByPosition(list instanceof XRecyclerView ? position + 1 : position);
    }

    /**
     * The rules screen opened for the first time (no slots yet, not whole-day) shows the defaults, so choosing
     * only the last use day saves the rules.
     */
    @Test
    public void firstOpenedRulesSaveWithTheirDefaults() {
        // Registered before the rules screen opens, so the GroupChooseEvent it posts on saving is
        // caught.
        RulesForm form = new RulesForm();
        EventBus.getDefault().register(form);
        // A sticky rule event with every flag false, a 0 and nulls, as the form holds before rules
        // were ever set.
        EventBus.getDefault().postSticky(new GroupRuleEvent(false, false, 0, false, false, false, false, false,
                false, null, false, null));
        GroupPurchaseUseRuleActivity rules = open(GroupPurchaseUseRuleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupPurchaseUseRuleActivity.class)
                        .putExtra("isShowPack", true).putExtra("haveOtherPreference", false).putExtra("otherPreference", ""));
        click(rules.tv_use_end_time);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((WheelView) picker.findViewWithTag("year")).performItemClick(null, 2027 - 1900, 2027 - 1900);
        click(picker.findViewWithTag("submit"));
        click(rules.btn_sure);
        // Unregistered before the asserts, so a failure leaves no subscriber on the default bus.
        EventBus.getDefault().unregister(form);
        // If nothing was saved, the failure message is the latest toast, which carries the
        // screen's reason for refusing.
        assertNotNull(ShadowToast.getTextOfLatestToast(), form.saved);
        assertTrue(form.saved.getUseEndTime().startsWith("2027-"));
    }

    /** What EditGroupPurchaseActivity does with the rules: takes the GroupChooseEvent. */
    public static class RulesForm {
        /**
         * Null until a GroupChooseEvent arrives; then the last one received.
         */
        GroupChooseEvent saved;

        @Subscribe
        public void onEvent(GroupChooseEvent event) {
            saved = event;
        }
    }
}
