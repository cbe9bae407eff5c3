package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

/**
 * A goods category: its name and id.
 */
public class CategoryListDean implements Serializable {
    private String categoryName;
    private long categoryId;

    public CategoryListDean(String categoryName, long categoryId) {
        this.categoryName = categoryName;
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public long getCategoryId() {
        return categoryId;
    }
}
