/*
 * Robolectric tests of the account screens, run against the fake server of ServerRule. Each test
 * edits the server's seeded state through the JsonObjects it hands out, drives the activities by
 * filling views and clicking, then checks the activity the app starts next, toasts, dialogs,
 * stored preferences and the JPush alias. Because those JsonObjects are the server's own state,
 * the tests also read changes back from them, such as a new password.
 */
package com.lansavio.tiesimerchant;

import static com.lansavio.tiesimerchant.Steps.click;
import static com.lansavio.tiesimerchant.Steps.inDialog;
import static com.lansavio.tiesimerchant.Steps.nextStarted;
import static com.lansavio.tiesimerchant.Steps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lansavio.tiesimerchant.config.Constant;
import com.lansavio.tiesimerchant.main.MainActivity;
import com.lansavio.tiesimerchant.my.BasicDataActivity;
import com.lansavio.tiesimerchant.my.ChangePasswordActivity;
import com.lansavio.tiesimerchant.my.ContactUsActivity;
import com.lansavio.tiesimerchant.my.LoginActivity;
import com.lansavio.tiesimerchant.my.SettingActivity;
import com.lansavio.tiesimerchant.service.DownLoadService;
import com.lansavio.tiesimerchant.testutil.ServerRule;
import com.lansavio.tiesimerchant.testutil.Wait;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;
import com.lansavio.tiesimerchant.welcome.WelcomeActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Sign-in and its routes, passwords, log-out, the update prompt and download, contact us, leaving. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public ServerRule server = new ServerRule();

    private Application app;
    private JsonObject account;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The seeded account for this mobile; tests change its fields before signing in to pick
        // the route the sign-in takes.
        account = server.state().accountByMobile("13800138000");
    }

    @Test
    public void signInShowsPasswordAndLandsRejectedMerchantOnMainWithTip() {
        // Marks the account as rejected with a reason, which the main screen must show after
        // sign-in.
        account.addProperty("pageRoute", "reject");
        account.addProperty("rejectMsg", "营业执照照片不清晰");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        EditText password = login.findViewById(R.id.et_password);
        password.setText("abc12345");
        // Login stays disabled while the account field is empty, even with a password typed.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        // The eye icon clears the transformation so the password shows, and a second tap masks it
        // again.
        click(login.findViewById(R.id.iv_show));
        assertNull(password.getTransformationMethod());
        click(login.findViewById(R.id.iv_show));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        ((EditText) login.findViewById(R.id.et_account)).setText("13800138000");
        click(login.findViewById(R.id.btn_login));
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), started(next));
        // Sign-in must register the push alias and store the login flag and merchant type in
        // preferences.
        assertEquals("10001", JPushInterface.getAlias());
        assertTrue(PreferencesUtil.getBoolean(app, "is_login", false));
        assertEquals("1", PreferencesUtil.getString(app, "merchant_type", ""));
        controller.pause().stop().destroy();

        // MainActivity is built from the very intent login started, so extras passed by login
        // reach it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        assertTrue(main.get().findViewById(R.id.rl_tip).isShown());
        assertEquals("营业执照照片不清晰", ((TextView) main.get().findViewById(R.id.tv_result)).getText().toString());
        main.pause().stop().destroy();
    }

    @Test
    public void firstLoginSetsFirstPasswordThenApplyRouteOpensBasicData() {
        // A first login must send the user to set a password before anything else.
        account.addProperty("firstLogin", true);
        Intent change = signIn("abc12345");
        assertEquals(ChangePasswordActivity.class.getName(), started(change));
        ActivityController<ChangePasswordActivity> controller = Robolectric.buildActivity(ChangePasswordActivity.class, change).setup();
        ChangePasswordActivity activity = controller.get();
        // The first-password screen hides the old-password field, so setPasswords is given null
        // for it.
        assertFalse(activity.findViewById(R.id.et_old_password).isShown());
        // Eight letters with no digit are refused with a toast, while "abcd1234" passes.
        setPasswords(activity, null, "abcdefgh", "abcdefgh");
        assertEquals("密码不符合规则，请重新输入", ShadowToast.getTextOfLatestToast());
        setPasswords(activity, null, "abcd1234", "abcd1234");
        assertEquals(BasicDataActivity.class.getName(), started(nextStarted()));
        // The server's account now holds the new password and no longer counts as a first login.
        assertEquals("abcd1234", account.get("password").getAsString());
        assertFalse(account.get("firstLogin").getAsBoolean());
        controller.pause().stop().destroy();

        // A later sign-in with the apply route goes straight to BasicDataActivity without the
        // password screen.
        account.addProperty("pageRoute", "apply");
        assertEquals(BasicDataActivity.class.getName(), started(signIn("abcd1234")));
        // passwords go in the request body, not in the URLs that servers and proxies log
        assertFalse(server.server().accessLog.toString().contains("abcd1234"));
    }

    @Test
    public void changePasswordFromSettingsReplacesTheOldOne() {
        Steps.signIn(server);
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class).putExtra("phone", "13800138000")).setup();
        // Opening from settings must pass type 1, the screen mode with the old-password field.
        click(settings.get().findViewById(R.id.ll_change_password));
        Intent change = shadowOf(app).getNextStartedActivity();
        assertEquals(1, change.getIntExtra("type", 0));
        ActivityController<ChangePasswordActivity> controller = Robolectric.buildActivity(ChangePasswordActivity.class, change).setup();
        ChangePasswordActivity activity = controller.get();
        // A repeat that differs from the new password is refused with a toast.
        setPasswords(activity, "abc12345", "abc123456", "abc123457");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        setPasswords(activity, "abc12345", "abc123456", "abc123456");
        // Finishing is asynchronous here, so the test waits for it before reading the stored
        // password.
        Wait.waitFor(activity::isFinishing);
        assertEquals("abc123456", account.get("password").getAsString());
        controller.pause().stop().destroy();
        settings.pause().stop().destroy();

        // The old password now fails with the error toast, and only the new one reaches
        // MainActivity.
        ActivityController<LoginActivity> login = login("abc12345");
        Wait.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        login.pause().stop().destroy();
        assertEquals(MainActivity.class.getName(), started(signIn("abc123456")));
        // Neither password appears in any logged URL either.
        assertFalse(server.server().accessLog.toString().contains("abc12345"));
    }

    @Test
    public void logOutClearsSessionRemovesAliasAndNextStartGoesToLogin() {
        Steps.signIn(server);
        // Sets the alias by hand so the test can see log-out remove it.
        JPushInterface.setAlias(app, 10001, "10001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.ll_navigation_mine));
        click(main.get().findViewById(R.id.btn_quit));
        assertEquals(LoginActivity.class.getName(), started(shadowOf(app).getNextStartedActivity()));
        // Log-out must reset the login flag, empty the token and set the user id to 0; the
        // defaults passed here differ from those values, so a key never written fails the check.
        assertFalse(PreferencesUtil.getBoolean(app, "is_login", true));
        assertEquals("", PreferencesUtil.getString(app, "user_token", null));
        assertEquals(0, PreferencesUtil.getLong(app, "user_id", -1));
        assertNull(JPushInterface.getAlias());
        main.pause().stop().destroy();

        // With the permissions already granted, the welcome screen must route straight to login
        // because no session is left.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), started(nextStarted()));
        welcome.pause().stop().destroy();
    }

    @Test
    public void softUpdateDownloadsTheServedFileAndOpensTheInstaller() throws Exception {
        // Seeds a newer release marked soft, which lets the user cancel the prompt.
        release("9.9.9", "soft");
        // Storage read access is granted before the prompt, so confirming can start the download
        // at once.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Steps.signIn(server);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The prompt appears only after the version check replies, hence the wait.
        Wait.waitFor(() -> inDialog("版本更新") != null);
        assertNotNull(inDialog("取消"));
        click(inDialog("确定"));
        // Confirming a soft update closes the dialog and reports that the download runs in the
        // background.
        assertNull(inDialog("版本更新"));
        assertEquals("为方便您的使用，已开启后台下载", ShadowToast.getTextOfLatestToast());

        download();
        main.pause().stop().destroy();
    }

    @Test
    public void hardUpdateStaysAndDownloadsOnceStorageIsGranted() throws Exception {
        release("9.9.9", "hard");
        Steps.signIn(server);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Wait.waitFor(() -> inDialog("版本更新") != null);
        // A hard update offers no cancel button and keeps its dialog open after confirming.
        assertNull(inDialog("取消"));
        click(inDialog("确定"));
        assertNotNull(inDialog("版本更新"));
        // Without storage access, confirming starts no service.
        assertNull(shadowOf(app).getNextStartedService());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Delivers the grant result to the activity directly; the download service must start only
        // after it.
        main.get().onRequestPermissionsResult(4, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        download();
        main.pause().stop().destroy();
    }

    @Test
    public void sameVersionShowsNoPromptAndBackTwiceLeaves() {
        Steps.signIn(server);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits a full second of clock time so a version reply, if any, would have arrived before
        // checking that no prompt exists.
        long settled = System.currentTimeMillis() + 1000;
        Wait.waitFor(() -> System.currentTimeMillis() > settled);
        assertNull(inDialog("版本更新"));

        MainActivity activity = main.get();
        // The first back press only warns with a toast; a second one finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        main.pause().stop().destroy();
    }

    @Test
    public void contactUsChecksTheFormThenShowsTheTip() {
        // Contact us is reached from the login screen, with no sign-in needed.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        click(login.get().findViewById(R.id.tv_us));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactUsActivity.class.getName(), started(next));
        ActivityController<ContactUsActivity> controller = Robolectric.buildActivity(ContactUsActivity.class, next).setup();
        Activity contact = controller.get();
        // An empty form is refused with a toast asking for the phone number.
        click(contact.findViewById(R.id.btn_sure));
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) contact.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) contact.findViewById(R.id.et_city)).setText("杭州");
        ((EditText) contact.findViewById(R.id.et_question)).setText("怎样开通团购？");
        click(contact.findViewById(R.id.btn_sure));
        // A complete form shows the tip panel, and its ok button closes the screen.
        assertTrue(contact.findViewById(R.id.rl_tip).isShown());
        click(contact.findViewById(R.id.btn_ok));
        assertTrue(contact.isFinishing());
        controller.pause().stop().destroy();
        login.pause().stop().destroy();
    }

    /** Types the seeded mobile and this password on a new LoginActivity and taps login. */
    private ActivityController<LoginActivity> login(String password) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) controller.get().findViewById(R.id.et_account)).setText("13800138000");
        ((EditText) controller.get().findViewById(R.id.et_password)).setText(password);
        // Returns without waiting for a reply, so callers read the result themselves, by toast or
        // by the next started activity.
        click(controller.get().findViewById(R.id.btn_login));
        return controller;
    }

    /** Signs in with this password; the activity the app then starts. */
    private Intent signIn(String password) {
        // The login activity is destroyed after reading the started intent, so each sign-in leaves
        // no activity behind.
        ActivityController<LoginActivity> controller = login(password);
        Intent next = nextStarted();
        controller.pause().stop().destroy();
        return next;
    }

    private static void setPasswords(Activity activity, String old, String password, String again) {
        // Null skips the old-password field, for the first-password screen where it is hidden.
        if (old != null) {
            ((EditText) activity.findViewById(R.id.et_old_password)).setText(old);
        }
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ((EditText) activity.findViewById(R.id.et_again)).setText(again);
        click(activity.findViewById(R.id.btn_sure));
    }

    private void release(String version, String type) {
        // Edits the android entry of the server's seeded app data, which decides the version and
        // update type the prompt sees.
        JsonObject android = server.state().seed("app").getAsJsonObject("android");
        android.addProperty("newVersion", version);
        android.addProperty("updateType", type);
    }

    /** The started DownLoadService fetches the release into SAVE_FILE_PATH and hands it to the installer. */
    private void download() throws Exception {
        // The download must come from the service started by confirming the update prompt.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());
        // Runs the intent service's work synchronously on the test thread.
        Robolectric.buildIntentService(DownLoadService.class, service).create().handleIntent();
        File file = new File(Constant.SAVE_FILE_PATH, "merchant.apk");
        // The saved file must end with the text the fake server serves for this release, showing
        // the bytes came from the server.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).endsWith("android 9.9.9"));
        Intent install = shadowOf(app).getNextStartedActivity();
        // The installer is opened with a view intent of the APK type pointing at the saved file.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(file.getPath(), install.getData().getPath());
    }
}
