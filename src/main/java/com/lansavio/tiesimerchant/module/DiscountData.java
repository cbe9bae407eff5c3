/*
 * Serializable, read-only discount coupon detail: name, BigDecimal price, use limit, counts, a
 * limit, status, issue window as long values and verify days.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.math.BigDecimal;

public class DiscountData implements Serializable {
    private String discountCouponName;
    private BigDecimal price;
    private String useLimit;
    /**
     * remainNum is a String here, while DiscountCouponDean stores it as an int.
     */
    private String remainNum;
    private int issueNum;
    private int verifyNum;
    private String limitNum;
    private String status;
    /**
     * The issue times are longs here, whereas DiscountCouponDean keeps them as strings.
     */
    private long issueStartTime;
    private long issueEndTime;
    /**
     * A primitive int, so it reads as 0 if unset.
     */
    private int verifyDays;

    public String getDiscountCouponName() {
        return discountCouponName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getUseLimit() {
        return useLimit;
    }

    public String getRemainNum() {
        return remainNum;
    }

    public int getIssueNum() {
        return issueNum;
    }

    public int getVerifyNum() {
        return verifyNum;
    }

    public String getLimitNum() {
        return limitNum;
    }

    public String getStatus() {
        return status;
    }

    public long getIssueStartTime() {
        return issueStartTime;
    }

    public long getIssueEndTime() {
        return issueEndTime;
    }

    public int getVerifyDays() {
        return verifyDays;
    }
}
