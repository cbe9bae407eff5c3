/*
 * Serializable goods line with a name, a BigDecimal price and an int quantity.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.math.BigDecimal;

public class GoodsListBean implements Serializable {
    public String itemName;
    public BigDecimal price;
    public int num;
}
