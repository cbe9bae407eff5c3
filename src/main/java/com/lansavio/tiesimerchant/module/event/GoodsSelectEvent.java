/*
 * Event carrying a selection of Long ids and a separate size. The size is stored as given and is
 * neither derived from nor checked against the list.
 */
package com.lansavio.tiesimerchant.module.event;

import java.util.List;

public class GoodsSelectEvent {

    public GoodsSelectEvent(int size, List<Long> selected) {
        this.size = size;
        this.selected = selected;
    }

    private int size;

    public int getSize() {
        return size;
    }

    public List<Long> getSelected() {
        return selected;
    }

    private List<Long> selected;

}
