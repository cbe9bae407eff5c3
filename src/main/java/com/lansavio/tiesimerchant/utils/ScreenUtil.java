/*
 * Reads the full height of the default display in pixels through the window manager.
 */
package com.lansavio.tiesimerchant.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtil {

    //获取屏幕像素高度
    public static int getScreenHeightPx(Context context){
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Stays 0 when the window service is not available, so callers get 0 rather than an
        // exception.
        int h = 0;
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            // getRealMetrics counts the whole display, including the areas taken by system bars,
            // unlike getMetrics.
            display.getRealMetrics(dm);
            h = dm.heightPixels;
        }
        return h;
    }
}
