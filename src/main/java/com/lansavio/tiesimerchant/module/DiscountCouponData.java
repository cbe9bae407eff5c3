/*
 * Serializable wrapper that exposes a list of DiscountCouponDean entries through a getter.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class DiscountCouponData implements Serializable {

    private List<DiscountCouponDean> discountCouponList;

    public List<DiscountCouponDean> getDiscountCouponList() {
        return discountCouponList;
    }
}
