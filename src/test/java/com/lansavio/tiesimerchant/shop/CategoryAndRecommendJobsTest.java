/*
 * Drives the category, goods-order and recommended-goods screens against a stub server after
 * signing in, seeding data through ShopData into GoodsEndpoints and then checking both the
 * screens' lists and the endpoint's stored records. Each test builds activities with Robolectric,
 * acts through the click, row and clickDialog helpers from GoodsJobsTest, and uses waitFor so
 * asynchronous loads and saves land before any assertion. A screen started by another is played by
 * hand: its intent is taken from the starter's shadow, the child is built from it, and its result
 * is fed back with receiveResult.
 */
package com.lansavio.tiesimerchant.shop;

import static com.lansavio.tiesimerchant.shop.GoodsJobsTest.click;
import static com.lansavio.tiesimerchant.shop.GoodsJobsTest.clickDialog;
import static com.lansavio.tiesimerchant.shop.GoodsJobsTest.row;
import static com.lansavio.tiesimerchant.testutil.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.shop.shopManagement.AddGoodsActivity;
import com.lansavio.tiesimerchant.shop.shopManagement.ClassifyOrderActivity;
import com.lansavio.tiesimerchant.shop.shopManagement.GoodsGroomActivity;
import com.lansavio.tiesimerchant.shop.shopManagement.GoodsOrderActivity;
import com.lansavio.tiesimerchant.shop.shopManagement.TabulationActivity;
import com.lansavio.tiesimerchant.testutil.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.endpoints.GoodsEndpoints;

/** Categories and their order, goods order, recommended goods. */
@RunWith(RobolectricTestRunner.class)
public class CategoryAndRecommendJobsTest {
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * The stub server's goods, categories and recommends records, which the tests both seed and
     * read back after the screens act.
     */
    private GoodsEndpoints goods;

    @Before
    public void setUp() {
        server.signIn();
        goods = server.server().endpoints(GoodsEndpoints.class);
    }

    /**
     * Collects one string field from each record in list order, so a test can compare the server's
     * stored order; a record lacking the field makes getAsString throw a NullPointerException.
     */
    private List<String> names(List<JsonObject> records, String field) {
        List<String> names = new ArrayList<>();
        records.forEach(r -> names.add(r.get(field).getAsString()));
        return names;
    }

    @Test
    public void categoriesAreAddedRenamedDeletedAndReordered() {
        ShopData.category(goods, "饮品");
        long snacks = ShopData.category(goods, "小吃");
        long fries = ShopData.goods(goods, "薯条", snacks, "OnSale");
        Intent intent = new Intent().putExtra("type", 2);
        TabulationActivity activity = Robolectric.buildActivity(TabulationActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.lv_classify);
        // The two seeded categories must be listed before anything is tapped, or the row positions
        // used below would not exist yet.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        click(activity.findViewById(R.id.tv_add_goods));
        // Confirming the add dialog with an empty name is refused with a toast.
        click(activity.findViewById(R.id.btn_ok));
        assertEquals("请输入分类名称", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_content)).setText("主食");
        click(activity.findViewById(R.id.btn_ok));
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        // Row 0 is 饮品, renamed to 茶饮; the test waits on the server's names because a rename leaves
        // the row count at three.
        row(list, 0).findViewById(R.id.tv_change).performClick();
        ((EditText) activity.findViewById(R.id.et_content)).setText("茶饮");
        click(activity.findViewById(R.id.btn_ok));
        waitFor(() -> names(goods.categories, "categoryName").contains("茶饮"));

        // Row 1 is 小吃, the category holding 薯条, as the off-sale check below relies on.
        row(list, 1).findViewById(R.id.tv_delete).performClick();
        clickDialog(R.id.btn_ok);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // its goods lose the category and go off sale
        assertEquals("OffSale", goods.goods(fries).get("goodsStatus").getAsString());

