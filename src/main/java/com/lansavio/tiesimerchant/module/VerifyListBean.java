/*
 * Serializable row of one verification record; usedTime is a long here, unlike the String times in
 * the coupon beans.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class VerifyListBean implements Serializable {
    public long usedTime;
    public String type;
    public String couponCode;
    public String nickName;
    public String mobile;
    public String avatarUrl;
}
