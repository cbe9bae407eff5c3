/*
 * Describes one printer by numeric id, serial and key strings, and a type code paired with its
 * description text.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class PrinterListBean implements Serializable {
    public long id;
    public String printerSn;
    public String printerKey;
    public String printerType;
    public String printerTypeDes;
}
