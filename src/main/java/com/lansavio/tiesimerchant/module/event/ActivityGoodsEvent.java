/*
 * Event carrying a list of GoodsRecommendDean. The constructor stores the caller's list reference
 * without copying it, so later changes to that list show through getGoodsList.
 */
package com.lansavio.tiesimerchant.module.event;

import com.lansavio.tiesimerchant.module.GoodsRecommendDean;

import java.util.List;

public class ActivityGoodsEvent {
    List<GoodsRecommendDean> goodsList;

    public ActivityGoodsEvent(List<GoodsRecommendDean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<GoodsRecommendDean> getGoodsList() {
        return goodsList;
    }
}
