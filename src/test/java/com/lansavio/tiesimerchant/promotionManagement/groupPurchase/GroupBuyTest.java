package com.lansavio.tiesimerchant.promotionManagement.groupPurchase;

import static com.lansavio.tiesimerchant.testutil.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.GroupBuyCategoryDean;
import com.lansavio.tiesimerchant.module.event.GroupChooseEvent;
import com.lansavio.tiesimerchant.module.event.GroupRuleEvent;
import com.lansavio.tiesimerchant.network.ApiWrapper;
import com.lansavio.tiesimerchant.testutil.ServerRule;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.endpoints.GroupBuyEndpoints;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {
    private static final long DAY = 24L * 3600 * 1000;

    @Rule
    public ServerRule server = new ServerRule();

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static String day(int fromToday) {
        return new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() + fromToday * DAY);
    }

    /** A meal group-buy as EditGroupPurchaseActivity sends it (the server numbers it: the n-th created has id n). */
    private void create(String name, int startDay, int endDay) {
        AtomicReference<Object> answer = new AtomicReference<>();
        ApiWrapper.getInstance().groupUpdateDetail(RuntimeEnvironment.getApplication(), server.server().url() + "/oss/head.jpg",
                name, 68, 20, day(startDay), day(endDay), day(startDay), "2027-06-30", false, false, 0, false, false,
                false, false, false, false, null, "两人份，周末可用", new String[]{"d1.jpg", "d2.jpg"}, false, "98",
                new JsonArray(), false, "招牌烤鱼1份\n时令蔬菜2份", false)
                .subscribe(o -> answer.set("ok"), answer::set);
        waitFor(() -> answer.get() != null);
        assertEquals("ok", answer.get());
    }

    /** Job 3: a group-buy's figures, its sold and verified coupons, and its voucher details. */
    @Test
    public void dataSoldAndVerifiedUsersAndVoucherDetails() {
        server.signIn();
        create("双人烤鱼套餐", -1, 10);
        GroupPurchaseDetailsActivity details = open(GroupPurchaseDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupPurchaseDetailsActivity.class).putExtra("goupBuyId", 1L));
        waitFor(() -> "双人烤鱼套餐".equals(details.tv_name.getText().toString()));
        assertEquals("进行中", details.tv_status.getText().toString());
        assertEquals("3", details.tv_sales_num.getText().toString());
        assertEquals("1", details.tv_used_num.getText().toString());
        assertEquals("17", details.tv_surplus.getText().toString());

        click(details.tv_look_details);
        GroupPurchaseActivityDetailsActivity users = open(GroupPurchaseActivityDetailsActivity.class,
                shadowOf(details).getNextStartedActivity());
        waitFor(() -> users.lv_give.getAdapter().getItemCount() == 3);
        click(users.tv_finish);
        waitFor(() -> users.lv_finish.getAdapter().getItemCount() == 1);

        click(details.tv_details);
        GroupPurchaseUseDetailsActivity voucher = open(GroupPurchaseUseDetailsActivity.class,
                shadowOf(details).getNextStartedActivity());
        waitFor(() -> voucher.ll_goods_img.getChildCount() == 2);
        assertTrue(voucher.tv_goods_info.getText().toString().contains("招牌烤鱼1份"));
        assertTrue(voucher.tv_goods_remark.getText().toString().contains("时令蔬菜2份"));
    }

    /** Job 2 (goods part): goods of the shop picked, counted up in a category, handed back for the form. */
    @Test
    public void goodsPickedFromTheShopComeBackArranged() {
        server.signIn();
        GroupBuyEndpoints groupBuys = server.server().endpoints(GroupBuyEndpoints.class);
        groupBuys.goods.add(goods(501, "红烧肉", "38", "NORMAL"));
        groupBuys.goods.add(goods(502, "清蒸鲈鱼", "58", "NORMAL"));
        groupBuys.goods.add(goods(503, "糖醋排骨", "42", "OFFSALE"));
        CreateGroupPurchaseActivity choose = open(ParcelingCreateGroupPurchaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateGroupPurchaseActivity.class));
        waitFor(() -> choose.lv_goods.getAdapter().getItemCount() == 2);
        click(choose.btn_sure);
        assertEquals("请选择商品！", ShadowToast.getTextOfLatestToast());

        click(row(choose.lv_goods, 0));
        click(row(choose.lv_goods, 1));
        click(choose.btn_sure);
        Intent arrange = shadowOf(choose).getNextStartedActivity();
        UpdateGroupPurchaseActivity update = open(UpdateGroupPurchaseActivity.class, arrange);
        click(row(update.lv_goods, 0).findViewById(R.id.iv_add));
        click(update.tv_other);

        Intent arranged = shadowOf(update).getResultIntent();
        shadowOf(choose).receiveResult(arrange, Activity.RESULT_OK, arranged);
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        ArrayList<GroupBuyCategoryDean> list = shadowOf(choose).getResultIntent().getParcelableArrayListExtra("list");
        assertEquals("全部商品", list.get(0).getCategoryName());
        assertEquals(2, list.get(0).getGoodsList().size());
        assertEquals(2, list.get(0).getGoodsList().get(0).getNum());
    }

    /**
     * On a device the extras are parcelled when the activity starts; Robolectric keeps the objects, which the screen
     * clears right after starting the next one. This copy parcels them as the device does.
     */
    public static class ParcelingCreateGroupPurchaseActivity extends CreateGroupPurchaseActivity {
        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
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

    private static JsonObject goods(long id, String name, String price, String status) {
        JsonObject goods = new JsonObject();
        goods.addProperty("goodsId", id);
        goods.addProperty("goodsName", name);
        goods.addProperty("price", price);
        goods.addProperty("picUrl", "");
        goods.addProperty("goodsStatus", status);
        goods.addProperty("singleProperty", true);
        return goods;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(480, 1600);
        list.layout(0, 0, 480, 1600);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * The rules screen opened for the first time (no slots yet, not whole-day) shows the defaults, so choosing
     * only the last use day saves the rules.
     */
    @Test
    public void firstOpenedRulesSaveWithTheirDefaults() {
        RulesForm form = new RulesForm();
        EventBus.getDefault().register(form);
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
        EventBus.getDefault().unregister(form);
        assertNotNull(ShadowToast.getTextOfLatestToast(), form.saved);
        assertTrue(form.saved.getUseEndTime().startsWith("2027-"));
    }

    /** What EditGroupPurchaseActivity does with the rules: takes the GroupChooseEvent. */
    public static class RulesForm {
        GroupChooseEvent saved;

        @Subscribe
        public void onEvent(GroupChooseEvent event) {
            saved = event;
        }
    }
}
