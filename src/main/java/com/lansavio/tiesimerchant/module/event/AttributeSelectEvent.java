/*
 * Event that wraps a list of selected PropertyListData, stored by reference and read back
 * unchanged through getSelected.
 */
package com.lansavio.tiesimerchant.module.event;

import com.lansavio.tiesimerchant.module.PropertyListData;

import java.util.List;

public class AttributeSelectEvent {
    public AttributeSelectEvent(List<PropertyListData> selected) {
        this.selected = selected;
    }

    private List<PropertyListData> selected;

    public List<PropertyListData> getSelected() {
        return selected;
    }
}
