/*
 * Serializable record of one group buy, holding its names, prices, counts, status and sale window.
 * price is the original price and goodsTotalPrice the group price, both as doubles, while maxPrice
 * and totalAmount are floats. The sale start and end times are longs here, unlike the string end
 * time in GroupBuyList.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class GroupBuyListBean implements Serializable {
    private long groupBuyId;
    private String groupBuyName;
    private String picUrl;
    private double price;//原价
    private double goodsTotalPrice;//团购价
    private int remainNum;
    private String groupBuyStatus;
    private String groupBuyStatusDes;
    private long sellStartTime;
    private long sellEndTime;
    private int soldNum;
    private int verifyNum;
    private float maxPrice;//最大价格
    private boolean singleProperty;//是否是单属性
    private float totalAmount;

    /**
     * Each getter named with Goup returns the groupBuy field that has the same suffix.
     */
    public String getGoupBuyName() {
        return groupBuyName;
    }

    public long getGoupBuyId() {
        return groupBuyId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public double getPrice() {
        return price;
    }

    public double getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public int getVerifyNum() {
        return verifyNum;
    }

    public String getGoupBuyStatus() {
        return groupBuyStatus;
    }

    public String getGoupBuyStatusDes() {
        return groupBuyStatusDes;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public long getSellStartTime() {
        return sellStartTime;
    }

    public long getSellEndTime() {
        return sellEndTime;
    }

    public boolean isSingleProperty() {
        return singleProperty;
    }

    public float getMaxPrice() {
        return maxPrice;
    }
}
