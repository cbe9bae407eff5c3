/*
 * Event with two separate uses. One constructor carries a category name, a goods list and an add
 * flag; the other carries only a GroupBuyCategoryDean list. Any field a constructor does not set
 * stays null or false.
 */
package com.lansavio.tiesimerchant.module.event;

import com.lansavio.tiesimerchant.module.GoodsRecommendDean;
import com.lansavio.tiesimerchant.module.GroupBuyCategoryDean;

import java.util.List;

public class GroupPurchaseEvent {
    private List<GroupBuyCategoryDean> list;
    private List<GoodsRecommendDean> goodsList;
    private boolean isAdd;
    private String categoryName;

    public GroupPurchaseEvent(String categoryName, List<GoodsRecommendDean> goodsList, boolean isAdd) {
        this.goodsList = goodsList;
        this.isAdd = isAdd;
        this.categoryName = categoryName;
    }

    /**
     * Example: built this way, getGoodsList() and getCategoryName() return null and isAdd()
     * returns false.
     */
    public GroupPurchaseEvent(List<GroupBuyCategoryDean> selectedlist) {
        this.list = selectedlist;
    }

    public List<GroupBuyCategoryDean> getSelectedlist() {
        return list;
    }

    public List<GoodsRecommendDean> getGoodsList() {
        return goodsList;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
