/*
 * Serializable member of a group purchase, holding user id, nickname, mobile, avatar URL, creation
 * time and an initUser flag.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class CollageBean implements Serializable {
    public long userId;
    public String nickName;
    public String mobile;
    public String avatarUrl;
    public long createAt;
    public boolean initUser;
}
