/*
 * Holds one ordered item: its name, price as a string, picture, quantity, and appointment time and
 * mobile.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class OrderOnBean implements Serializable {
    public String itemName;
    public String price;
    public String picUrl;
    public int num;
    public String appointTime;
    public String appointMobile;
}
