/*
 * Holds a trade number, a finish time string, and amount and present amount as floats.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class PayOrderBalanceBean implements Serializable {
    public String outTradeNo;
    public String finishAt;
    public float amount;
    public float presentAmount;
}
