/*
 * Serializable wrapper that holds a public list of ConsultListBean entries.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class ConsultListData implements Serializable {
    public List<ConsultListBean> consultList;
}
