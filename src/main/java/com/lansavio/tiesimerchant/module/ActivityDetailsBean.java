/*
 * Serializable record of one coupon purchase: the buyer's id, nickname, mobile and avatar URL,
 * plus the coupon code and its buy and use times. It is read-only through getters.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class ActivityDetailsBean implements Serializable {

    /**
     * Both times are kept as strings, and nothing in this class parses them.
     */
    private String buyTime;
    private String usedTime;
    private String couponCode;
    private String userId;
    private String nickName;
    private String mobile;
    private String avatarUrl;

    public String getBuyTime() {
        return buyTime;
    }

    public String getUsedTime() {
        return usedTime;
    }

    public String getCouponCode() {
        return couponCode;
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
}
