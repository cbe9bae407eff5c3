/*
 * Holds a group buy id with its category id and name, and getGoupBuyId returns groupBuyId.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class GroupBuyData implements Serializable {
    private long groupBuyId;
    private long categoryId;
    private String categoryName;

    public long getGoupBuyId() {
        return groupBuyId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
