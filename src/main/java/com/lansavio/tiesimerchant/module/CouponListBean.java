/*
 * Serializable, read-only coupon record tied to a sharing user: that user's id, nickname, mobile
 * and avatar URL, plus the user coupon id, code and price.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class CouponListBean implements Serializable {
    private long sharedUserId;
    private String sharedNickName;
    private String sharedMobile;
    private String sharedAvatarUrl;
    private long userDiscountCouponId;
    /**
     * The price is a float, unlike the BigDecimal prices in DiscountCouponDean and DiscountData,
     * so it holds binary floating-point values.
     */
    private float couponPrice;
    private String couponCode;

    public long getSharedUserId() {
        return sharedUserId;
    }

    public String getSharedNickName() {
        return sharedNickName;
    }

    public String getSharedMobile() {
        return sharedMobile;
    }

    public String getSharedAvatarUrl() {
        return sharedAvatarUrl;
    }

    public long getUserDiscountCouponId() {
        return userDiscountCouponId;
    }

    public float getCouponPrice() {
        return couponPrice;
    }

    public String getCouponCode() {
        return couponCode;
    }
}
