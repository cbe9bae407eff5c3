/*
 * Fills the goods form from empty to a saved goods and then edits it, and separately builds a
 * multi-spec goods through the spec, attribute-chooser and spec-price screens, checking what the
 * stub server stores. Child screens started for a result are built from the intent recorded on the
 * parent's shadow, and their answers are fed back with receiveResult, either made up or read from
 * the child's shadow. With several activities alive at once, the controllers' pause, stop, restart
 * and resume calls follow the platform's hand-back order: the child pauses, the parent restarts
 * and resumes, then the child stops and is destroyed, so the parent resumes after the child's work
 * is done.
 */
package com.lansavio.tiesimerchant.shop;

import static com.lansavio.tiesimerchant.shop.GoodsJobsTest.click;
import static com.lansavio.tiesimerchant.shop.GoodsJobsTest.row;
import static com.lansavio.tiesimerchant.testutil.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.shop.shopManagement.CreateGoodsActivity;
import com.lansavio.tiesimerchant.shop.shopManagement.EditFoodBriefActivity;
import com.lansavio.tiesimerchant.shop.shopManagement.mallGoods.ChooseAttributeActivity;
import com.lansavio.tiesimerchant.shop.shopManagement.mallGoods.SpecPriceSetActivity;
import com.lansavio.tiesimerchant.shop.shopManagement.mallGoods.SpecSetActivity;
import com.lansavio.tiesimerchant.testutil.ServerRule;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.endpoints.GoodsEndpoints;
import stubserver.endpoints.PropertyEndpoints;

/** The goods form, adding and editing. */
@RunWith(RobolectricTestRunner.class)
public class CreateGoodsJobsTest {
    /**
     * JUnit runs the rule around setUp, so the stub server and its seed state exist when setUp
     * reads them.
     */
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * The stub server's goods records, read back after each save.
     */
    private GoodsEndpoints goods;

    @Before
    public void setUp() {
        server.signIn();
        goods = server.server().endpoints(GoodsEndpoints.class);
        // the crop sizes login stores
        Context app = RuntimeEnvironment.getApplication();
        // The seed account's cutPic object is stored as JSON text under the preference key cutPic,
        // where the form reads its crop sizes; the edit test below overrides it.
        PreferencesUtil.putString(app, "cutPic", server.state().seed("account").get("cutPic").toString());
    }

