/*
 * Event with the same content as SpecEvent, except that the property list is named contentList1
 * and is package-private. Classes in this package can therefore read or replace that list without
 * using the getter. Values are stored as given, with no checks.
 */
package com.lansavio.tiesimerchant.module.event;

import com.lansavio.tiesimerchant.module.PropertyListData;
import com.lansavio.tiesimerchant.module.SkuListData;

import java.util.List;

public class SpecEvent2 {

    /**
     * price and maxPrice are adjacent Strings, so swapping them compiles. Nothing here checks that
     * price is at most maxPrice or that stock is non-negative.
     */
    public SpecEvent2(boolean singleProperty, List<SkuListData> skuList, List<PropertyListData> contentList1, boolean samePrice, String price, String maxPrice, int stock, long[] propertyIds) {
        this.singleProperty = singleProperty;
        this.skuList = skuList;
        this.contentList1 = contentList1;
        this.price = price;
        this.samePrice = samePrice;

        this.maxPrice = maxPrice;
        this.stock = stock;
        this.propertyIds = propertyIds;
    }

    public List<PropertyListData> getContentList1() {
        return contentList1;
    }

    private boolean singleProperty;
    private List<SkuListData> skuList;
    List<PropertyListData> contentList1;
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
}
