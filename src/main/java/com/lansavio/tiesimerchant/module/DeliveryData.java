/*
 * Serializable delivery settings with public fields: type strings, a float minimum amount, scope,
 * auto-confirm days, start and end times, and BigDecimal amount and limit.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.math.BigDecimal;

public class DeliveryData implements Serializable {
    public String deliveryType;
    public String deliveryFeeType;
    public float minAmount;
    public int scope;
    public int autoConfirmDays;
    public String endTime;
    public String startTime;
    public BigDecimal amount;
    /**
     * The amount and limit are BigDecimal, while minAmount is a float.
     */
    public BigDecimal limitAmount;

    /**
     * Coordinates are stored as strings.
     */
    public String longitude;
    public String latitude;
}
