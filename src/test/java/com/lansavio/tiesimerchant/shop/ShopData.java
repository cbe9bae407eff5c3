/*
 * Builds category, goods and property records as JSON, appends them straight into the endpoint
 * objects' lists, and returns the id that tests then refer to. All three methods draw ids from one
 * static counter, and nothing in this class resets it between tests. Tests must therefore use the
 * returned ids rather than fixed numbers.
 */
package com.lansavio.tiesimerchant.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubserver.endpoints.GoodsEndpoints;
import stubserver.endpoints.PropertyEndpoints;

/** Puts records in the stand-in's goods groups as the app's own screens would have made them. */
final class ShopData {
    /**
     * Starts at 10 and only grows, one step per category, goods, property and property value. For
     * example, after a category takes 10, a property with two values gets 11 and its values get 12
     * and 13.
     */
    private static long nextId = 10;

    private ShopData() {
    }

    static long category(GoodsEndpoints goods, String name) {
        JsonObject category = new JsonObject();
        category.addProperty("categoryId", nextId++);
        category.addProperty("categoryName", name);
        category.addProperty("picUrl", "");
        goods.categories.add(category);
        return category.get("categoryId").getAsLong();
    }

    /**
     * Every goods record gets the same price, a stock of 5, and empty picture, sku and property
     * lists. Only the name, category and status vary; the tests pass "OnSale" or "OffSale" as the
     * status.
     */
    static long goods(GoodsEndpoints goods, String name, long categoryId, String status) {
        JsonObject g = new JsonObject();
        g.addProperty("goodsId", nextId++);
        g.addProperty("goodsType", "Mall");
        g.addProperty("goodsName", name);
        g.addProperty("picUrl", "http://127.0.0.1/p.jpg");
        g.addProperty("price", "9.9");
        g.addProperty("maxPrice", "0");
        g.addProperty("stock", 5);
        g.addProperty("remark", "好");
        g.addProperty("categoryId", categoryId);
        g.addProperty("goodsStatus", status);
        g.add("picUrls", new JsonArray());
        g.addProperty("singleProperty", true);
        g.addProperty("samePrice", false);
        g.add("skuList", new JsonArray());
        g.add("propertyIds", new JsonArray());
        goods.goods.add(g);
        return g.get("goodsId").getAsLong();
    }

    /** A property with its values; returns its id. */
    static long property(PropertyEndpoints properties, String name, String... values) {
        JsonObject p = new JsonObject();
        p.addProperty("propertyId", nextId++);
        p.addProperty("propertyName", name);
        JsonArray details = new JsonArray();
        // Each value takes its own id from the counter, right after the property's id. No values
        // gives an empty details array.
        for (String value : values) {
            JsonObject d = new JsonObject();
            d.addProperty("propertyDetailId", nextId++);
            d.addProperty("propertyDetailName", value);
            details.add(d);
        }
        p.add("details", details);
        properties.properties.add(p);
        return p.get("propertyId").getAsLong();
    }
}
