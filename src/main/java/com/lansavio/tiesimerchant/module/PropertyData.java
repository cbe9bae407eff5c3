/*
 * Wraps a public list of PropertyBean entries.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class PropertyData implements Serializable {

    public List<PropertyBean> list;
}
