/*
 * Wraps one PayOrderBean in a public serializable field.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class OrderSearchData implements Serializable {
    public PayOrderBean order;
}
