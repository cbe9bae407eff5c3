/*
 * Event carrying a reject message String from the constructor, returned unchanged by getRejectMsg.
 */
package com.lansavio.tiesimerchant.module.event;

public class RejectMsgEvent {

    public RejectMsgEvent(String rejectMsg) {
        this.rejectMsg = rejectMsg;
    }

    private String rejectMsg;

    public String getRejectMsg() {
        return rejectMsg;
    }
}
