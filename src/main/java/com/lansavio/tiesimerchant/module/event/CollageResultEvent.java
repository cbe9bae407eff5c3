/*
 * Event holding one int type set at construction; its values are not defined in this class.
 */
package com.lansavio.tiesimerchant.module.event;

public class CollageResultEvent {
    public CollageResultEvent(int type) {
        this.type = type;
    }

    private int type;

    public int getType() {
        return type;
    }
}
