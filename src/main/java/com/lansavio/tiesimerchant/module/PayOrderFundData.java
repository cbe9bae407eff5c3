/*
 * Carries two independent lists, fund records and balance records, side by side in one object.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class PayOrderFundData implements Serializable {
    public List<PayOrderFundBean> fundList;
    public List<PayOrderBalanceBean> balanceList;
}
