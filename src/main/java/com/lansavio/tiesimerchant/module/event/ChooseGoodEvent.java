/*
 * Serializable event pairing a GoodsRecommendDean with a GroupBuyListBean. The constructor does
 * not check either value, so either one may be null.
 */
package com.lansavio.tiesimerchant.module.event;

import com.lansavio.tiesimerchant.module.GoodsRecommendDean;
import com.lansavio.tiesimerchant.module.GroupBuyListBean;

import java.io.Serializable;

public class ChooseGoodEvent implements Serializable {
    private GoodsRecommendDean bean;
    private GroupBuyListBean groupBuyListBean;
    public ChooseGoodEvent(GoodsRecommendDean bean, GroupBuyListBean groupBuyListBean) {
        this.bean = bean;
        this.groupBuyListBean = groupBuyListBean;
    }

    /**
     * Returns the whole GoodsRecommendDean passed to the constructor, not a separate id value.
     */
    public GoodsRecommendDean getId() {
        return bean;
    }

    public GroupBuyListBean getGroupBuyListBean() {
        return groupBuyListBean;
    }
}
