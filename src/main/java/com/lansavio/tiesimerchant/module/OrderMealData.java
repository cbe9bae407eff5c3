/*
 * Holds table, status and printer strings as public fields.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class OrderMealData implements Serializable {
    public String table;
    public String status;
    public String printer;
}
