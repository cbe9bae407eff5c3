/*
 * Signal event with no fields, so only its type tells receivers anything.
 */
package com.lansavio.tiesimerchant.module.event;

public class CouponRefreshEvent {

    public CouponRefreshEvent() {
    }
}
