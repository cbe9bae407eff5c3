/*
 * Serializable income summary held in public float fields: a total plus regional recharge, order
 * and total income.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class FundActivityData  implements Serializable {
    public float totalIncome;
    public float regionRechargeIncome;
    public float regionOrderIncome;
    public float regionTotalIncome;
}
