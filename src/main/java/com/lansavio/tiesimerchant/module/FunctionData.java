/*
 * Serializable set of public boolean flags that come in Display and Enable pairs per feature, such
 * as about-us, appointment, consult, goods, group-buy, order-meal, payment, recharge, take-away,
 * technician and topic. All default to false.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class FunctionData implements Serializable {
    public boolean aboutUsDisplay;
    public boolean aboutUsEnable;
    public boolean appointDisplay;
    public boolean appointEnable;
    /**
     * appointOrder has only a Display flag, with no matching Enable flag.
     */
    public boolean appointOrderDisplay;
    public boolean consultDisplay;
    public boolean consultEnable;
    public boolean goodsDisplay;
    public boolean goodsEnable;
    public boolean groupBuyDisplay;
    public boolean groupBuyEnable;
    public boolean orderMealDisplay;
    public boolean orderMealEnable;
    public boolean paymentDisplay;
    public boolean paymentEnable;
    public boolean rechargeDisplay;
    public boolean rechargeEnable;
    public boolean takeAwayDisplay;
    public boolean takeAwayEnable;
    public boolean technicianDisplay;
    public boolean technicianEnable;
    public boolean topicDisplay;
    public boolean topicEnable;
}
