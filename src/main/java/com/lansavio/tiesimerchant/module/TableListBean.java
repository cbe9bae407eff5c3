/*
 * One table entry: numeric id, table name and its code picture URL.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class TableListBean implements Serializable {
    public long id;

    public String tableName;

    public String tableCodePicUrl;
}
