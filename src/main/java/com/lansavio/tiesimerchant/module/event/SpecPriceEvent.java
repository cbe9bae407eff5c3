/*
 * Bundles the result of a specification-pricing step: a same-price flag, one price string, a list
 * of SKU data and two PropertyBean lists. All are set once in the constructor and read back
 * through getters. There are no setters, though list and list2 have package access.
 */
package com.lansavio.tiesimerchant.module.event;

import com.lansavio.tiesimerchant.module.PropertyBean;
import com.lansavio.tiesimerchant.module.SkuListData;

import java.util.List;

public class SpecPriceEvent {
    List<PropertyBean> list;
    List<PropertyBean> list2;

    private boolean samePrice;
    private String price;

    private List<SkuListData> skuListData;


    /**
     * Argument order differs from field order: samePrice and price come first, and the two
     * PropertyBean lists come last.
     */
    public SpecPriceEvent(boolean samePrice, String price, List<SkuListData> skuListData, List<PropertyBean> list, List<PropertyBean> list2) {
        this.list = list;
        this.skuListData = skuListData;
        this.list2 = list2;
        this.samePrice = samePrice;
        this.price = price;
    }

    public List<PropertyBean> getList() {
        return list;
    }

    public List<PropertyBean> getList2() {
        return list2;
    }

    public List<SkuListData> getSkuListData() {
        return skuListData;
    }

    public boolean isSamePrice() {
        return samePrice;
    }

    public String getPrice() {
        return price;
    }
}
