/*
 * Wraps the public list of SkuListBean entries.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class SkuData implements Serializable {
    public List<SkuListBean> skuList;
}
