/*
 * Exercises the special-topic list, edit and create screens, and the property list and edit
 * screens. Records are seeded through ShopData and the local topic helper, and TopicEndpoints and
 * PropertyEndpoints are checked after the screens save. Click, dialog and row helpers are reused
 * from GoodsJobsTest. Goods and properties take ids from ShopData's shared counter, while topic
 * ids come from the current topic count.
 */
package com.lansavio.tiesimerchant.shop;

import static com.lansavio.tiesimerchant.shop.GoodsJobsTest.click;
import static com.lansavio.tiesimerchant.shop.GoodsJobsTest.clickDialog;
import static com.lansavio.tiesimerchant.shop.GoodsJobsTest.row;
import static com.lansavio.tiesimerchant.testutil.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.shop.shopActivity.ActivityListActivity;
import com.lansavio.tiesimerchant.shop.shopActivity.AddGoodsActivity;
import com.lansavio.tiesimerchant.shop.shopActivity.AttributeManageActivity;
import com.lansavio.tiesimerchant.shop.shopActivity.CreateActivity;
import com.lansavio.tiesimerchant.shop.shopActivity.CreateAttributeActivity;
import com.lansavio.tiesimerchant.testutil.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.endpoints.GoodsEndpoints;
import stubserver.endpoints.PropertyEndpoints;
import stubserver.endpoints.TopicEndpoints;

/** Special topics and goods properties. */
@RunWith(RobolectricTestRunner.class)
public class TopicAndPropertyJobsTest {
    @Rule
    public ServerRule server = new ServerRule();
    private GoodsEndpoints goods;
    private TopicEndpoints topics;

    @Before
    public void setUp() {
        server.signIn();
        goods = server.server().endpoints(GoodsEndpoints.class);
        topics = server.server().endpoints(TopicEndpoints.class);
    }

    /**
     * The topic id is 900 plus the number of topics already held, so the first seeded topic gets
     * 900 and the second 901. Goods ids are kept in argument order.
     */
    private long topic(String name, long... goodsIds) {
        JsonObject t = new JsonObject();
        t.addProperty("specialTopicId", 900 + topics.topics.size());
        t.addProperty("specialTopicName", name);
        t.addProperty("showOnIndex", true);
        JsonArray ids = new JsonArray();
        for (long id : goodsIds) {
            ids.add(id);
        }
        t.add("goodsIds", ids);
        topics.topics.add(t);
        return t.get("specialTopicId").getAsLong();
    }

