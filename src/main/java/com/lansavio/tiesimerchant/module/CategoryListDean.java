/*
 * Serializable goods category. Its name and id come from the constructor, and the picture URL
 * stays null until setPicUrl is called. The name can be changed later, but the id has no setter.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

/**
 * A goods category: its name, id and picture.
 */
public class CategoryListDean implements Serializable {
    private String categoryName;
    private long categoryId;
    private String picUrl;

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

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
