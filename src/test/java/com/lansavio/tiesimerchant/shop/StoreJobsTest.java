/*
 * Drives the recharge-rule, banner and store-detail screens under Robolectric, then checks what
 * the screens wrote into StoreEndpoints' recharge and store JSON. setUp signs in before any screen
 * is built so their requests carry a session. Each action that sends a request is followed by
 * waitFor on the server state or on the activity finishing, because the requests complete
 * asynchronously.
 */
package com.lansavio.tiesimerchant.shop;

import static com.lansavio.tiesimerchant.shop.GoodsJobsTest.click;
import static com.lansavio.tiesimerchant.shop.GoodsJobsTest.clickDialog;
import static com.lansavio.tiesimerchant.testutil.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.shop.storageValue.EditStorageValueActivity;
import com.lansavio.tiesimerchant.shop.storageValue.StorageValueSetActivity;
import com.lansavio.tiesimerchant.store.EditStoreActivity;
import com.lansavio.tiesimerchant.store.EditStoreBannerActivity;
import com.lansavio.tiesimerchant.testutil.ServerRule;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.endpoints.StoreEndpoints;

/** Recharge rules, store banners and the store's details. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own ServerRule.
     */
    @Rule
    public ServerRule server = new ServerRule();
    private StoreEndpoints store;

    @Before
    public void setUp() {
        server.signIn();
        // The tests both seed this object's JSON before opening a screen and read it afterwards to
        // see what the app sent.
        store = server.server().endpoints(StoreEndpoints.class);
    }

    @Test
    public void rechargeRulesAreSetAndSwitchedOffAndOnAgain() {
        EditStorageValueActivity edit = Robolectric.buildActivity(EditStorageValueActivity.class).setup().get();
        LinearLayout rows = edit.findViewById(R.id.ll_list);
        // The edit screen holds four rule rows once its data has arrived; waiting for that count
        // keeps edits from landing before loading ends.
        waitFor(() -> rows.getChildCount() == 4);
        // a lone "." is no amount
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_price)).setText(".");
        // With only "." in the first amount, save must stop at the empty-amount toast and leave
        // the screen open.
        click(edit.findViewById(R.id.btn_save));
        assertEquals("充值金额不能为空！", ShadowToast.getTextOfLatestToast());
        // After this click the list holds two rows. The next lines fill them as 100 with 10 given,
        // and 200 with no gift amount.
        click(edit.findViewById(R.id.tv_2));
        assertEquals(2, rows.getChildCount());
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_price)).setText("100");
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_give_price)).setText("10");
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_price)).setText("200");
        click(edit.findViewById(R.id.btn_save));
        // Finishing marks a successful save; the server then holds status On and both rules.
        waitFor(edit::isFinishing);
        assertEquals("On", store.recharge.get("status").getAsString());
        assertEquals(2, store.recharge.getAsJsonArray("ruleList").size());

        // A fresh settings screen reads the two saved rules back from the server.
        StorageValueSetActivity set = Robolectric.buildActivity(StorageValueSetActivity.class).setup().get();
        LinearLayout shown = set.findViewById(R.id.ll_list);
        waitFor(() -> shown.getChildCount() == 2);
        // Turning the switch off first shows a confirmation dialog; the status only becomes Off
        // after btn_ok.
        click(set.findViewById(R.id.is_open));
        assertEquals("关闭后，顾客将不能在店铺中储值",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        clickDialog(R.id.btn_ok);
        waitFor(() -> "Off".equals(store.recharge.get("status").getAsString()));
        waitFor(() -> set.findViewById(R.id.ll_no_open).getVisibility() == View.VISIBLE);
        // Turning back on goes through btn_open on the not-open panel, with no dialog, and then
        // the open panel shows again.
        click(set.findViewById(R.id.btn_open));
        waitFor(() -> "On".equals(store.recharge.get("status").getAsString()));
        waitFor(() -> set.findViewById(R.id.ll_open).getVisibility() == View.VISIBLE);
    }

    @Test
    public void bannersAreShownOneIsRemovedOneUploadedAndSaved() throws Exception {
        // Two banners are seeded before the screen opens, so its second slot rl_2 becomes visible
        // once they load.
        JsonArray banners = new JsonArray();
        banners.add("http://127.0.0.1/b1.jpg");
        banners.add("http://127.0.0.1/b2.jpg");
        store.store.add("bannerList", banners);
        // what login stores for the uploads
        Context app = RuntimeEnvironment.getApplication();
        // Copies the account seed's oss values into preferences under the same names.
        JsonObject seed = server.state().seed("account");
        for (String name : new String[]{"aliStsService", "aliBucket", "aliEndPoint"}) {
            PreferencesUtil.putString(app, name, seed.getAsJsonObject("oss").get(name).getAsString());
        }
        // toString keeps cutPic in its JSON form rather than reading it as a plain string.
        PreferencesUtil.putString(app, "cutPic", seed.get("cutPic").toString());
        EditStoreBannerActivity activity = Robolectric.buildActivity(EditStoreBannerActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.rl_2).getVisibility() == View.VISIBLE);
        // Deleting the first banner leaves one, so the second slot hides.
        click(activity.findViewById(R.id.iv_delete_1));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_2).getVisibility());

        // a new banner: the album, the system crop (played here: it writes the cropped JPEG), the upload
        click(activity.findViewById(R.id.ll_add));
        // tv_two chooses the album. The test answers the album request with a content URI, and the
        // screen then starts the crop request checked below.
        click(activity.findViewById(R.id.tv_two));
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/2")));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(750, crop.intent.getIntExtra("outputX", 0));
        // The crop's output file comes from EXTRA_OUTPUT. Since no crop app runs, the test writes
        // a 750x360 JPEG there itself, creating the parent folders first.
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        cropped.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(750, 360, BufferedImage.TYPE_INT_RGB), "jpg", cropped);
        // The finally block removes the written file even if the upload wait below fails.
        try {
            shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
            // rl_2 reappears once the cropped picture has been uploaded and added as the second
            // banner.
            waitFor(() -> activity.findViewById(R.id.rl_2).getVisibility() == View.VISIBLE);
        } finally {
            cropped.delete();
        }
        click(activity.findViewById(R.id.btn_save));
        waitFor(activity::isFinishing);
        // The saved order is the kept b2 first, then the uploaded picture, whose URL lies under
        // the server's /merchant-images/ path.
        JsonArray saved = store.store.getAsJsonArray("bannerList");
        assertEquals(2, saved.size());
        assertEquals("http://127.0.0.1/b2.jpg", saved.get(0).getAsString());
        assertTrue(saved.get(1).getAsString().startsWith(server.server().url() + "/merchant-images/"));
    }

    @Test
    public void storeDetailsAreSavedWithCoordinatesAndShownAgain() {
        EditStoreActivity activity = Robolectric.buildActivity(EditStoreActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.et_name);
        // The seeded store name appearing in the field shows that loading has finished.
        waitFor(() -> "湖畔小馆".equals(name.getText().toString()));
        // An empty name stops the save with a toast before any request.
        name.setText("");
        click(activity.findViewById(R.id.btn_save));
        assertEquals("请填写店铺名称", ShadowToast.getTextOfLatestToast());
        name.setText("湖畔小馆二店");
        ((EditText) activity.findViewById(R.id.et_address)).setText("北京市朝阳区建国路88号");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("010-88886666");
        ((EditText) activity.findViewById(R.id.et_hours)).setText("09:00-21:00");
        click(activity.findViewById(R.id.btn_save));
        waitFor(activity::isFinishing);
        assertEquals("湖畔小馆二店", store.store.get("merchantName").getAsString());
        // Only the first five characters of the saved longitude are compared, so later digits may
        // vary.
        assertEquals("116.4", store.store.get("longitude").getAsString().substring(0, 5));

        // A second screen instance loads from the server again, proving that the phone and hours
        // were saved.
        EditStoreActivity again = Robolectric.buildActivity(EditStoreActivity.class).setup().get();
        waitFor(() -> "010-88886666".equals(((EditText) again.findViewById(R.id.et_phone)).getText().toString()));
        assertEquals("09:00-21:00", ((EditText) again.findViewById(R.id.et_hours)).getText().toString());
    }
}
