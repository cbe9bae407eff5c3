/*
 * Wraps a single public list of PayOrderBean entries that is read and written directly.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class PayOrderData2 implements Serializable {
    public List<PayOrderBean> orderList;
}
