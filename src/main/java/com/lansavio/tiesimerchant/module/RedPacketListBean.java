/*
 * One row of a red packet list: price, issue window, issued, remaining, shared and coupon counts,
 * and limit texts, all read through getters and never changed by the class.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.math.BigDecimal;

public class RedPacketListBean implements Serializable {
    private long redPacketId;
    private String redPacketName;
    private BigDecimal price;
    /**
     * Issue times are strings here, unlike the long values in RedPacketData, so they need
     * converting before they can be compared with the detail view.
     */
    private String issueStartTime;
    private String issueEndTime;
    private int issueNum;
    /**
     * remainNum is a string while issueNum is an int. With issueNum 100 and remainNum "40",
     * Integer.parseInt("40") is needed before 100 - 40 = 60 can be computed.
     */
    private String remainNum;
    private int shareNum;
    private int couponNum;
    private String useLimit;
    private String limitNum;

    public long getRedPacketId() {
        return redPacketId;
    }

    public String getRedPacketName() {
        return redPacketName;
    }

    public BigDecimal getPrice() {
        return price;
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

    public String getRemainNum() {
        return remainNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public String getUseLimit() {
        return useLimit;
    }

    public String getLimitNum() {
        return limitNum;
    }
}