        // Only 茶饮 and 主食 remain, shown in that order; moving row 1 to the top and saving must
        // store [主食, 茶饮].
        ClassifyOrderActivity order = Robolectric.buildActivity(ClassifyOrderActivity.class).setup().get();
        RecyclerView sorted = order.findViewById(R.id.lv_classify);
        waitFor(() -> sorted.getAdapter().getItemCount() == 2);
        row(sorted, 1).findViewById(R.id.tv_top).performClick();
        click(order.findViewById(R.id.btn_save));
        // The screen finishing marks the end of the save, so the server records are read only
        // after it.
        waitFor(order::isFinishing);
        assertEquals("[主食, 茶饮]", names(goods.categories, "categoryName").toString());
    }

    @Test
    public void goodsOfACategoryAreReordered() {
        long drinks = ShopData.category(goods, "饮品");
        ShopData.goods(goods, "奶茶", drinks, "OnSale");
        ShopData.goods(goods, "可乐", drinks, "OnSale");
        GoodsOrderActivity activity = Robolectric.buildActivity(GoodsOrderActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.lv_goods);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // 奶茶 was seeded before 可乐; moving row 0 down and confirming with tv_other must swap them
        // in the server's goods list.
        row(list, 0).findViewById(R.id.tv_down).performClick();
        click(activity.findViewById(R.id.tv_other));
        waitFor(activity::isFinishing);
        assertEquals("[可乐, 奶茶]", names(goods.goods, "goodsName").toString());
    }

    @Test
    public void recommendedGoodsAreAddedReorderedAndOneCancelled() {
        long drinks = ShopData.category(goods, "饮品");
        for (String name : new String[]{"奶茶", "可乐", "果汁"}) {
            ShopData.goods(goods, name, drinks, "OnSale");
        }
        ActivityController<GoodsGroomActivity> groom = Robolectric.buildActivity(GoodsGroomActivity.class).setup();
        GoodsGroomActivity activity = groom.get();
        RecyclerView list = activity.findViewById(R.id.lv_on_goods);
        click(activity.findViewById(R.id.tv_add_goods));
        // The intent is kept so the picker's result can be delivered back to this screen later.
        Intent started = shadowOf(activity).getNextStartedActivity();

        ActivityController<AddGoodsActivity> add = Robolectric.buildActivity(AddGoodsActivity.class, started).setup();
        AddGoodsActivity picker = add.get();
        // Saving with nothing ticked is refused.
        click(picker.findViewById(R.id.btn_save));
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        RecyclerView choices = picker.findViewById(R.id.lv_goods);
        waitFor(() -> choices.getAdapter().getItemCount() == 3);
        // Ticking rows 0 and 2 of the three picks two goods, so two recommends are saved.
        row(choices, 0).findViewById(R.id.cb_food).performClick();
        row(choices, 2).findViewById(R.id.cb_food).performClick();
        click(picker.findViewById(R.id.btn_save));
        waitFor(picker::isFinishing);
        add.destroy();
        assertEquals(2, goods.recommends.size());
        // Handing back RESULT_OK makes the recommend screen reload, which then lists the two saved
        // goods.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        click(activity.findViewById(R.id.tv_order_goods));
        // In order mode, moving row 1 to the top and saving must leave 果汁 as the server's first
        // recommend.
        row(list, 1).findViewById(R.id.tv_top).performClick();
        click(activity.findViewById(R.id.btn_save));
        waitFor(activity::isFinishing);
        assertEquals("果汁", goods.goods(goods.recommends.get(0).get("goodsId").getAsLong()).get("goodsName").getAsString());

        // A fresh screen loads the saved recommends; cancelling the first and confirming leaves
        // one on the server.
        GoodsGroomActivity again = Robolectric.buildActivity(GoodsGroomActivity.class).setup().get();
        RecyclerView shown = again.findViewById(R.id.lv_on_goods);
        waitFor(() -> shown.getAdapter().getItemCount() == 2);
        row(shown, 0).findViewById(R.id.tv_cancel).performClick();
        clickDialog(R.id.btn_ok);
        waitFor(() -> goods.recommends.size() == 1);
        groom.destroy();
    }
}
