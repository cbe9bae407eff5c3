/*
 * Uses the time of the previous back press to decide whether to show a warning toast or finish the
 * activity; the caller forwards key events from its own onKeyDown.
 */
package com.lansavio.tiesimerchant.utils;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * Back leaves the activity only when pressed twice within two seconds.
 */
public class DoubleClickExitUtil {

    private static final long INTERVAL = 2000;
    private final Activity activity;
    /**
     * Starts at 0, so the first press always counts as more than INTERVAL ago and only shows the
     * toast.
     */
    private long lastBackTime;

    public DoubleClickExitUtil(Activity activity) {
        this.activity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            // Returning false lets the caller handle other keys normally.
            return false;
        }
        long now = System.currentTimeMillis();
        // A second press exactly 2000 ms later still finishes the activity, since only a gap above
        // INTERVAL resets the timer.
        if (now - lastBackTime > INTERVAL) {
            lastBackTime = now;
            ToastUtil.show(activity, "再按一次退出程序");
        } else {
            activity.finish();
        }
        return true;
    }
}
