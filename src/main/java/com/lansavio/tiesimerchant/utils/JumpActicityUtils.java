/*
 * Opens a screen when a pushed message is tapped. A user who is not logged in goes to
 * LoginActivity; otherwise the message's msgId field chooses OrderListActivity2 or MainActivity.
 */
package com.lansavio.tiesimerchant.utils;

import android.content.Context;
import android.content.Intent;

import com.lansavio.tiesimerchant.application.TieSiMerchantApplication;
import com.lansavio.tiesimerchant.main.MainActivity;
import com.lansavio.tiesimerchant.my.LoginActivity;
import com.lansavio.tiesimerchant.order.OrderListActivity2;

import org.json.JSONException;
import org.json.JSONObject;

public class JumpActicityUtils {

    public static void activityChange(Context context, JSONObject object){
        if (!TieSiMerchantApplication.isLogin()){
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
            // Activity.
            context.startActivity(new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }else {
            try {
                // getInt throws JSONException when msgId is absent or not numeric; the catch only
                // prints the trace, so no screen opens.
                int type = object.getInt("msgId");
                Intent intent;
                // Codes 801, 802, 803 and 805 all open the order list, and every other code opens
                // MainActivity.
                if (801 == type || 802 == type || 803 == type) {
                    intent = new Intent(context, OrderListActivity2.class);
                } else if (805 == type) {
                    intent = new Intent(context, OrderListActivity2.class);
                } else {
                    intent = new Intent(context, MainActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
