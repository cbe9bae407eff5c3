/*
 * Serializable record of one online order, holding its type, item, user and appointment details,
 * status and times. It carries both a single item name, picture, price and num and an itemList of
 * OrderOnBean entries, each with its own name, price and num. Prices and amounts are floats here,
 * while OrderOnBean keeps price as a string.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class OrderOnlinesBean implements Serializable {
    private String userPayOrderType;
    private String itemName;
    private String picUrl;
    private float price;
    private int num;
    private float amount;
    /**
     * userId is a long here but a String in OrderOfflinesBean, so values from the two classes need
     * conversion before they can be compared.
     */
    private long userId;
    private String nickName;
    private String avatarUrl;
    private String mobile;
    /**
     * createAt and finishAt stay as strings, and this class never parses them.
     */
    private String createAt;
    private String appointTime;
    private String appointMobile;
    private String status;
    private List<OrderOnBean> itemList;
    private String finishAt;
    private float totalAmount;

    public String getUserPayOrderType() {
        return userPayOrderType;
    }

    public String getItemName() {
        return itemName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public float getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    public float getAmount() {
        return amount;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public String getAppointMobile() {
        return appointMobile;
    }

    public String getStatus() {
        return status;
    }

    public List<OrderOnBean> getItemList() {
        return itemList;
    }

    public String getFinishAt() {
        return finishAt;
    }

    public float getTotalAmount() {
        return totalAmount;
    }
}
