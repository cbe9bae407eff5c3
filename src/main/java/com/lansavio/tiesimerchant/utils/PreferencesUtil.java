/*
 * Wraps one private SharedPreferences file so callers read and write single booleans, strings and
 * longs by key, plus a map of CutData kept as one Gson JSON string. Each put uses apply(), so a
 * later get in the same process already sees the value while the disk write finishes in the
 * background.
 */
package com.lansavio.tiesimerchant.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lansavio.tiesimerchant.module.CutData;

import java.util.HashMap;
import java.util.Map;

public class PreferencesUtil {

    /**
     * Every accessor shares this file name; values written under another name are not read here.
     */
    private static final String NAME = "tiesi_merchant";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static void putMap(Context context, String key, Map<String, CutData> map) {
        // Replaces the whole stored map, so changing one entry means reading it with getMap,
        // editing and writing it all back.
        putString(context, key, new Gson().toJson(map));
    }

    public static Map<String, CutData> getMap(Context context, String key) {
        // A missing key falls back to "{}", an empty map; stored JSON "null" parses to null, which
        // the next line turns into an empty map.
        Map<String, CutData> map = new Gson().fromJson(getString(context, key, "{}"),
                new TypeToken<HashMap<String, CutData>>() {
                }.getType());
        return map == null ? new HashMap<String, CutData>() : map;
    }
}
