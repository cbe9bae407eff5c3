/*
 * Event carrying one int type, stored as given.
 */
package com.lansavio.tiesimerchant.module.event;

public class ShowTabEvent {
    public ShowTabEvent(int type) {
        this.type = type;
    }

    private int type;

    public int getType() {
        return type;
    }
}
