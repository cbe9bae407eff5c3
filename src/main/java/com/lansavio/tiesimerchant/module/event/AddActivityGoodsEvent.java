/*
 * Carries a list of GoodsRecommendDean given at construction. The field is package-private, so
 * classes in this package can also reassign it after the event is built.
 */
package com.lansavio.tiesimerchant.module.event;

import com.lansavio.tiesimerchant.module.GoodsRecommendDean;

import java.util.List;

public class AddActivityGoodsEvent {
    List<GoodsRecommendDean> goodsList;

    public AddActivityGoodsEvent(List<GoodsRecommendDean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<GoodsRecommendDean> getGoodsList() {
        return goodsList;
    }
}
