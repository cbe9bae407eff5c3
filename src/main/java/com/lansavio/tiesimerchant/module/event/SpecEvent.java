/*
 * Event carrying a full spec setup: a single-property flag, SKU and property lists, price fields,
 * stock and an array of property ids. The constructor stores each argument as given. The lists and
 * the long array keep the caller's references, so later edits by the sender are visible to
 * receivers.
 */
package com.lansavio.tiesimerchant.module.event;

import com.lansavio.tiesimerchant.module.PropertyListData;
import com.lansavio.tiesimerchant.module.SkuListData;

import java.util.List;

public class SpecEvent {

    /**
     * Parameter order differs from field order: skuList comes before propertyList and samePrice
     * before price, so match arguments by their position in this signature.
     */
    public SpecEvent(boolean singleProperty, List<SkuListData> skuList, List<PropertyListData> propertyList, boolean samePrice, String price, String maxPrice, int stock, long[] propertyIds) {
        this.singleProperty = singleProperty;
        this.propertyList = propertyList;
        this.skuList = skuList;
        this.price = price;
        this.samePrice = samePrice;

        this.maxPrice = maxPrice;
        this.stock = stock;
        this.propertyIds = propertyIds;
    }

    private boolean singleProperty;
    private List<PropertyListData> propertyList;
    private List<SkuListData> skuList;
    private String price;

    public boolean isSingleProperty() {
        return singleProperty;
    }

    public List<SkuListData> getSkuList() {
        return skuList;
    }

    public boolean isSamePrice() {
        return samePrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public int getStock() {
        return stock;
    }

    public long[] getPropertyIds() {
        return propertyIds;
    }

    private boolean samePrice;
    private String maxPrice;
    private int stock;
    private long[] propertyIds;

    public String getPrice() {
        return price;
    }

    public List<PropertyListData> getPropertyList() {
        return propertyList;
    }
}
