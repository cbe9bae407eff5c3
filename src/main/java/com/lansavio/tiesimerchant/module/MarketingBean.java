/*
 * Holds a name with a count and its unit as public fields.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class MarketingBean implements Serializable {
    public String unit;
    public int num;
    public String name;
}
