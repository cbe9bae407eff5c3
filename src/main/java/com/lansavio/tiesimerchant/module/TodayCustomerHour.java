/*
 * One pair of int values, valueX and valueY, readable only through getters and never set by the
 * class.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class TodayCustomerHour implements Serializable {
    private int valueX;
    private int valueY;

    public int getValueX() {
        return valueX;
    }

    public int getValueY() {
        return valueY;
    }
}
