/*
 * Serializable, read-only customer row holding id, nickname, mobile, avatar URL, a float balance
 * and a last-login time.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class CustomerListDean implements Serializable {
    private long userId;
    private String nickName;
    private String mobile;
    private String avatarUrl;
    private float balance;
    private long lastLoginAt;

    /**
     * Returns userId under a customer-named getter; getCustomerName does the same with nickName.
     */
    public long getCustomerId() {
        return userId;
    }

    public String getCustomerName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public float getBalance() {
        return balance;
    }

    public long getLastLoginAt() {
        return lastLoginAt;
    }
}
