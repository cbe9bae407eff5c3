/*
 * Holds a spec price summary, set once by the constructor and read through getters: whether the
 * prices are the same, a price and a maximum price as strings, a stock count, and the SKU rows.
 */
package com.lansavio.tiesimerchant.module;

import java.util.List;

public class SpecPriceEvent2 {
    private boolean samePrice;
    private String price;
    private String maxPrice;
    private int stock;
    private List<SkuListData> list;

    /**
     * The list reference is stored without copying, so changes the caller makes to it afterwards
     * are visible through getList.
     */
    public SpecPriceEvent2(boolean samePrice, String price, String maxPrice, int stock, List<SkuListData> list) {
        this.samePrice = samePrice;
        this.price = price;
        this.maxPrice = maxPrice;
        this.stock = stock;
        this.list = list;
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

    public List<SkuListData> getList() {
        return list;
    }

    public String getPrice() {
        return price;
    }
}
