/*
 * Wraps the list of PrinterListBean entries in one public field.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class PrinterListData implements Serializable {
    public List<PrinterListBean> printerList;
}
