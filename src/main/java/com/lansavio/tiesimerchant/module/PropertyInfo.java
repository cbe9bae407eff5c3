/*
 * Pairs one property name with its list of PropertyBean detail entries.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class PropertyInfo implements Serializable {
    public String propertyName;
    public List<PropertyBean> detailList;
}
