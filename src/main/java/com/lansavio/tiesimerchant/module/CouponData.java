/*
 * Serializable, read-only coupon summary: id, name, use limit with a short and a full form,
 * target-user description, issue end time and issue count.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class CouponData implements Serializable {
    private long discountCouponId;
    private String useLimit;
    private String targetUserDes;
    /**
     * The issue end time is a string here, whereas DiscountData keeps its issue times as longs.
     */
    private String issueEndTime;
    private int issueNum;
    private String discountCouponName;
    private String useLimitFull;

    public long getDiscountCouponId() {
        return discountCouponId;
    }

    public String getUseLimit() {
        return useLimit;
    }

    public String getTargetUserDes() {
        return targetUserDes;
    }

    public String getIssueEndTime() {
        return issueEndTime;
    }

    public int getIssueNum() {
        return issueNum;
    }

    public String getDiscountCouponName() {
        return discountCouponName;
    }

    public String getUseLimitFull() {
        return useLimitFull;
    }
}
