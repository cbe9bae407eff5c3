/*
 * Event carrying SKU pricing: a samePrice flag, one price String and the SkuListBean list. The
 * price stays a String and is neither parsed nor checked against the list here.
 */
package com.lansavio.tiesimerchant.module.event;

import com.lansavio.tiesimerchant.module.SkuListBean;

import java.util.List;

public class CollagePriceEvent {
    public CollagePriceEvent(boolean samePrice, String price, List<SkuListBean> skuListData) {
        this.skuListData = skuListData;
        this.samePrice = samePrice;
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

    private List<SkuListBean> skuListData;
    private boolean samePrice;
    private String price;
}