    @Test
    public void goodsAreAddedThroughTheFormAndEdited() {
        long drinks = ShopData.category(goods, "饮品");
        // Extra type 1 with no goodsId gives the empty form that adds; type 2 with a goodsId is
        // used below for editing.
        Intent intent = new Intent().putExtra("type", 1);
        ActivityController<CreateGoodsActivity> controller = Robolectric.buildActivity(CreateGoodsActivity.class, intent).setup();
        CreateGoodsActivity form = controller.get();
        // With nothing filled in, sending is refused first on the missing picture.
        click(form.findViewById(R.id.btn_send));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        // goods type
        click(form.findViewById(R.id.ll_type));
        RecyclerView types = form.findViewById(R.id.lv_type);
        // The type picker lists three types; the first is picked and confirmed, and the saved
        // record later shows it as Mall.
        waitFor(() -> types.getAdapter().getItemCount() == 3);
        row(types, 0).performClick();
        click(form.findViewById(R.id.tv_submit));
        // picture: the album, then the crop, which answers the uploaded picture's address
        click(form.findViewById(R.id.iv_food));
        // tv_one in the picture dialog opens the album; answering it with a content URI makes the
        // form start the crop for a result.
        click(form.findViewById(R.id.tv_one));
        ShadowActivity.IntentForResult album = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        ShadowActivity.IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        // receiveResult finds the request code by the started intent, so the answer below reaches
        // the form under the crop's code 69.
        assertEquals(69, crop.requestCode);
        shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.kevin.crop.OutputUri", "http://127.0.0.1/merchant-images/tea.jpg"));
        ((EditText) form.findViewById(R.id.et_name)).setText("珍珠奶茶");
        ((EditText) form.findViewById(R.id.et_price)).setText("12.5");
        ((EditText) form.findViewById(R.id.et_num)).setText("20");
        // description
        click(form.findViewById(R.id.ll_desc));
        // The description editor is built from the form's own intent; after btn_sure its shadow
        // holds the result code and intent, which are handed back unchanged.
        ShadowActivity.IntentForResult desc = shadowOf(form).getNextStartedActivityForResult();
        EditFoodBriefActivity brief = Robolectric.buildActivity(EditFoodBriefActivity.class, desc.intent).setup().get();
        ((EditText) brief.findViewById(R.id.et_brief)).setText("香浓顺滑");
        click(brief.findViewById(R.id.btn_sure));
        shadowOf(form).receiveResult(desc.intent, shadowOf(brief).getResultCode(), shadowOf(brief).getResultIntent());
        // detail pictures: the editor answers their addresses, and the 详细图文 row says so
        click(form.findViewById(R.id.ll_details));
        ShadowActivity.IntentForResult details = shadowOf(form).getNextStartedActivityForResult();
        // The details editor answers an array of picture addresses; the row's second child then
        // reads 已上传.
        shadowOf(form).receiveResult(details.intent, Activity.RESULT_OK,
                new Intent().putExtra("picUrls", new String[]{"http://127.0.0.1/merchant-images/tea-1.jpg"}));
        assertEquals("已上传", ((TextView) ((ViewGroup) form.findViewById(R.id.ll_details)).getChildAt(1)).getText().toString());
        click(form.findViewById(R.id.btn_send));
        // With picture, type, fields and details set, sending is refused on the missing category.
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        // category
        click(form.findViewById(R.id.ll_classify));
        RecyclerView categories = form.findViewById(R.id.lv_classify);
        // The one seeded category is listed, picked and confirmed with tv_sure.
        waitFor(() -> categories.getAdapter().getItemCount() == 1);
        row(categories, 0).performClick();
        click(form.findViewById(R.id.tv_sure));
        click(form.findViewById(R.id.btn_send));
        // The form finishes after a successful add; the first server record holds each entered
        // value, with the price kept as the text 12.5.
        waitFor(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject added = goods.goods.get(0);
        assertEquals("珍珠奶茶", added.get("goodsName").getAsString());
        assertEquals("12.5", added.get("price").getAsString());
        assertEquals(20, added.get("stock").getAsInt());
        assertEquals("Mall", added.get("goodsType").getAsString());
        assertEquals(drinks, added.get("categoryId").getAsLong());
        assertEquals("香浓顺滑", added.get("remark").getAsString());
        controller.destroy();

        long id = added.get("goodsId").getAsLong();
        // a mall goods' picture has its own crop size, which its edit keeps
        JsonObject cutPic = server.state().seed("account").getAsJsonObject("cutPic").deepCopy();
        cutPic.getAsJsonObject("cutGoodsMallHead").addProperty("height", 500);
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "cutPic", cutPic.toString());
        Intent edit = new Intent().putExtra("type", 2).putExtra("goodsId", id);
        ActivityController<CreateGoodsActivity> editing = Robolectric.buildActivity(CreateGoodsActivity.class, edit).setup();
        CreateGoodsActivity editForm = editing.get();
        EditText name = editForm.findViewById(R.id.et_name);
        // The edit form loads the goods asynchronously; waiting on the name makes sure the loaded
        // values are in place before they are changed.
        waitFor(() -> "珍珠奶茶".equals(name.getText().toString()));
        click(editForm.findViewById(R.id.iv_food));
        click(editForm.findViewById(R.id.tv_one));
        album = shadowOf(editForm).getNextStartedActivityForResult();
        shadowOf(editForm).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        // The crop started after the album answer carries MaxSizeY 500, the height put into
        // cutGoodsMallHead above.
        assertEquals(500, shadowOf(editForm).getNextStartedActivityForResult().intent.getIntExtra("com.kevin.crop.MaxSizeY", 0));
        // Only the name changes; the price staying 12.5 on the server shows the edit sends the
        // loaded fields back.
        name.setText("椰果奶茶");
        click(editForm.findViewById(R.id.btn_send));
        waitFor(editForm::isFinishing);
        assertEquals("椰果奶茶", goods.goods(id).get("goodsName").getAsString());
        assertEquals("12.5", goods.goods(id).get("price").getAsString());
        editing.destroy();
    }

