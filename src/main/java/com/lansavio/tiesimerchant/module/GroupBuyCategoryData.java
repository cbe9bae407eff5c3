/*
 * Wraps a list of GroupBuyCategoryDean entries as one serializable object with a read-only getter.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class GroupBuyCategoryData implements Serializable {
    private List<GroupBuyCategoryDean> categoryList;

    public List<GroupBuyCategoryDean> getCategoryList() {
        return categoryList;
    }
}
