/*
 * Stand-in for the JPush client (cn.jpush.android.api.JPushInterface), which no registry here
 * serves. A push service: nothing is sent anywhere. It keeps what the app set (started, debug
 * mode, the alias this device is known by) so that it can be read back with the getters.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean inited;
    private static boolean debugMode;
    private static String alias;
    private static int lastSequence;

    public static void init(Context context) {
        inited = true;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Names this device by alias; sequence tells the caller's requests apart.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        lastSequence = sequence;
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        lastSequence = sequence;
        alias = null;
    }

    public static boolean isInited() {
        return inited;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * The alias now set, or null when none is.
     */
    public static String getAlias() {
        return alias;
    }

    public static int getLastSequence() {
        return lastSequence;
    }
}
