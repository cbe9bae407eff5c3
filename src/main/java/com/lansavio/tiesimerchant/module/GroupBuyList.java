/*
 * Serializable summary of one group buy, holding its id, name, picture URL, two float prices, a
 * sold count and an end time kept as a string. There are only getters, so the values cannot be
 * changed through this class.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class GroupBuyList implements Serializable {
    private long groupBuyId;
    private String groupBuyName;
    private String picUrl;
    private float price;
    private float goodsTotalPrice;
    private int soldNum;
    private String sellEndTime;

    public long getGroupBuyId() {
        return groupBuyId;
    }

    public String getGroupBuyName() {
        return groupBuyName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public float getPrice() {
        return price;
    }

    public float getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public String getSellEndTime() {
        return sellEndTime;
    }
}
