/*
 * Wraps the public list of ShipperBean entries.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class ShipperData implements Serializable {
    public List<ShipperBean> shipperList;
}
