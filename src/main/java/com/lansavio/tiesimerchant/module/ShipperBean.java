/*
 * Pairs a shipper code with a shipper name, both public strings.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class ShipperBean implements Serializable {
    public String shipperCode;
    public String shipperName;
}
