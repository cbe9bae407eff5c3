/*
 * Pairs a goods type name with its description as serializable public fields.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class GoodsTypeBean implements Serializable {
    public String name;
    public String des;
}
