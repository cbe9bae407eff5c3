/*
 * Walks the merchant onboarding screens against the signed-in test server: basic data,
 * qualifications with camera photos uploaded to OSS, the bank account, the result page, and the
 * three-tab pager of MyAptitudeActivity. Each test seeds parts of the account object returned by
 * signIn through MerchantEndpoints.part before it opens a screen, and afterwards reads the same
 * parts to see what the app sent. Screens are opened through open, which records each controller
 * so that close can pause, stop and destroy them newest first. click idles the main looper before
 * every tap, and nextStarted advances looper time until the app starts its next activity.
 */
package com.lansavio.tiesimerchant.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.main.MainActivity;
import com.lansavio.tiesimerchant.module.JsonBean;
import com.lansavio.tiesimerchant.testutil.ServerRule;
import com.lansavio.tiesimerchant.testutil.Wait;
import com.lansavio.tiesimerchant.utils.GetJsonDataUtil;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;
import com.lansavio.tiesimerchant.welcome.WelcomeActivity;
import com.contrarywind.view.WheelView;

import org.junit.After;
import org.junit.Before;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.endpoints.MerchantEndpoints;
import stubserver.endpoints.OssEndpoints;

/**
 * Onboarding: basic data, qualifications with their pictures, the bank account, the result page, and
 * "my qualifications" reached from a rejection's tip.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    @Rule
    public ServerRule server = new ServerRule();

    private Application app;
    private JsonObject account;
    private MerchantEndpoints merchant;
    /**
     * Controllers of every activity opened in the test, kept newest first so that teardown runs in
     * the reverse order of opening.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The folder the camera intent pointed at, kept so close can remove it when a test stops
     * before photo has deleted it.
     */
    private File photoDir;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        account = server.signIn();
        // Every test starts on the apply route; tests that need rejection, review or the index
        // route change or check pageRoute themselves.
        account.addProperty("pageRoute", "apply");
        merchant = server.server().endpoints(MerchantEndpoints.class);
    }

    @After
    public void close() {
        // Pending main-looper work is run first, so queued callbacks finish before the activities
        // they touch are destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // photo removes the folder itself when it succeeds, so this cleanup only has work to do
        // after a test stopped partway through a photo.
        if (photoDir != null && photoDir.isDirectory()) {
            for (File photo : photoDir.listFiles()) {
                photo.delete();
            }
            photoDir.delete();
        }
    }

    @Test
    public void basicDataIsSavedAndLeadsToQualifications() {
        Activity screen = open(BasicDataActivity.class, null);
        // The trade field is filled from the server's data, so waiting for its text shows the
        // screen has loaded before any field is edited.
        Wait.waitFor(() -> "餐饮美食".equals(text(screen, R.id.et_trade)));
        EditText name = (EditText) screen.findViewById(R.id.et_name);
        // An empty merchant name is caught by the screen itself: a toast appears and no next
        // activity starts.
        name.setText("");
        click(screen.findViewById(R.id.btn_next));
        assertEquals("请填写商户名称", ShadowToast.getTextOfLatestToast());

        name.setText("湖畔小馆二店");
        // Each choose call opens the screen's two-option sheet; tv_one is the first option and
        // tv_two the second, so main type takes the first, company type the second and pay the
        // first.
        choose(screen, R.id.et_main_type, R.id.tv_one);
        choose(screen, R.id.et_type, R.id.tv_two);
        choose(screen, R.id.et_pay, R.id.tv_one);
        assertEquals("个体工商户", text(screen, R.id.et_type));
        click(screen.findViewById(R.id.btn_next));

        // The next screen starting shows the save went through; the server then holds the first
        // main-type option as Enterprise, the second company-type option as Individual, and pay
        // turned on.
        assertEquals(QualificationSubmissionActivity.class.getName(), nextStarted().getComponent().getClassName());
        JsonObject base = merchant.part(account, "base");
        assertEquals("Enterprise", base.get("merchantEntity").getAsString());
        assertEquals("Individual", base.get("companyType").getAsString());
        assertEquals("湖畔小馆二店", account.get("merchantName").getAsString());
        assertTrue(account.get("openPay").getAsBoolean());
    }

    @Test
    public void qualificationPicturesAreUploadedAndSent() throws Exception {
        for (String name : new String[]{"aliStsService", "aliBucket", "aliEndPoint"}) {
            // The OSS settings seeded on the server are copied into preferences under the same
            // names, where the upload code reads them.
            PreferencesUtil.putString(app, name, server.state().seed("account").getAsJsonObject("oss").get(name).getAsString());
        }
        // ID-card URLs already on the server mean only the licence and permit pictures still need
        // photos in this test.
        JsonObject earlier = merchant.part(account, "qualification");
        earlier.addProperty("idCardOneUrl", server.server().url() + "/merchant-images/front.jpg");
        earlier.addProperty("idCardTwoUrl", server.server().url() + "/merchant-images/back.jpg");
        Activity screen = open(QualificationSubmissionActivity.class, null);
        // The permit row becomes visible once the loaded data has been applied, so the typing
        // below starts only after that.
        Wait.waitFor(() -> screen.findViewById(R.id.ll_permit).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.et_num)).setText("330106199001011234");
        ((EditText) screen.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) screen.findViewById(R.id.et_business_name)).setText("湖畔餐饮有限公司");
        ((EditText) screen.findViewById(R.id.et_register_num)).setText("91330106MA2XXXXX1A");
        // The ID-card front marker shows from the loaded URL alone, with no photo taken for it.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_positive).getVisibility());
        photo(screen, R.id.iv_license, R.id.tv_license);
        click(screen.findViewById(R.id.btn_next));
        // With the licence but no permit, submitting stops with the permit toast and nothing is
        // sent.
        assertEquals("请上传许可证", ShadowToast.getTextOfLatestToast());

        photo(screen, R.id.iv_permit, R.id.tv_permit);
        click(screen.findViewById(R.id.btn_next));
        assertEquals(AccountSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        JsonObject sent = merchant.part(account, "qualification");
        assertEquals("王小明", sent.get("idCardName").getAsString());
        // Uploaded pictures are addressed under this prefix, so removing it leaves the object key
        // to look up in the OSS endpoints.
        String prefix = server.server().url() + "/merchant-images/";
        // The front URL is sent unchanged, because no new photo was taken for it.
        assertEquals(server.server().url() + "/merchant-images/front.jpg", sent.get("idCardOneUrl").getAsString());
        for (String url : new String[]{"licenceUrl", "hygienicUrl"}) {
            String key = sent.get(url).getAsString().substring(prefix.length());
            assertNotNull(server.server().endpoints(OssEndpoints.class).object("merchant-images", key));
        }
    }

    @Test
    public void bankAccountWithTypeAndCityIsSent() {
        // A Company merchant, so the account type starts as the corporate account and the holder
        // name as the licence name.
        merchant.part(account, "base").addProperty("companyType", "Company");
        merchant.part(account, "qualification").addProperty("idCardName", "王小明");
        merchant.part(account, "qualification").addProperty("licenceName", "湖畔餐饮有限公司");
        Activity screen = open(AccountSettingActivity.class, null);
        Wait.waitFor(() -> "湖畔餐饮有限公司".equals(text(screen, R.id.et_name)));
        assertEquals("对公账户", text(screen, R.id.et_type));

        // Switching to the first option, the legal-person account, replaces the holder name with
        // the ID-card name.
        choose(screen, R.id.et_type, R.id.tv_one);
        assertEquals("法人账户", text(screen, R.id.et_type));
        assertEquals("王小明", text(screen, R.id.et_name));
        ((EditText) screen.findViewById(R.id.et_bank)).setText("招商银行");
        ((EditText) screen.findViewById(R.id.et_branch)).setText("杭州西湖支行");
        ((EditText) screen.findViewById(R.id.et_account)).setText("6225880012345678");
        click(screen.findViewById(R.id.et_city));
        // The province is picked by name and its first city by index; the field then shows the two
        // names joined by a dash.
        pickCity("浙江省", 0);
        assertEquals("浙江省-杭州市", text(screen, R.id.et_city));
        click(screen.findViewById(R.id.btn_next));

        Intent next = nextStarted();
        assertEquals(SubmitSuccessActivity.class.getName(), next.getComponent().getClassName());
        // type 0 asks the result page for its under-review form, which resultPageLeadsIntoTheApp
        // checks.
        assertEquals(0, next.getIntExtra("type", -1));
        JsonObject bank = merchant.part(account, "bank");
        assertEquals("PrivateAccount", bank.get("bankCardType").getAsString());
        assertEquals("王小明", bank.get("bankCardName").getAsString());
        // The province and city are sent as numeric region ids taken from the city data, not as
        // their names.
        assertEquals(330000, bank.get("bankProvinceId").getAsInt());
        assertEquals(330100, bank.get("bankCityId").getAsInt());
        // Submitting the bank part moves the account onto the audit route.
        assertEquals("audit", account.get("pageRoute").getAsString());
    }

    @Test
    public void resultPageLeadsIntoTheApp() {
        // An earlier onboarding screen is left open so the test can check that leaving the result
        // page finishes it as well.
        Activity earlier = open(AccountSettingActivity.class, null);
        Intent intent = new Intent(app, SubmitSuccessActivity.class).putExtra("type", 0);
        Activity result = open(SubmitSuccessActivity.class, intent);
        assertEquals("审核中", text(result, R.id.tv_toolbar_title));
        assertEquals("您的资质材料已提交", text(result, R.id.tv_tip_1));
        assertEquals("平台将在 1-3个工作日 内完成审核，请耐心等待", text(result, R.id.tv_tip_2));
        // In the under-review form only btn_sure is in use; btn_ok is hidden but still takes up
        // its space.
        assertEquals(View.INVISIBLE, result.findViewById(R.id.btn_ok).getVisibility());
        click(result.findViewById(R.id.btn_sure));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Both the earlier onboarding screen and the result page are finishing once MainActivity
        // has started.
        assertTrue(earlier.isFinishing());
        assertTrue(result.isFinishing());

        // type 1 gives the success form, whose button leads on to binding the mini-program and
        // passes the type along.
        result = open(SubmitSuccessActivity.class, new Intent(app, SubmitSuccessActivity.class).putExtra("type", 1));
        assertEquals("设置成功", text(result, R.id.tv_toolbar_title));
        click(result.findViewById(R.id.btn_sure));
        Intent next = nextStarted();
        assertEquals(BindingAppletActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", -1));
    }

    /** A rejected merchant: the start shows the reason; its button opens the three editable parts in turn. */
    @Test
    public void rejectTipOpensMyQualificationsToEditThem() {
        // The reject route together with a message makes the main screen show the rejection tip.
        account.addProperty("pageRoute", "reject");
        account.addProperty("rejectMsg", "营业执照照片不清晰，请重新上传");
        JsonObject qualification = merchant.part(account, "qualification");
        qualification.addProperty("idCardNo", "330106199001011234");
        qualification.addProperty("idCardName", "王小明");
        qualification.addProperty("licenceName", "湖畔餐饮有限公司");
        qualification.addProperty("licenceNo", "91330106MA2XXXXX1A");
        // Every picture URL is filled, so the qualification page is complete without any upload.
        for (String url : new String[]{"idCardOneUrl", "idCardTwoUrl", "licenceUrl", "hygienicUrl"}) {
            qualification.addProperty(url, server.server().url() + "/merchant-images/" + url + ".jpg");
        }
        JsonObject bank = merchant.part(account, "bank");
        bank.addProperty("bankProvinceId", 330000);
        bank.addProperty("bankCityId", 330100);
        bank.addProperty("bankName", "招商银行");
        bank.addProperty("bankBranch", "杭州西湖支行");
        bank.addProperty("bankCardNo", "6225880012345678");
        // Granted beforehand, so the welcome screen's permission check passes without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);

        // The welcome screen hands over after its delay; nextStarted runs the looper until that
        // intent appears, and MainActivity is built from it.
        open(WelcomeActivity.class, null);
        Activity main = open(MainActivity.class, nextStarted());
        Wait.waitFor(() -> main.findViewById(R.id.rl_tip).getVisibility() == View.VISIBLE);
        assertEquals("营业执照照片不清晰，请重新上传", text(main, R.id.tv_result));
        click(main.findViewById(R.id.btn_ok));
        Intent next = nextStarted();
        // The tip's button opens my qualifications with editing turned on.
        assertTrue(next.getBooleanExtra("is_edit", false));

        FragmentActivity aptitude = (FragmentActivity) open(MyAptitudeActivity.class, next);
        // page waits until the pager has created the fragment and its view before anything in it
        // is read.
        View basic = page(aptitude, BasicDataFragment.class);
        // et_main_type shows the loaded entity, which means the basic page's data has arrived
        // before its next button is tapped.
        Wait.waitFor(() -> "企业".equals(text(basic, R.id.et_main_type)));
        click(basic.findViewById(R.id.btn_next));
        View papers = page(aptitude, QualificationSubmissionFragment.class);
        // line_2 marks the second tab, and the pager being on item 1 confirms that next moved the
        // pager on.
        Wait.waitFor(() -> aptitude.findViewById(R.id.line_2).getVisibility() == View.VISIBLE);
        assertEquals(1, ((android.support.v4.view.ViewPager) aptitude.findViewById(R.id.vp_content)).getCurrentItem());
        // The ID-card name appearing shows the qualification page has been filled from the server
        // before next is tapped.
        Wait.waitFor(() -> "王小明".equals(text(papers, R.id.et_name)));
        click(papers.findViewById(R.id.btn_next));
        View bankPage = page(aptitude, AccountSettingFragment.class);
        // The city text is built from the bank part's province and city ids, so it appears only
        // after the bank data has loaded.
        Wait.waitFor(() -> aptitude.findViewById(R.id.line_3).getVisibility() == View.VISIBLE
                && "浙江省-杭州市".equals(text(bankPage, R.id.et_city)));
        assertEquals("对公账户", text(bankPage, R.id.et_type));
        // The same two taps as choose, done here on the fragment's view because choose looks views
        // up on an Activity.
        click(bankPage.findViewById(R.id.et_type));
        click(bankPage.findViewById(R.id.tv_one));
        assertEquals("法人账户", text(bankPage, R.id.et_type));
        click(bankPage.findViewById(R.id.btn_next));
        // On the last page, next submits and opens the result page; the server then stores the new
        // account type, returns to audit and empties the rejection message.
        assertEquals(SubmitSuccessActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("PrivateAccount", merchant.part(account, "bank").get("bankCardType").getAsString());
        assertEquals("audit", account.get("pageRoute").getAsString());
        assertEquals("", account.get("rejectMsg").getAsString());
    }

    /** As the mine tab opens it for a merchant under review: the three parts to look at, tab by tab, not to edit. */
    @Test
    public void myQualificationsReadOnly() {
        merchant.part(account, "bank").addProperty("bankName", "招商银行");
        // Opened read-only: is_edit false, with openPay true so that the bank tab is offered.
        Intent intent = new Intent(app, MyAptitudeActivity.class).putExtra("openPay", true).putExtra("is_edit", false);
        FragmentActivity aptitude = (FragmentActivity) open(MyAptitudeActivity.class, intent);
        View basic = page(aptitude, BasicDataFragment.class);
        // With editing off, the next buttons are hidden.
        assertEquals(View.GONE, basic.findViewById(R.id.btn_next).getVisibility());
        // Tapping the bank tab jumps straight to the third page.
        click(aptitude.findViewById(R.id.ll_bank));
        View bankPage = page(aptitude, AccountSettingFragment.class);
        Wait.waitFor(() -> "招商银行".equals(text(bankPage, R.id.et_bank)));
        assertEquals(View.VISIBLE, aptitude.findViewById(R.id.line_3).getVisibility());
        assertEquals(View.GONE, bankPage.findViewById(R.id.btn_next).getVisibility());
        // Fields are disabled, and tapping the account type opens no sheet.
        assertFalse(bankPage.findViewById(R.id.et_bank).isEnabled());
        click(bankPage.findViewById(R.id.et_type));
        assertEquals(View.GONE, bankPage.findViewById(R.id.ll_dialog).getVisibility());
    }

    /** Rules: a personal merchant ends at the result page; the server wants a bank city; an individual business's type is locked. */
    @Test
    public void personalEndsOnboardingAndBankCityAndIndividualRules() {
        Activity screen = open(BasicDataActivity.class, null);
        Wait.waitFor(() -> "餐饮美食".equals(text(screen, R.id.et_trade)));
        // Choosing the second main type hides the pay section, and next then goes straight to the
        // result page with type 1 and the index route, skipping qualifications and bank.
        choose(screen, R.id.et_main_type, R.id.tv_two);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_pay).getVisibility());
        click(screen.findViewById(R.id.btn_next));
        Intent next = nextStarted();
        assertEquals(SubmitSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", -1));
        assertEquals("index", account.get("pageRoute").getAsString());

        // An Individual company type fixes the account type to the legal-person account and
        // disables both the row and the field.
        merchant.part(account, "base").addProperty("companyType", "Individual");
        Activity bank = open(AccountSettingActivity.class, null);
        Wait.waitFor(() -> "法人账户".equals(text(bank, R.id.et_type)));
        assertFalse(bank.findViewById(R.id.ll_type).isEnabled());
        assertFalse(bank.findViewById(R.id.et_type).isEnabled());
        ((EditText) bank.findViewById(R.id.et_bank)).setText("招商银行");
        ((EditText) bank.findViewById(R.id.et_branch)).setText("杭州西湖支行");
        ((EditText) bank.findViewById(R.id.et_account)).setText("6225880012345678");
        ((EditText) bank.findViewById(R.id.et_name)).setText("王小明");
        click(bank.findViewById(R.id.btn_next));
        // The server refuses a bank account without a city, so the toast arrives only after the
        // request; nothing is stored, as the missing bankCardNo shows.
        Wait.waitFor(() -> "请选择开户行所在地".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(merchant.part(account, "bank").has("bankCardNo"));
    }

    /** Taps a view once the main looper has run (ButterKnife's click debouncing re-arms there). */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private Activity open(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> controller = intent == null
                ? Robolectric.buildActivity(type).setup() : Robolectric.buildActivity(type, intent).setup();
        // Added at the front so that close destroys the newest screen first.
        opened.add(0, controller);
        return controller.get();
    }

    /** Taps a field, then an option of the screen's two-option sheet. */
    private static void choose(Activity screen, int field, int option) {
        click(screen.findViewById(field));
        // The option sheet is a layout inside the screen (ll_dialog), not a Dialog, so its options
        // are found on the activity itself.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_dialog).getVisibility());
        click(screen.findViewById(option));
    }

    /** Plays the camera app for a picture slot and waits until the upload marks the slot. */
    private void photo(Activity screen, int slot, int marker) throws Exception {
        click(screen.findViewById(slot));
        click(screen.findViewById(R.id.tv_one));
        // The app starts the camera for a result; Robolectric captures that intent, and its output
        // Uri says where the app expects the picture.
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File file = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photoDir = file.getParentFile();
        photoDir.mkdirs();
        // A small JPEG is written where the app expects the photo, and RESULT_OK is then delivered
        // to the screen as a camera would deliver it.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The marker view turns visible once the upload has finished.
        Wait.waitFor(() -> screen.findViewById(marker).getVisibility() == View.VISIBLE);
        // With no photo folder, the next camera start does not ask MediaStore (absent here) to scan the file.
        file.delete();
        photoDir.delete();
    }

    private void pickCity(String province, int city) {
        // Parses the same province.json the picker uses, because the wheels are driven by position
        // and the province's index has to be found first.
        ArrayList<JsonBean> provinces = new GetJsonDataUtil().parseData(new GetJsonDataUtil().getJson(app, "province.json"));
        int index = 0;
        // A province name that is not in the list makes the loop run past the end and throw.
        while (!province.equals(provinces.get(index).getPickerViewText())) {
            index++;
        }
        Dialog picker = ShadowDialog.getLatestDialog();
        // The wheels and the submit button are found by tag inside the picker dialog's window.
        View root = picker.getWindow().getDecorView();
        ((WheelView) root.findViewWithTag("options1")).performItemClick(null, index, index);
        ((WheelView) root.findViewWithTag("options2")).performItemClick(null, city, city);
        click(root.findViewWithTag("submit"));
    }

    /** The view of the pager's page showing the fragment of that type. */
    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // Right after a tab changes, the fragment or its view may not exist yet, so the helper
        // waits for both.
        Wait.waitFor(() -> find(activity, type) != null);
        return find(activity, type).getView();
    }

    private static Fragment find(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only a fragment that has a view counts, because the caller reads from that view.
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the looper (the splash waits a second) and the io threads until the app starts one of its activities. */
    private Intent nextStarted() {
        // Polls for up to ten seconds. Each round moves looper time on by 100 ms so that delayed
        // posts such as the splash wait fire, then sleeps 20 ms so background threads can finish.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            // Reading an intent removes it; one without a component is dropped and the wait goes
            // on.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no activity started within 10 s");
    }
}
