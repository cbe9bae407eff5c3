package com.lansavio.tiesimerchant.application;

import android.app.Application;

import com.lansavio.tiesimerchant.control.MySyntherizer;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;

import cn.jpush.android.api.JPushInterface;

public class TieSiMerchantApplication extends Application {

    private static TieSiMerchantApplication instance;
    /**
     * Speaks incoming push notifications (MyReceiver).
     */
    public static MySyntherizer syntherizer;

    public static TieSiMerchantApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        JPushInterface.init(this);
        syntherizer = new MySyntherizer(this);
    }

    public static boolean isLogin() {
        return PreferencesUtil.getBoolean(instance, "is_login", false);
    }

    /**
     * The merchant type the server gives as a number string: 1 and 2 group-buy, 3 appointment,
     * 4 mall; 0 while none is known.
     */
    public static int merchantType() {
        try {
            return Integer.parseInt(PreferencesUtil.getString(instance, "merchant_type", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
