/*
 * Builds request signatures: buildSignStr makes the sorted parameter string ending in the signing
 * key, and buildMD5 turns a string such as that into a lowercase hex MD5 digest.
 */
package com.lansavio.tiesimerchant.utils;

import com.lansavio.tiesimerchant.config.Constant;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * 接口签名
 */
public class MD5Util {

    /**
     * The parameters sorted by name, as "name=value" joined by '&', then "&key=" and the signing key.
     * Null values are left out.
     */
    public static String buildSignStr(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap orders keys in natural String order, so {b=2, a=1} gives "a=1&b=2&key=..."
        // whatever the caller's map order; a null key throws NullPointerException.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        return sb.append("key=").append(Constant.URL_KEY).toString();
    }

    public static String buildMD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns the signed byte into 0..255 and %02x pads it, so -1 gives "ff" and
                // 5 gives "05"; the 16 digest bytes make 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
