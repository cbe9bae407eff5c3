/*
 * Read-only serializable record of one issued discount coupon and the user who holds it. Fields
 * are private with getters only and no constructor sets them, so a new instance holds nulls until
 * its fields are written directly. Issue and use times stay as Strings and are never parsed here.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class UserDisCountCouponBean implements Serializable {
    private String issueTime;
    private String usedTime;
    private String couponCode;
    private String userId;
    private String nickName;
    private String mobile;
    private String avatarUrl;

    public String getIssueTime() {
        return issueTime;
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
