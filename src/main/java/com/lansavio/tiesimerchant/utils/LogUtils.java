/*
 * Thin wrappers around android.util.Log; the one-argument e uses a fixed app tag.
 */
package com.lansavio.tiesimerchant.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "TieSiMerchant";

    /**
     * String.valueOf turns a null message, such as one from e.getMessage(), into the text null
     * before it reaches Log.
     */
    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
