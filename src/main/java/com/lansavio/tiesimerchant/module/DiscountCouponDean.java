/*
 * Serializable, read-only discount coupon: id, name, BigDecimal price, use limit, a string issue
 * window, issued, remaining and verified counts, and a limit.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.math.BigDecimal;

public class DiscountCouponDean implements Serializable {
    private long discountCouponId;
    private String discountCouponName;
    /**
     * The BigDecimal type keeps the price in exact decimal form.
     */
    private BigDecimal price;
    private String useLimit;
    private String issueStartTime;
    private String issueEndTime;
    private int issueNum;
    private int remainNum;
    private int verifyNum;
    /**
     * Unlike the three counts, which are ints, limitNum is a String.
     */
    private String limitNum;

    public long getDiscountCouponId() {
        return discountCouponId;
    }

    public String getDiscountCouponName() {
        return discountCouponName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getUseLimit() {
        return useLimit;
    }

    public String getIssueStartTime() {
        return issueStartTime;
    }

    public String getIssueEndTime() {
        return issueEndTime;
    }

    public int getIssueNum() {
        return issueNum;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public int getVerifyNum() {
        return verifyNum;
    }

    public String getLimitNum() {
        return limitNum;
    }
}
