/*
 * Serializable record of one offline order. It holds amount and wechatAmount as floats, the user's
 * id, nickname, mobile and avatar URL, a finish time as a string, and a totalAmount float. userId
 * is a String here, unlike the long userId in OrderOnlinesBean.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class OrderOfflinesBean implements Serializable {
    private float amount;
    private float wechatAmount;
    private String userId;
    private String nickName;
    private String mobile;
    private String avatarUrl;
    private String finishAt;
    private float totalAmount;

    public float getAmount() {
        return amount;
    }

    public float getWechatAmount() {
        return wechatAmount;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getFinishAt() {
        return finishAt;
    }

    public float getTotalAmount() {
        return totalAmount;
    }
}
