/*
 * Serializable holder of two GoodsRecommendDean lists, one on-sale and one off-sale, each exposed
 * through its own getter.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class GoodsRecommendData implements Serializable {
    private List<GoodsRecommendDean> onSaleList;
    /**
     * This field name starts with an uppercase letter, unlike onSaleList, while its getter uses
     * the usual getOffSaleList form.
     */
    private List<GoodsRecommendDean> OffSaleList;

    public List<GoodsRecommendDean> getOnSaleList() {
        return onSaleList;
    }

    public List<GoodsRecommendDean> getOffSaleList() {
        return OffSaleList;
    }
}
