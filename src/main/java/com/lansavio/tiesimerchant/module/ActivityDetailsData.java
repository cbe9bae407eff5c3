/*
 * Serializable wrapper that exposes a single list of ActivityDetailsBean purchase records through
 * one getter.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class ActivityDetailsData implements Serializable {

    private List<ActivityDetailsBean> userGroupBuyList;

    public List<ActivityDetailsBean> getUserGroupBuyList() {
        return userGroupBuyList;
    }
}
