/*
 * Tests the technician settings screen, the add and edit screen, and its works-picture and
 * service-price sub-screens, checking the results in TechnicianEndpoints. Sub-screens are built by
 * hand from the intent the parent started; the works result is handed back through receiveResult.
 * Technicians are kept in a map keyed by id, and the reorder checks compare that map's key order.
 */
package com.lansavio.tiesimerchant.technician;

import static com.lansavio.tiesimerchant.bespeak.Ui.click;
import static com.lansavio.tiesimerchant.bespeak.Ui.confirm;
import static com.lansavio.tiesimerchant.bespeak.Ui.dialog;
import static com.lansavio.tiesimerchant.bespeak.Ui.pickAndCrop;
import static com.lansavio.tiesimerchant.bespeak.Ui.pickPicture;
import static com.lansavio.tiesimerchant.bespeak.Ui.picturePrefs;
import static com.lansavio.tiesimerchant.bespeak.Ui.row;
import static com.lansavio.tiesimerchant.bespeak.Ui.settle;
import static com.lansavio.tiesimerchant.bespeak.Ui.toast;
import static com.lansavio.tiesimerchant.testutil.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.testutil.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.endpoints.TechnicianEndpoints;

/** The technician switch and title, the list, and adding and editing a technician. */
@RunWith(RobolectricTestRunner.class)
public class TechnicianTest {
    @Rule
    public ServerRule server = new ServerRule();
    private TechnicianEndpoints technicians;

    @Before
    public void signIn() {
        server.signIn();
        picturePrefs(server);
        technicians = server.server().endpoints(TechnicianEndpoints.class);
    }

    @Test
    public void switchIsConfirmedAndTitleRenamed() {
        TechnicianSetActivity screen = Robolectric.buildActivity(TechnicianSetActivity.class).setup().get();
        // settle runs after loading so the switch click is not taken by pending work.
        waitFor(() -> !dialog().isShowing());
        settle();
        Switch open = (Switch) screen.findViewById(R.id.is_open);
        click(open);
        // Turning on asks for confirmation first; the status becomes On only after confirming.
        assertEquals("确定开启技师管理？", ((TextView) dialog().findViewById(R.id.tv_title)).getText().toString());
        confirm();
        waitFor(() -> "On".equals(technicians.status));

        // iv_edit opens a name dialog: an empty name gives a toast, and a valid name updates both
        // the title view and the server.
        click(screen.findViewById(R.id.iv_edit));
        confirm();
        assertEquals("名称不能为空！", toast());
        ((EditText) dialog().findViewById(R.id.et_content)).setText("美容师");
        confirm();
        waitFor(() -> "美容师".equals(((TextView) screen.findViewById(R.id.tv_title)).getText().toString()));
        assertEquals("美容师", technicians.technicianTitle);
    }

    @Test
    public void cancellingTheSwitchOnlyPutsItBack() {
        // With the status preset to On, the switch loads checked, so clicking it asks to turn off.
        technicians.status = "On";
        TechnicianSetActivity screen = Robolectric.buildActivity(TechnicianSetActivity.class).setup().get();
        Switch open = (Switch) screen.findViewById(R.id.is_open);
        waitFor(() -> open.isChecked() && !dialog().isShowing());
        settle();
        click(open);
        assertEquals("确定关闭技师管理？", ((TextView) dialog().findViewById(R.id.tv_title)).getText().toString());
        // Cancelling restores the checked state and closes the dialog, and the server status stays
        // On.
        click(dialog().findViewById(R.id.btn_cancel));
        assertTrue(open.isChecked());
        assertFalse(dialog().isShowing());
        assertEquals("On", technicians.status);
    }

