/*
 * Receives push broadcasts and branches on the intent action. Custom messages are logged and
 * passed to processCustomMessage. Arriving notifications have their alert text read aloud by the
 * application-wide synthesizer. Opened notifications have their JSON extra parsed and handed to
 * JumpActicityUtils to open a screen, and connection changes are only logged.
 */
package com.lansavio.tiesimerchant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lansavio.tiesimerchant.application.TieSiMerchantApplication;
import com.lansavio.tiesimerchant.utils.JumpActicityUtils;
import com.lansavio.tiesimerchant.utils.LogUtils;

import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // An exception from any branch, such as a malformed JSON extra or an intent with no
        // extras, is only logged below, so it does not escape onReceive.
        try {
            Bundle bundle = intent.getExtras();

            if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // Despite its name, this holds the ALERT extra, which is the text spoken below.
                String notifactionId = bundle.getString("cn.jpush.android.ALERT");
                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                // 语音播报通知内容
                if (TieSiMerchantApplication.syntherizer != null) {
                    // The alert is spoken only when the static synthesizer on the application
                    // exists; when it is null the notification passes silently.
                    TieSiMerchantApplication.syntherizer.speak(notifactionId);
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 用户点击打开了通知");
                String extra = intent.getExtras().getString("cn.jpush.android.EXTRA");
                // A malformed EXTRA string makes this constructor throw JSONException, which the
                // outer catch logs, so no screen is opened.
                JSONObject jsonObject = new JSONObject(extra);
                JumpActicityUtils.activityChange(context, jsonObject);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent, so a missing flag is logged as
                // disconnected.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.w(TAG, "[" + MyReceiver.class.getSimpleName() + "]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    private void processCustomMessage(Context context, Bundle bundle) {

    }
}
