/*
 * Wraps a list of GroupBuyListBean entries as one serializable object.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class GroupbuyListData implements Serializable {
    private List<GroupBuyListBean> groupBuyList;

    public List<GroupBuyListBean> getGroupBuyList() {
        return groupBuyList;
    }
}
