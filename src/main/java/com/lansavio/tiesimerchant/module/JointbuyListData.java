/*
 * Wraps a list of JointBuyListBean entries for serialization.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class JointbuyListData implements Serializable {
    public List<JointBuyListBean> jointBuyList;
}