    @Test
    public void multipleSpecsAreChosenPricedAndSavedWithTheGoods() {
        long drinks = ShopData.category(goods, "饮品");
        long id = ShopData.goods(goods, "T恤", drinks, "OnSale");
        PropertyEndpoints properties = server.server().endpoints(PropertyEndpoints.class);
        // Seeds the property 颜色 with two values; its id must later be the goods' only propertyIds
        // entry.
        long colour = ShopData.property(properties, "颜色", "红色", "蓝色");
        Intent edit = new Intent().putExtra("type", 2).putExtra("goodsId", id);
        ActivityController<CreateGoodsActivity> formController = Robolectric.buildActivity(CreateGoodsActivity.class, edit).setup();
        CreateGoodsActivity form = formController.get();
        waitFor(() -> "T恤".equals(((EditText) form.findViewById(R.id.et_name)).getText().toString()));

        // the spec screen gets the form's specs as a sticky event
        click(form.findViewById(R.id.ll_spec));
        // The spec screen is built from the intent the form started for a result.
        ActivityController<SpecSetActivity> specController =
                Robolectric.buildActivity(SpecSetActivity.class, shadowOf(form).getNextStartedActivityForResult().intent).setup();
        SpecSetActivity spec = specController.get();
        click(spec.findViewById(R.id.tv_more));
        click(spec.findViewById(R.id.ll_add));
        GoodsJobsTest.clickDialog(R.id.tv_one);
        Intent choose = shadowOf(spec).getNextStartedActivity();
        // The spec screen is paused and stopped before the chooser is built, as when the chooser
        // covers it.
        specController.pause().stop();
        ActivityController<ChooseAttributeActivity> chooseController = Robolectric.buildActivity(ChooseAttributeActivity.class, choose).setup();
        ChooseAttributeActivity chooser = chooseController.get();
        RecyclerView groups = chooser.findViewById(R.id.lv_goods);
        waitFor(() -> groups.getAdapter().getItemCount() == 1);
        row(groups, 0).performClick();
        // After saving, the hand-back runs in platform order: the chooser pauses, the spec screen
        // restarts and resumes, then the chooser stops and is destroyed.
        click(chooser.findViewById(R.id.btn_save));
        chooseController.pause();
        specController.restart().resume();
        chooseController.stop().destroy();

        RecyclerView values = spec.findViewById(R.id.lv_content1);
        // The chosen group shows its two values, both ticked next.
        waitFor(() -> values.getAdapter().getItemCount() == 2);
        row(values, 0).findViewById(R.id.cb_food).performClick();
        row(values, 1).findViewById(R.id.cb_food).performClick();
        click(spec.findViewById(R.id.tv_price_set));
        ActivityController<SpecPriceSetActivity> priceController = Robolectric.buildActivity(SpecPriceSetActivity.class,
                shadowOf(spec).getNextStartedActivityForResult().intent).setup();
        specController.pause().stop();
        SpecPriceSetActivity prices = priceController.get();
        RecyclerView skus = prices.findViewById(R.id.lv_spec);
        // Two ticked values of the single group make two SKU rows.
        assertEquals(2, skus.getAdapter().getItemCount());
        click(prices.findViewById(R.id.tv_other));
        // Confirming with empty fields is refused.
        assertEquals("价格和库存不能为空！", ShadowToast.getTextOfLatestToast());
        // each field sits under its column's header: 库存, then 价格
        View first = row(skus, 0);
        // Each field's column is checked against its header; under compares their horizontal
        // middles once row has laid the screen out.
        assertTrue(under(first.findViewById(R.id.et_num), prices.findViewById(R.id.tv_num)));
        assertTrue(under(first.findViewById(R.id.et_price), prices.findViewById(R.id.tv_price)));
        // Each pair is price then stock: 59 with 3 and 49 with 4, so prices span 49 to 59 and
        // stock totals 7.
        String[][] typed = {{"59", "3"}, {"49", "4"}};
        for (int i = 0; i < 2; i++) {
            View sku = row(skus, i);
            ((EditText) sku.findViewById(R.id.et_price)).setText(typed[i][0]);
            ((EditText) sku.findViewById(R.id.et_num)).setText(typed[i][1]);
        }
        // the screen recreated (e.g. on a display change) keeps its rows
        priceController.recreate();
        // recreate replaces the activity, so the controller's new instance is fetched; the old
        // reference is no longer shown.
        prices = priceController.get();
        // Confirming on the recreated screen must still carry the typed rows back to the spec
        // screen.
        click(prices.findViewById(R.id.tv_other));
        priceController.pause();
        specController.restart().resume();
        priceController.stop().destroy();
        // looking at the groups to choose from and going back keeps the prices
        click(spec.findViewById(R.id.ll_add));
        GoodsJobsTest.clickDialog(R.id.tv_one);
        specController.pause();
        ActivityController<ChooseAttributeActivity> lookController =
                Robolectric.buildActivity(ChooseAttributeActivity.class, shadowOf(spec).getNextStartedActivity()).setup();
        specController.stop();
        click(lookController.get().findViewById(R.id.iv_back));
        lookController.pause();
        specController.restart().resume();
        lookController.stop().destroy();

        click(spec.findViewById(R.id.tv_other));
        // Confirming the spec screen updates the form: the spec type reads 多规格属性 and the price
        // field shows lowest~highest, 49~59.
        assertEquals("多规格属性", ((TextView) form.findViewById(R.id.tv_spec_type)).getText().toString());
        assertEquals("49~59", ((EditText) form.findViewById(R.id.et_price)).getText().toString());
        specController.pause().stop().destroy();
        click(form.findViewById(R.id.btn_send));
        // Waiting on two SKUs marks the save; the record then holds price 49 as the lowest,
        // maxPrice 59 as the highest, stock 3 + 4 = 7, singleProperty false, and the 颜色 id alone
        // in propertyIds.
        waitFor(() -> goods.goods(id).getAsJsonArray("skuList").size() == 2);
        JsonObject saved = goods.goods(id);
        assertEquals(false, saved.get("singleProperty").getAsBoolean());
        assertEquals("49", saved.get("price").getAsString());
        assertEquals("59", saved.get("maxPrice").getAsString());
        assertEquals(7, saved.get("stock").getAsInt());
        assertEquals("[" + colour + "]", saved.getAsJsonArray("propertyIds").toString());
        formController.destroy();

        // edited again: the saved values come ticked, the saved prices come back, and a changed one is saved
        ActivityController<CreateGoodsActivity> againController = Robolectric.buildActivity(CreateGoodsActivity.class, edit).setup();
        CreateGoodsActivity again = againController.get();
        // The spec type text changing shows the saved multi-spec goods has loaded into the form.
        waitFor(() -> "多规格属性".equals(((TextView) again.findViewById(R.id.tv_spec_type)).getText().toString()));
        click(again.findViewById(R.id.ll_spec));
        ActivityController<SpecSetActivity> specAgainController =
                Robolectric.buildActivity(SpecSetActivity.class, shadowOf(again).getNextStartedActivityForResult().intent).setup();
        SpecSetActivity specAgain = specAgainController.get();
        RecyclerView ticked = specAgain.findViewById(R.id.lv_content1);
        // The adapter can still be unset while the saved specs load, hence the null check before
        // counting.
        waitFor(() -> ticked.getAdapter() != null && ticked.getAdapter().getItemCount() == 2);
        assertTrue(((CheckBox) row(ticked, 0).findViewById(R.id.cb_food)).isChecked());
        assertTrue(((CheckBox) row(ticked, 1).findViewById(R.id.cb_food)).isChecked());
        click(specAgain.findViewById(R.id.tv_price_set));
        ActivityController<SpecPriceSetActivity> pricesAgainController = Robolectric.buildActivity(SpecPriceSetActivity.class,
                shadowOf(specAgain).getNextStartedActivityForResult().intent).setup();
        specAgainController.pause().stop();
        RecyclerView savedSkus = pricesAgainController.get().findViewById(R.id.lv_spec);
        EditText firstPrice = row(savedSkus, 0).findViewById(R.id.et_price);
        EditText secondPrice = row(savedSkus, 1).findViewById(R.id.et_price);
        // The saved prices come back as 49 then 59 in the two rows.
        assertEquals("49 59", firstPrice.getText() + " " + secondPrice.getText());
        // Changing 49 to 69 leaves prices 69 and 59, so the save must give maxPrice 69 and price
        // 59, the new lowest.
        firstPrice.setText("69");
        click(pricesAgainController.get().findViewById(R.id.tv_other));
        pricesAgainController.pause();
        specAgainController.restart().resume();
        pricesAgainController.stop().destroy();
        click(specAgain.findViewById(R.id.tv_other));
        specAgainController.pause().stop().destroy();
        click(again.findViewById(R.id.btn_send));
        waitFor(() -> "69".equals(goods.goods(id).get("maxPrice").getAsString()));
        assertEquals("59", goods.goods(id).get("price").getAsString());
        againController.destroy();
    }

    /** Whether a field's middle lies within its header's width across the screen. */
    private static boolean under(View field, View header) {
        int[] fieldAt = new int[2];
        int[] headerAt = new int[2];
        field.getLocationInWindow(fieldAt);
        header.getLocationInWindow(headerAt);
        // Each view's middle is its window x plus half its width, and the field is under the
        // header when the middles differ by less than half the header's width. Example: a header
        // at x 100, width 80 (middle 140), and a field at x 110, width 40 (middle 130), differ by
        // 10, less than 40, so true. Half widths are integer divisions, rounded down.
        return Math.abs(fieldAt[0] + field.getWidth() / 2 - headerAt[0] - header.getWidth() / 2) < header.getWidth() / 2;
    }
}
