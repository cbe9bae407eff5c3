/*
 * Serializable pair of lists, holding goods as GoodsRecommendDean and categories as
 * CategoryListDean, each with only a getter.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class ListForRecommendData implements Serializable {
    private List<GoodsRecommendDean> goodsList;
    private List<CategoryListDean> categoryList;

    public List<GoodsRecommendDean> getGoodsList() {
        return goodsList;
    }

    public List<CategoryListDean> getCategoryList() {
        return categoryList;
    }
}
