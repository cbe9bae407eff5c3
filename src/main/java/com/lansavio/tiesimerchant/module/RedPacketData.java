/*
 * Full detail of one red packet, read through one getter per field: name, status codes and
 * description, price, limits, counts, issue window and day counts. No constructor or setter
 * exists, so the values are written from outside the class's methods.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.math.BigDecimal;

public class RedPacketData implements Serializable {
    private String redPacketName;
    private String redPacketStatus;
    private String redPacketStatusDes;
    /**
     * BigDecimal keeps decimal prices exact rather than rounding them as a float would.
     */
    private BigDecimal price;
    private String useLimit;
    /**
     * remainNum and limitNum are strings, while issueNum, shareNum and couponNum are ints, so the
     * strings must be parsed before any arithmetic.
     */
    private String remainNum;
    private int issueNum;
    private int shareNum;
    private String autoRemark;
    private String limitNum;
    private String status;
    /**
     * The issue window is held as long values here, whereas RedPacketListBean holds the fields of
     * the same names as strings.
     */
    private long issueStartTime;
    private long issueEndTime;
    private int shareDays;
    private int verifyDays;
    private int couponNum;

    public String getRedPacketName() {
        return redPacketName;
    }

    public String getRedPacketStatus() {
        return redPacketStatus;
    }

    public String getRedPacketStatusDes() {
        return redPacketStatusDes;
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

    public int getShareNum() {
        return shareNum;
    }

    public String getAutoRemark() {
        return autoRemark;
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

    public int getShareDays() {
        return shareDays;
    }

    public int getVerifyDays() {
        return verifyDays;
    }

    public int getCouponNum() {
        return couponNum;
    }
}
