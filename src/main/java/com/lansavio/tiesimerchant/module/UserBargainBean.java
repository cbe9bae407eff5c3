/*
 * Serializable record of one user's bargain entry with public fields; verifyEndTime is a long
 * while useTime is a String, so the two times need different handling.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class UserBargainBean implements Serializable {
    public long userBargainId;
    public String nickName;
    public String avatarUrl;
    public float remainPrice;
    public long verifyEndTime;
    public String useTime;

    public int cutNum;
}
