/*
 * Wraps the public list of TableListBean entries.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class TableListData implements Serializable {

    public List<TableListBean> tableList;
}