    @Test
    public void listIsReorderedAndOneDeleted() {
        for (String name : new String[]{"张师傅", "刘师傅", "陈师傅"}) {
            // Keys come from the map's size plus one, so the three technicians get ids 1, 2 and 3
            // in order.
            technicians.technicians.put((long) technicians.technicians.size() + 1, technician(name));
        }
        TechnicianSetActivity screen = Robolectric.buildActivity(TechnicianSetActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.lv_technician);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        click(screen.findViewById(R.id.btn_order));
        // Moves row 2 (id 3) to the top and saves, which makes the server's key order 3, 1, 2.
        click(row(list, 2).findViewById(R.id.tv_top));
        click(screen.findViewById(R.id.tv_other));
        waitFor(() -> "保存成功".equals(toast()));
        assertEquals(Arrays.asList(3L, 1L, 2L), new ArrayList<>(technicians.technicians.keySet()));

        // Row 1 now holds id 1; after deleting it, 3 and 2 remain in that order.
        click(row(list, 1).findViewById(R.id.tv_delete));
        confirm();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList(3L, 2L), new ArrayList<>(technicians.technicians.keySet()));
    }

    @Test
    public void technicianIsAddedWithAvatarWorksAndPrices() throws Exception {
        // type 1 opens the screen for adding. Saving before an avatar is chosen stops at a toast.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AddTechnicianActivity.class).putExtra("type", 1);
        ActivityController<AddTechnicianActivity> controller = Robolectric.buildActivity(AddTechnicianActivity.class, start).setup();
        AddTechnicianActivity screen = controller.get();
        click(screen.findViewById(R.id.btn_save));
        assertEquals("请上传头像", toast());

        click(screen.findViewById(R.id.iv_head));
        // The photo popup is reached through the private field named popup, read by reflection.
        PopupWindow popup = (PopupWindow) field(screen, "popup");
        click(popup.getContentView().findViewById(R.id.tv_photo));
        pickAndCrop(screen);
        ((EditText) screen.findViewById(R.id.et_name)).setText("王师傅");
        ((EditText) screen.findViewById(R.id.et_title)).setText("高级技师");
        ((EditText) screen.findViewById(R.id.et_job_year)).setText("6");
        ((EditText) screen.findViewById(R.id.et_taidu)).setText("11");
        // A score of 11 shows the over-10 toast as soon as it is typed, before any save.
        assertEquals("评分不能大于10", toast());
        ((EditText) screen.findViewById(R.id.et_taidu)).setText("9");
        ((EditText) screen.findViewById(R.id.et_xingxiang)).setText("8");
        ((EditText) screen.findViewById(R.id.et_xiaoguo)).setText("10");
        ((EditText) screen.findViewById(R.id.et_desc)).setText("擅长中式推拿");

        click(screen.findViewById(R.id.ll_works));
        // The works screen is built from the requested intent. The first grid cell starts the
        // picture choice, and a grid count of 2 marks the upload as done.
        Intent worksIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        EditWorksActivity works = Robolectric.buildActivity(EditWorksActivity.class, worksIntent).setup().get();
        GridView grid = (GridView) works.findViewById(R.id.gv_img);
        click(grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_img));
        click(works.findViewById(R.id.tv_two));
        pickAndCrop(works);
        waitFor(() -> grid.getAdapter().getCount() == 2);
        click(works.findViewById(R.id.btn_sure));
        // The works screen's result code and intent are handed back to the add screen, which then
        // shows one uploaded picture.
        shadowOf(screen).receiveResult(worksIntent, shadowOf(works).getResultCode(), shadowOf(works).getResultIntent());
        assertEquals("已上传1张", ((TextView) screen.findViewById(R.id.tv_works_status)).getText().toString());

        click(screen.findViewById(R.id.ll_price));
        // The price screen is built from the started intent. After two items are added and saved,
        // the add screen shows two items.
        TechnicianPriceSetActivity prices = Robolectric.buildActivity(TechnicianPriceSetActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        addProject(prices, "全身推拿", "128");
        addProject(prices, "足底按摩", "88");
        click(prices.findViewById(R.id.btn_save));
        assertEquals("2个项目", ((TextView) screen.findViewById(R.id.tv_price_status)).getText().toString());

        // The map starts empty, so the new technician is stored under key 1. The checks cover its
        // name, score, uploaded avatar URL, one work and the second item's name.
        click(screen.findViewById(R.id.btn_save));
        waitFor(screen::isFinishing);
        controller.destroy();
        JsonObject saved = technicians.technicians.get(1L);
        assertEquals("王师傅", saved.get("technicianName").getAsString());
        assertEquals(9, saved.get("attitudeScore").getAsInt());
        assertTrue(saved.get("avatarUrl").getAsString().startsWith(server.server().url() + "/merchant-images/"));
        assertEquals(1, saved.getAsJsonArray("collectionList").size());
        assertEquals("足底按摩", saved.getAsJsonArray("projectList").get(1).getAsJsonObject().get("project").getAsString());
    }

    @Test
    public void editedTechnicianKeepsItsServiceItems() {
        technicians.technicians.put(1L, technician("张师傅"));
        // type 2 with id 1 opens the seeded technician. Loading is complete once its name is
        // shown.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AddTechnicianActivity.class)
                .putExtra("type", 2).putExtra("id", 1L);
        ActivityController<AddTechnicianActivity> controller = Robolectric.buildActivity(AddTechnicianActivity.class, start).setup();
        AddTechnicianActivity screen = controller.get();
        EditText name = (EditText) screen.findViewById(R.id.et_name);
        waitFor(() -> "张师傅".equals(name.getText().toString()));

        click(screen.findViewById(R.id.ll_price));
        TechnicianPriceSetActivity prices = Robolectric.buildActivity(TechnicianPriceSetActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) prices.findViewById(R.id.lv_technician);
        // Changes the first item's price to 99 through its dialog before saving the price screen
        // and renaming.
        click(row(list, 0).findViewById(R.id.tv_update));
        ((EditText) dialog().findViewById(R.id.et_price)).setText("99");
        confirm();
        click(prices.findViewById(R.id.btn_save));

        name.setText("张大师");
        click(screen.findViewById(R.id.btn_save));
        waitFor(screen::isFinishing);
        controller.destroy();
        // The item keeps the id 1 the server gave it, with its price now 99.
        JsonObject project = technicians.technicians.get(1L).getAsJsonArray("projectList").get(0).getAsJsonObject();
        assertEquals("张大师", technicians.technicians.get(1L).get("technicianName").getAsString());
        assertEquals(1, project.get("id").getAsLong());
        assertEquals(99f, project.get("price").getAsFloat(), 0f);
    }

    @Test
    public void anEmptyListOffersNoSaveAndAServiceItemNeedsANameAndAPrice() {
        // Starts the price screen on an empty list, so no save button is shown.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TechnicianPriceSetActivity.class)
                .putExtra("list", "[]");
        TechnicianPriceSetActivity prices = Robolectric.buildActivity(TechnicianPriceSetActivity.class, start).setup().get();
        assertFalse(prices.findViewById(R.id.btn_save).isShown());
        // Confirming with no name, then with "." as the price, each stops at its toast. Nothing is
        // added, and save stays hidden.
        click(prices.findViewById(R.id.btn_add));
        confirm();
        assertEquals("请输入项目名称", toast());
        addProject(prices, "全身推拿", ".");
        assertEquals("请输入项目价格", toast());
        assertEquals(0, ((RecyclerView) prices.findViewById(R.id.lv_technician)).getAdapter().getItemCount());
        assertFalse(prices.findViewById(R.id.btn_save).isShown());
    }

    @Test
    public void worksPictureIsUploadedWithoutCropSizes() throws Exception {
        // Removing cutPic from the preferences makes the upload run without crop sizes. A null
        // picUrls extra gives an empty grid.
        RuntimeEnvironment.getApplication().getSharedPreferences("tiesi_merchant", 0).edit().remove("cutPic").commit();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EditWorksActivity.class);
        EditWorksActivity works = Robolectric.buildActivity(EditWorksActivity.class, start.putExtra("picUrls", (String[]) null)).setup().get();
        GridView grid = (GridView) works.findViewById(R.id.gv_img);
        // Confirming with no picture stops at the at-least-one-picture toast.
        click(works.findViewById(R.id.btn_sure));
        assertEquals("最少上传一张图片", toast());
        click(grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_img));
        click(works.findViewById(R.id.tv_two));
        pickPicture(works);
        waitFor(() -> grid.getAdapter().getCount() == 2);
        // After the plain pick, the grid's first item is the uploaded URL under /merchant-images/.
        assertTrue(((String) grid.getAdapter().getItem(0)).startsWith(server.server().url() + "/merchant-images/"));
    }

    /**
     * Opens the add dialog, fills both fields and confirms. Callers check any rejection toast
     * themselves.
     */
    private static void addProject(TechnicianPriceSetActivity prices, String project, String price) {
        click(prices.findViewById(R.id.btn_add));
        ((EditText) dialog().findViewById(R.id.et_project)).setText(project);
        ((EditText) dialog().findViewById(R.id.et_price)).setText(price);
        confirm();
    }

    /** A technician as AddTechnicianActivity sends it, with one service item the server numbered 1. */
    private JsonObject technician(String name) {
        // The server URL is joined into the JSON text so the picture URLs point at this test's
        // server. The name is added afterwards.
        JsonObject technician = JsonParser.parseString("{\"avatarUrl\":\"" + server.server().url() + "/merchant-images/a.jpg\","
                + "\"title\":\"高级技师\",\"workingYears\":5,\"attitudeScore\":9,\"imageScore\":9,\"techScore\":9,"
                + "\"remark\":\"从业五年\",\"collectionList\":[\"" + server.server().url() + "/merchant-images/w.jpg\"],"
                + "\"projectList\":[{\"id\":1,\"project\":\"全身推拿\",\"price\":128.0}]}").getAsJsonObject();
        technician.addProperty("technicianName", name);
        return technician;
    }

    private static Object field(Activity activity, String name) throws Exception {
        // getDeclaredField only looks at the activity's own class, not its superclasses, and
        // throws NoSuchFieldException when the field is not declared there.
        java.lang.reflect.Field field = activity.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }
}
