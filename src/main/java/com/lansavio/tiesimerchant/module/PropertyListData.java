/*
 * One property group: its id and name, the detail names joined in a single string, and the details
 * themselves as PropertyBean objects.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class PropertyListData implements Serializable {
    public long propertyId;
    public String propertyName;
    public String propertyDetailNames;
    public List<PropertyBean> propertyDetailList;

    /**
     * Includes the detail list's own string form. For a standard List each element prints through
     * PropertyBean.toString, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "PropertyListData{" +
                "propertyId=" + propertyId +
                ", propertyName='" + propertyName + '\'' +
                ", propertyDetailNames='" + propertyDetailNames + '\'' +
                ", propertyDetailList=" + propertyDetailList +
                '}';
    }
}
