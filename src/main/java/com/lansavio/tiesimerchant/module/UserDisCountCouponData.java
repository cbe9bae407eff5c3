/*
 * Serializable wrapper exposing a list of UserDisCountCouponBean through a getter only; with no
 * setter or constructor argument, the list stays null unless the field is written directly.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class UserDisCountCouponData implements Serializable {
    private List<UserDisCountCouponBean> userDisCountCouponList;

    public List<UserDisCountCouponBean> getUserDisCountCouponList() {
        return userDisCountCouponList;
    }
}
