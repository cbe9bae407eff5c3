/*
 * One user's record of a red packet: user id, nickname, mobile and avatar, issue and use times as
 * strings, a used flag and the related coupons, read through getters only.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class RedPacketUseBean implements Serializable {
    private long userId;
    private String nickName;
    private String mobile;
    private String avatarUrl;
    private String issueTime;
    private String usedTime;
    /**
     * used is kept apart from usedTime, and the class does not tie the two together, so each must
     * be read on its own.
     */
    private boolean used;
    private List<CouponListBean> couponList;

    public String getIssueTime() {
        return issueTime;
    }

    public String getUsedTime() {
        return usedTime;
    }

    public long getUserId() {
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

    public boolean isUsed() {
        return used;
    }

    public List<CouponListBean> getCouponList() {
        return couponList;
    }
}
