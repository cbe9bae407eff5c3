/*
 * Wraps a list of PayInfoListBean name and value pairs for serialization.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class OrderTypeData implements Serializable {
    public List<PayInfoListBean> orderTypeList;
}
