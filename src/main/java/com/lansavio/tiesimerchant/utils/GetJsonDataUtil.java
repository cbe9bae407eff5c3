/*
 * Loads a text asset into one string, and separately parses such a string as a JSON array of
 * JsonBean items; callers run getJson and then parseData.
 */
package com.lansavio.tiesimerchant.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lansavio.tiesimerchant.module.JsonBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads a JSON file from assets (province.json: provinces, each with its cities) for the pickers.
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "UTF-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined without separators, which JSON parsing tolerates outside string
                // values.
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            // A read error is logged, and whatever was read so far is returned, possibly an empty
            // string.
            LogUtils.e(e.getMessage());
        }
        return stringBuilder.toString();
    }

    public ArrayList<JsonBean> parseData(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            // The top level must be an array. Anything else, including empty or partial text from
            // getJson, throws and is caught below.
            JsonArray data = new JsonParser().parse(result).getAsJsonArray();
            Gson gson = new Gson();
            for (JsonElement element : data) {
                detail.add(gson.fromJson(element, JsonBean.class));
            }
        } catch (Exception e) {
            // On error the items parsed before the failure are returned, so the result may be
            // partial or empty but is never null.
            LogUtils.e(e.getMessage());
        }
        return detail;
    }
}
