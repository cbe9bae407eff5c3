/*
 * Small helpers: converting dp to pixels with the app's display density, measuring the navigation
 * bar, and reading the app's version name.
 */
package com.lansavio.tiesimerchant.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.lansavio.tiesimerchant.application.TieSiMerchantApplication;

public class DensityUtil {

    public static int dip2px(float dpValue) {
        float scale = TieSiMerchantApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel for non-negative values: 3 dp
        // at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Height of the navigation bar at the bottom of the screen, 0 where there is none.
     */
    public static int getBottomStatusHeight() {
        Resources resources = TieSiMerchantApplication.getInstance().getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform defines no such dimension.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields an empty string rather than an exception.
            return "";
        }
    }
}
