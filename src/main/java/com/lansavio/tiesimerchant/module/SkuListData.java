/*
 * Same SKU shape as SkuListBean, without jointBuyPrice, ordered by its price string instead.
 */
package com.lansavio.tiesimerchant.module;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class SkuListData implements Serializable, Comparable<SkuListData> {
    public long skuId;
    public long propertyDetailId1;
    public long propertyDetailId2;
    public int stock;
    public String price;
    public String propertyDetailName1;
    public String propertyDetailName2;
    public String propertyDetailNames;

    /**
     * "9.90" and "9.9" parse to the same float and return 0, so a stable sort keeps such rows in
     * their input order.
     */
    @Override
    public int compareTo(@NonNull SkuListData o) {
        float i = Float.parseFloat(price) - Float.parseFloat(o.price);
        return Float.compare(i, 0f);
    }
}
