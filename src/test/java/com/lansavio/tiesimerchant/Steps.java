package com.lansavio.tiesimerchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lansavio.tiesimerchant.testutil.ServerRule;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;

import java.time.Duration;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the account, tab and push tests do alike: wait for the next started activity, find a text, sign in. */
final class Steps {
    private Steps() {
    }

    /** Runs the looper (delays included) and the io threads until the app starts an activity. */
    static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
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

    /**
     * Taps a view and runs the main looper: ButterKnife's click listener stays shut (for every view) until a task it
     * posts has run.
     */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The shown view whose text is exactly this, or null. */
    static View find(View view, String text) {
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

    /** The view with this text in a showing dialog (the latest first), or null. */
    static View inDialog(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View found = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Signs in the seeded merchant as LoginActivity leaves the prefs, payment and binding switches included. */
    static JsonObject signIn(ServerRule server) {
        JsonObject account = server.signIn();
        Context context = RuntimeEnvironment.getApplication();
        PreferencesUtil.putBoolean(context, "openPay", account.get("openPay").getAsBoolean());
        PreferencesUtil.putBoolean(context, "bindMp", account.get("bindMp").getAsBoolean());
        return account;
    }
}