    @Test
    public void topicsAreListedReorderedAndOneIsDeleted() {
        // Both topics hold the same tea. The second, "gone", is listed second and is the one moved
        // to the top and then deleted.
        long drinks = ShopData.category(goods, "饮品");
        long tea = ShopData.goods(goods, "奶茶", drinks, "OnSale");
        topic("夏日特饮", tea);
        long gone = topic("新品", tea);
        ActivityListActivity activity = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.lv_classify);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // sort mode: the second goes first, then saved
        click(activity.findViewById(R.id.tv_order_goods));
        // In sort mode, tv_top on row 1 moves that topic up, and tv_other saves the order. The
        // server's first topic then becomes "gone".
        row(list, 1).findViewById(R.id.tv_top).performClick();
        click(activity.findViewById(R.id.tv_other));
        waitFor(() -> topics.topics.get(0).get("specialTopicId").getAsLong() == gone);
        // tv_other hiding marks the end of sort mode; row 0 then shows its iv_head image again.
        waitFor(() -> activity.findViewById(R.id.tv_other).getVisibility() == android.view.View.GONE);
        assertEquals(android.view.View.VISIBLE, row(list, 0).findViewById(R.id.iv_head).getVisibility());
        // Row 0 is now "gone". After the confirmation, the server keeps one topic and none with
        // that id.
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        clickDialog(R.id.btn_ok);
        waitFor(() -> topics.topics.size() == 1);
        assertEquals(false, topics.topics.stream().anyMatch(t -> t.get("specialTopicId").getAsLong() == gone));
    }

    @Test
    public void aTopicIsEditedWithItsGoods() {
        long drinks = ShopData.category(goods, "饮品");
        long tea = ShopData.goods(goods, "奶茶", drinks, "OnSale");
        long cola = ShopData.goods(goods, "可乐", drinks, "OnSale");
        long id = topic("夏日特饮", tea, cola);
        // type 2 with an id opens the screen on that topic. Loading is complete when both goods
        // rows appear.
        Intent intent = new Intent().putExtra("type", 2).putExtra("id", id);
        CreateActivity activity = Robolectric.buildActivity(CreateActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.et_name);
        waitFor(() -> ((LinearLayout) activity.findViewById(R.id.ll_goods)).getChildCount() == 2);
        assertEquals("夏日特饮", name.getText().toString());

        // Sending with an empty name stops at a toast, with no request.
        name.setText("");
        click(activity.findViewById(R.id.btn_send));
        assertEquals("请填写商品名称", ShadowToast.getTextOfLatestToast());
        name.setText("冬日热饮");
        click(activity.findViewById(R.id.btn_send));
        // The rename reaches the server while the topic keeps both goods ids.
        waitFor(() -> "冬日热饮".equals(topics.topic(id).get("specialTopicName").getAsString()));
        assertEquals(2, topics.topic(id).getAsJsonArray("goodsIds").size());
    }

    @Test
    public void propertiesAreListedAndOneGetsAValueAndANewName() {
        PropertyEndpoints properties = server.server().endpoints(PropertyEndpoints.class);
        // Seeds one property with one value and another with two, so the list shows two rows.
        ShopData.property(properties, "颜色", "红色");
        long size = ShopData.property(properties, "尺码", "大", "小");
        AttributeManageActivity manage = Robolectric.buildActivity(AttributeManageActivity.class).setup().get();
        RecyclerView list = manage.findViewById(R.id.lv_classify);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // The edit screen opens on the two-value property by id and lists both values.
        Intent intent = new Intent().putExtra("id", size);
        CreateAttributeActivity activity = Robolectric.buildActivity(CreateAttributeActivity.class, intent).setup().get();
        RecyclerView values = activity.findViewById(R.id.lv_content);
        waitFor(() -> values.getAdapter().getItemCount() == 2);
        // tv_add opens a dialog; confirming a new value brings the server's details to three.
        click(activity.findViewById(R.id.tv_add));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("中");
        dialog.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> properties.property(size).getAsJsonArray("details").size() == 3);

        ((EditText) activity.findViewById(R.id.et_name)).setText("规格");
        click(activity.findViewById(R.id.tv_other));
        waitFor(() -> "规格".equals(properties.property(size).get("propertyName").getAsString()));
    }

    @Test
    public void aTopicIsCreatedWithGoodsChosenInThePicker() {
        // Two goods are on sale and one is off sale; the picker's count below shows that the
        // off-sale one is left out.
        long drinks = ShopData.category(goods, "饮品");
        long tea = ShopData.goods(goods, "奶茶", drinks, "OnSale");
        ShopData.goods(goods, "可乐", drinks, "OnSale");
        ShopData.goods(goods, "旧款", drinks, "OffSale");
        // type 1 opens the screen empty for creation. The controller is kept so the screen can be
        // destroyed at the end.
        ActivityController<CreateActivity> controller =
                Robolectric.buildActivity(CreateActivity.class, new Intent().putExtra("type", 1)).setup();
        CreateActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("夏日特饮");
        // Sending a topic without goods stops at a toast.
        click(activity.findViewById(R.id.btn_send));
        assertEquals("请添加专题商品", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.tv_add));
        // The picker is built from the intent the create screen started, so it receives that
        // screen's extras.
        ActivityController<AddGoodsActivity> pickerController =
                Robolectric.buildActivity(AddGoodsActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        AddGoodsActivity picker = pickerController.get();
        RecyclerView choices = picker.findViewById(R.id.lv_goods);
        // only goods on sale can be chosen
        waitFor(() -> choices.getAdapter().getItemCount() == 2);
        // Chooses the first row and confirms. The picker is taken through pause, stop and destroy
        // before the create screen is checked for one goods row.
        row(choices, 0).performClick();
        click(picker.findViewById(R.id.btn_sure));
        pickerController.pause().stop().destroy();
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.ll_goods)).getChildCount());

        click(activity.findViewById(R.id.btn_send));
        waitFor(() -> topics.topics.size() == 1);
        // Comparing the array's JSON text checks that exactly tea's id was sent, so the picker's
        // first row must be tea.
        assertEquals("[" + tea + "]", topics.topics.get(0).getAsJsonArray("goodsIds").toString());
        controller.destroy();
    }

    @Test
    public void aPropertyIsCreatedByNameAndAnUnusedOneDeleted() {
        PropertyEndpoints properties = server.server().endpoints(PropertyEndpoints.class);
        // A single property that nothing uses, so the list shows one row.
        long unused = ShopData.property(properties, "口味", "甜");
        AttributeManageActivity manage = Robolectric.buildActivity(AttributeManageActivity.class).setup().get();
        RecyclerView list = manage.findViewById(R.id.lv_classify);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // tv_other opens a name dialog; confirming it empty gives a toast and keeps the dialog
        // open.
        click(manage.findViewById(R.id.tv_other));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("名称不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("颜色");
        dialog.findViewById(R.id.btn_ok).performClick();
        // Once the server has created the property, the list screen starts the edit screen. Its id
        // extra is the new property's id, at index 1 after the seeded one.
        waitFor(() -> shadowOf(manage).peekNextStartedActivity() != null);
        Intent started = shadowOf(manage).getNextStartedActivity();
        assertEquals(properties.properties.get(1).get("propertyId").getAsLong(), started.getLongExtra("id", 0));

        // Row 0 is still the seeded property; after the confirmation, the server no longer holds
        // its id.
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        clickDialog(R.id.btn_ok);
        waitFor(() -> properties.properties.stream().noneMatch(p -> p.get("propertyId").getAsLong() == unused));
    }
}
