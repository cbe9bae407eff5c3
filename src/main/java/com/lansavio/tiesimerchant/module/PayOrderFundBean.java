/*
 * One fund record. Unlike PayOrderDetails, finishAt is a String here, and the amounts are float,
 * which carries binary rounding.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class PayOrderFundBean implements Serializable {
    public String outTradeNo;
    public String finishAt;
    public float totalAmount;
    public float balanceAmount;
}
