/*
 * Event pairing an add flag with a category name, both set once by the constructor and read back
 * through getters.
 */
package com.lansavio.tiesimerchant.module.event;

public class GroupTypeEvent {
    private boolean isAdd;
    private String categoryName;

    public GroupTypeEvent(boolean isAdd, String categoryName) {
        this.isAdd = isAdd;
        this.categoryName = categoryName;
    }

    public boolean isAdd() {
        return isAdd;
    }


    public String getCategoryName() {
        return categoryName;
    }
}
