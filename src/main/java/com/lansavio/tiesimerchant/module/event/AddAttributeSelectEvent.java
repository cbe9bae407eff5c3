/*
 * Event carrying a selected PropertyListData list plus an add flag.
 */
package com.lansavio.tiesimerchant.module.event;

import com.lansavio.tiesimerchant.module.PropertyListData;

import java.util.List;

public class AddAttributeSelectEvent {
    public AddAttributeSelectEvent(boolean isAdd, List<PropertyListData> selected) {
        this.isAdd = isAdd;
        this.selected = selected;
    }

    public boolean isAdd() {
        return isAdd;
    }
    private boolean isAdd;
    /**
     * This constructor leaves isAdd at its default of false, so isAdd() cannot tell it apart from
     * the two-argument form called with false.
     */
    public AddAttributeSelectEvent(List<PropertyListData> selected) {
        this.selected = selected;
    }

    private List<PropertyListData> selected;

    public List<PropertyListData> getSelected() {
        return selected;
    }
}
