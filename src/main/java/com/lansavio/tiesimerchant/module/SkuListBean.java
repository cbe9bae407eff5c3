/*
 * One SKU row with two property detail ids and names, a stock count, and a price and jointBuyPrice
 * kept as strings. Rows are ordered by jointBuyPrice.
 */
package com.lansavio.tiesimerchant.module;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class SkuListBean implements Serializable, Comparable<SkuListBean> {
    public long skuId;
    public long propertyDetailId1;
    public long propertyDetailId2;
    public int stock;
    public String price;
    public String jointBuyPrice;
    public String propertyDetailName1;
    public String propertyDetailName2;
    public String propertyDetailNames;

    /**
     * Sorts ascending by parsed jointBuyPrice: "12.5" against "8" gives 4.5, so the result is 1. A
     * null string throws NullPointerException, and non-numeric text throws NumberFormatException.
     */
    @Override
    public int compareTo(@NonNull SkuListBean o) {
        float i = Float.parseFloat(jointBuyPrice) - Float.parseFloat(o.jointBuyPrice);
        return Float.compare(i, 0f);
    }
}
