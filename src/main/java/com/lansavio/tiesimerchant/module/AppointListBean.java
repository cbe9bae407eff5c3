/*
 * Serializable appointment row with public mutable fields, including a numeric userGoodsServiceId
 * and strings for the rest.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class AppointListBean implements Serializable {
    public long userGoodsServiceId;
    public String appointType;
    public String appointMobile;
    public String appointTime;
    public String technicianName;
    public String appointName;
    public String goodsName;
    public String backStatus;
}
