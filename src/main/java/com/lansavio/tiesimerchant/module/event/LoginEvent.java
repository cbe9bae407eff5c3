/*
 * Event built with an isUpdate flag that is set at construction.
 */
package com.lansavio.tiesimerchant.module.event;

public class LoginEvent {

    public LoginEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    private boolean isUpdate;
}
