/*
 * Groups a payment order response into two separate lists, offline orders and online orders. Each
 * list is read through its own getter, and the class has no setter or constructor.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class PayOrderData implements Serializable {
    private List<OrderOfflinesBean> orderOfflines;
    private List<OrderOnlinesBean> orderOnlines;

    public List<OrderOfflinesBean> getOrderOfflines() {
        return orderOfflines;
    }

    public List<OrderOnlinesBean> getOrderOnlines() {
        return orderOnlines;
    }
}
