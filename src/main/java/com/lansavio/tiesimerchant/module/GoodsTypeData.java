/*
 * Wraps the list of GoodsTypeBean entries so it serializes as one object.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class GoodsTypeData implements Serializable {
    public List<GoodsTypeBean> goodsTypeList;
}
