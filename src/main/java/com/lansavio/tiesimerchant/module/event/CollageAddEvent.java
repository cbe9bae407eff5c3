/*
 * Signal event with no fields, so receivers can react only to its type.
 */
package com.lansavio.tiesimerchant.module.event;

public class CollageAddEvent {

    public CollageAddEvent() {
    }
}
