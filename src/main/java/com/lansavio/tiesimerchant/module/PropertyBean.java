/*
 * One property value entry that pairs a property id and name with a detail id and name, a count
 * and an sku flag, all public and mutable.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class PropertyBean implements Serializable {
    public long propertyId;
    public String propertyName;
    public long propertyDetailId;
    public String propertyDetailName;
    public int num;
    public boolean sku;

    /**
     * Renders every field. String fields are wrapped in single quotes, so a null name prints as
     * 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "PropertyBean{" +
                "propertyId=" + propertyId +
                ", propertyName='" + propertyName + '\'' +
                ", propertyDetailId=" + propertyDetailId +
                ", propertyDetailName='" + propertyDetailName + '\'' +
                ", num=" + num +
                ", sku=" + sku +
                '}';
    }
}
