/*
 * Shows long or short toasts; showToast takes the application instance so it needs no context, and
 * the others pass the application context so a toast does not hold on to an activity.
 */
package com.lansavio.tiesimerchant.utils;

import android.content.Context;
import android.widget.Toast;

import com.lansavio.tiesimerchant.application.TieSiMerchantApplication;

public class ToastUtil {

    public static void showToast(String msg) {
        show(TieSiMerchantApplication.getInstance(), msg);
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void showShort(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
