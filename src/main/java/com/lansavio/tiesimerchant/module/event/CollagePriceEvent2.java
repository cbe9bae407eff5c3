/*
 * Event holding the same data as CollagePriceEvent plus a maxPrice String. The constructor takes
 * price and maxPrice as adjacent Strings, so swapping them still compiles. Neither price is parsed
 * or compared here.
 */
package com.lansavio.tiesimerchant.module.event;

import com.lansavio.tiesimerchant.module.SkuListBean;

import java.util.List;

public class CollagePriceEvent2 {
    public CollagePriceEvent2(boolean samePrice, String price, String maxPrice, List<SkuListBean> skuListData) {
        this.skuListData = skuListData;
        this.samePrice = samePrice;
        this.maxPrice = maxPrice;
        this.price = price;
    }

    public List<SkuListBean> getSkuListData() {
        return skuListData;
    }

    public boolean isSamePrice() {
        return samePrice;
    }

    public String getPrice() {
        return price;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    private List<SkuListBean> skuListData;
    private boolean samePrice;
    private String maxPrice;
    private String price;
}
