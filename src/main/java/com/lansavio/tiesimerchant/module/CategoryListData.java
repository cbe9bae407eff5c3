/*
 * Serializable wrapper that exposes a list of CategoryListDean entries through a getter.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class CategoryListData implements Serializable {
    private List<CategoryListDean> list;

    public List<CategoryListDean> getList() {
        return list;
    }
}
