/*
 * Drives the app from its manifest launcher activity through whatever screens it opens, in a
 * Robolectric run against the rule's local server, saving each screen and new dialog as a numbered
 * PNG under target/screens and printing its visible texts. launch loops for at most 50 steps, and
 * each step calls settle to run the main looper and wait for a started activity. With none
 * started, it taps the permission dialog while any permission is missing, then fills the login
 * form once, and otherwise stops. A settings-details intent is answered by granting the
 * permissions and returning RESULT_OK, while an intent naming an app component replaces the
 * current controller. The shots, dialogsSeen and signedIn fields carry progress across steps.
 */
package com.lansavio.tiesimerchant;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lansavio.tiesimerchant.testutil.ServerRule;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a user would: the stand-in server, then the manifest's launcher activity; plays the user on the
 * permission screen and on the login screen (the seeded merchant's account and password), follows every activity the
 * app starts and, per screen, writes target/screens/NN-Name.png and prints its texts, until the app waits for input. Not a test: run it with
 * {@code mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    /**
     * The three permissions that the settings step grants and permissionsHeld checks; while one is
     * missing, an idle step tries the dialog tap before the login.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * JUnit starts this server before launch runs; its seeded account state supplies the login,
     * and its url is printed for reference.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Relative to the working directory, so a Maven run writes under the module's target folder;
     * launch empties it at the start of each run.
     */
    private final File screens = new File("target/screens");
    private Application app;
    /**
     * Count of PNGs written so far; shot pre-increments it, so the first file gets the prefix 01.
     */
    private int shots;
    /**
     * How many entries of ShadowDialog.getShownDialogs() have already been handled; later steps
     * resume from this index, so no dialog is shot twice.
     */
    private int dialogsSeen;
    /**
     * Set once the form has been filled, so a login screen that stays on, for example after a
     * refused password, ends the run instead of retrying on every step.
     */
    private boolean signedIn;

    @Test
    public void launch() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolves the entry the way a home screen does, by action, category and package; the
        // result is null when the merged manifest declares no such activity.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        if (launcher == null) {
            System.out.println("AppLauncher: the manifest names no MAIN/LAUNCHER activity");
            return;
        }
        String name = launcher.activityInfo.name;
        Class<? extends Activity> type;
        try {
            // asSubclass throws ClassCastException if the named class is not an Activity; only a
            // missing class is handled here.
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("AppLauncher: the launcher activity " + name + " is not in the build yet; nothing to start");
            return;
        }
        // mkdirs leaves an existing folder as it is; the loop then clears the last run's shots, so
        // numbering starts again from 01.
        screens.mkdirs();
        for (File old : screens.listFiles()) {
            old.delete();
        }
        System.out.println("AppLauncher: stand-in server at " + server.server().url());

        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // first settle runs whatever it posted while resuming.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent.setClassName(app, name)).setup();
        // Whether the current activity has been shot; it is reset for each new controller, so
        // every activity is shot once, after its first settle has let it load.
        boolean shown = false;
        // 50 steps bound the walk, each one settle, so screens that keep opening each other still
        // end the run.
        for (int step = 0; step < 50; step++) {
            Intent next = settle();
            if (!shown) {
                show(controller.get());
                shown = true;
            }
            showNewDialogs();
            if (next == null) {
                // With a permission still missing, the app's permission dialog is tapped, and that
                // tap counts as progress; if no showing dialog has such a button, control falls
                // through to the login check.
                if (!permissionsHeld() && clickOnLatestDialog("确定")) {
                    continue;
                }
                // signIn returns false when the current activity lacks any of the login views, so
                // only the login screen gets filled.
                if (!signedIn && signIn(controller.get())) {
                    continue;
                }
                System.out.println("AppLauncher: the app waits for input on " + controller.get().getClass().getSimpleName());
                return;
            }
            // The app sends the user to its details page in system settings; the launcher plays
            // that page here by granting and delivering RESULT_OK to the current activity, without
            // starting anything.
            if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(next.getAction())) {
                System.out.println("AppLauncher: on the settings screen the user grants the storage and phone permissions");
                shadowOf(app).grantPermissions(PERMISSIONS);
                shadowOf(controller.get()).receiveResult(next, Activity.RESULT_OK, null);
                continue;
            }
            // An intent without a component is resolved outside the app, which the walk does not
            // follow.
            if (next.getComponent() == null) {
                System.out.println("AppLauncher: the app starts " + next + " outside itself; stopping here");
                return;
            }
            // The outgoing activity is paused and stopped before the next one is built, in the
            // order a real switch would have.
            leave(controller);
            // The started intent is passed on unchanged, so its extras reach the next activity.
            controller = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            shown = false;
        }
    }

    /** Lets the looper (with its delayed tasks) and the io threads run until an activity is started or 3 s pass. */
    private Intent settle() throws InterruptedException {
        // 60 rounds, each advancing the looper clock by 100 ms and sleeping 50 ms of wall time:
        // about 6 s of scheduled tasks and 3 s for background threads to post their replies.
        for (int i = 0; i < 60; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity removes the intent it returns, so each start is handled once.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** On the login screen the user types the seeded merchant's account and password and taps login. */
    private boolean signIn(Activity activity) {
        EditText account = activity.findViewById(R.id.et_account);
        EditText password = activity.findViewById(R.id.et_password);
        View login = activity.findViewById(R.id.btn_login);
        if (account == null || password == null || login == null) {
            return false;
        }
        // Uses the first entry of the accounts array in the server's account seed; its mobile and
        // password values fill the form.
        JsonObject seeded = server.state().seed("account").getAsJsonArray("accounts").get(0).getAsJsonObject();
        System.out.println("AppLauncher: the user signs in as " + seeded.get("mobile").getAsString());
        account.setText(seeded.get("mobile").getAsString());
        password.setText(seeded.get("password").getAsString());
        login.performClick();
        // Set before any reply arrives; the next settle then waits for whatever activity the login
        // starts.
        signedIn = true;
        return true;
    }

    /**
     * True only when all three permissions are granted; a single missing one returns false at
     * once.
     */
    private boolean permissionsHeld() {
        for (String permission : PERMISSIONS) {
            if (app.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Taps the shown view whose text equals text in the most recently created dialog; returns
     * false when there is no dialog, it is no longer showing, or it has no such view.
     */
    private boolean clickOnLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog == null || !dialog.isShowing() ? null : find(dialog.getWindow().getDecorView(), text);
        if (button == null) {
            return false;
        }
        System.out.println("AppLauncher: the user taps " + text);
        button.performClick();
        return true;
    }

    /**
     * Depth-first, returning the first shown TextView (buttons included, as TextView subclasses)
     * whose whole text equals text; contentEquals compares characters only, so styled spans still
     * match.
     */
    private View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Destroys the outgoing activity only when it has finished itself; otherwise it stays stopped,
     * as on a back stack. Lifecycle errors are printed, so one failing screen does not end the
     * walk.
     */
    private void leave(ActivityController<? extends Activity> controller) {
        try {
            controller.pause().stop();
            if (controller.get().isFinishing()) {
                controller.destroy();
            }
        } catch (RuntimeException e) {
            System.out.println("AppLauncher: leaving " + controller.get().getClass().getSimpleName() + ": " + e);
        }
    }

    private void show(Activity activity) throws Exception {
        // Activity windows are measured at exactly 480x800, a portrait phone frame.
        shot(activity.getWindow().getDecorView(), activity.getClass().getSimpleName(), 480, 800);
    }

    /**
     * Visits only dialogs added since the last call and shoots those still showing; one already
     * closed is counted all the same, so it is skipped later too.
     */
    private void showNewDialogs() throws Exception {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            Dialog dialog = dialogs.get(dialogsSeen);
            if (dialog.isShowing()) {
                shot(dialog.getWindow().getDecorView(), "Dialog", 0, 0);
            }
        }
    }

    /** Lays out the view at width x height (0: as large as it wants, up to 480x800), draws it to a PNG, prints its texts. */
    private void shot(View view, String name, int width, int height) throws Exception {
        // A zero size turns the spec into AT_MOST 480 or 800, so a dialog keeps its wrapped size:
        // one wanting 300x200 is drawn to a 300x200 bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(800, height > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Math.max(1, ...) keeps both sides positive for a view measured at zero, since
        // createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The third shot of a LoginActivity screen, for example, becomes 03-LoginActivity.png.
        File file = new File(screens, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("AppLauncher: screen " + name + " -> " + file);
        printTexts(view);
    }

    /**
     * Prints visible texts depth-first and skips any subtree whose root is INVISIBLE or GONE; an
     * empty EditText prints its hint in brackets, and newlines become spaces so each text stays on
     * one output line.
     */
    private void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                System.out.println("    " + text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
