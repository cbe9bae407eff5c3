/*
 * Event carrying a single int height, stored as given with no range check.
 */
package com.lansavio.tiesimerchant.module.event;

public class ListViewHeight {
    private int listViewHeight;

    public ListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
    }

    public int getListViewHeight() {
        return listViewHeight;
    }
}
