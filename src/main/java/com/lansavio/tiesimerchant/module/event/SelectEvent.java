/*
 * Event carrying a selection in two forms, a String list and a GoodsRecommendDean list, plus a
 * separate size. The constructor stores all three as given, without checking that size matches the
 * length of either list.
 */
package com.lansavio.tiesimerchant.module.event;

import com.lansavio.tiesimerchant.module.GoodsRecommendDean;

import java.util.List;

public class SelectEvent {

    public SelectEvent(int size, List<String> selected, List<GoodsRecommendDean> selectedList) {
        this.size = size;
        this.selected = selected;
        this.selectedList = selectedList;
    }

    private int size;
    private List<String> selected;
    private List<GoodsRecommendDean> selectedList;

    public int getSize() {
        return size;
    }

    public List<String> getSelected() {
        return selected;
    }

    public List<GoodsRecommendDean> getSelectedList() {
        return selectedList;
    }
}
