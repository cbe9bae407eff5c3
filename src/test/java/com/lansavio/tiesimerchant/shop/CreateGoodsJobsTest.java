package com.lansavio.tiesimerchant.shop;

import static com.lansavio.tiesimerchant.shop.GoodsJobsTest.click;
import static com.lansavio.tiesimerchant.shop.GoodsJobsTest.row;
import static com.lansavio.tiesimerchant.testutil.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.shop.shopManagement.CreateGoodsActivity;
import com.lansavio.tiesimerchant.shop.shopManagement.EditFoodBriefActivity;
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

/** Issue 21: the goods form, adding and editing. */
@RunWith(RobolectricTestRunner.class)
public class CreateGoodsJobsTest {
    @Rule
    public ServerRule server = new ServerRule();
    private GoodsEndpoints goods;

    @Before
    public void setUp() {
        server.signIn();
        goods = server.server().endpoints(GoodsEndpoints.class);
        // the crop sizes login stores
        Context app = RuntimeEnvironment.getApplication();
        PreferencesUtil.putString(app, "cutPic", server.state().seed("account").get("cutPic").toString());
    }

    @Test
    public void goodsAreAddedThroughTheFormAndEdited() {
        long drinks = ShopData.category(goods, "饮品");
        Intent intent = new Intent().putExtra("type", 1);
        ActivityController<CreateGoodsActivity> controller = Robolectric.buildActivity(CreateGoodsActivity.class, intent).setup();
        CreateGoodsActivity form = controller.get();
        click(form.findViewById(R.id.btn_send));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        // goods type
        click(form.findViewById(R.id.ll_type));
        RecyclerView types = form.findViewById(R.id.lv_type);
        waitFor(() -> types.getAdapter().getItemCount() == 3);
        row(types, 0).performClick();
        click(form.findViewById(R.id.tv_submit));
        // picture: the album, then the crop, which answers the uploaded picture's address
        click(form.findViewById(R.id.iv_food));
        click(form.findViewById(R.id.tv_one));
        ShadowActivity.IntentForResult album = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        ShadowActivity.IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.kevin.crop.OutputUri", "http://127.0.0.1/merchant-images/tea.jpg"));
        ((EditText) form.findViewById(R.id.et_name)).setText("珍珠奶茶");
        ((EditText) form.findViewById(R.id.et_price)).setText("12.5");
        ((EditText) form.findViewById(R.id.et_num)).setText("20");
        // description
        click(form.findViewById(R.id.ll_desc));
        ShadowActivity.IntentForResult desc = shadowOf(form).getNextStartedActivityForResult();
        EditFoodBriefActivity brief = Robolectric.buildActivity(EditFoodBriefActivity.class, desc.intent).setup().get();
        ((EditText) brief.findViewById(R.id.et_brief)).setText("香浓顺滑");
        click(brief.findViewById(R.id.btn_sure));
        shadowOf(form).receiveResult(desc.intent, shadowOf(brief).getResultCode(), shadowOf(brief).getResultIntent());
        click(form.findViewById(R.id.btn_send));
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        // category
        click(form.findViewById(R.id.ll_classify));
        RecyclerView categories = form.findViewById(R.id.lv_classify);
        waitFor(() -> categories.getAdapter().getItemCount() == 1);
        row(categories, 0).performClick();
        click(form.findViewById(R.id.tv_sure));
        click(form.findViewById(R.id.btn_send));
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
        Intent edit = new Intent().putExtra("type", 2).putExtra("goodsId", id);
        ActivityController<CreateGoodsActivity> editing = Robolectric.buildActivity(CreateGoodsActivity.class, edit).setup();
        CreateGoodsActivity editForm = editing.get();
        EditText name = editForm.findViewById(R.id.et_name);
        waitFor(() -> "珍珠奶茶".equals(name.getText().toString()));
        name.setText("椰果奶茶");
        click(editForm.findViewById(R.id.btn_send));
        waitFor(editForm::isFinishing);
        assertEquals("椰果奶茶", goods.goods(id).get("goodsName").getAsString());
        assertEquals("12.5", goods.goods(id).get("price").getAsString());
        editing.destroy();
    }
}
