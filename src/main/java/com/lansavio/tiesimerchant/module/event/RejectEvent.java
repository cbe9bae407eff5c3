/*
 * Event carrying one type String, set at construction and read through getType.
 */
package com.lansavio.tiesimerchant.module.event;

public class RejectEvent {

    public RejectEvent(String type) {
        this.type = type;
    }

    private String type;

    public String getType() {
        return type;
    }
}
