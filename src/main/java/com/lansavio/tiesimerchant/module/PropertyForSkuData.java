/*
 * Wraps a public list of PropertyListData groups, each with its own detail entries.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class PropertyForSkuData implements Serializable {
    public List<PropertyListData> list;
}
