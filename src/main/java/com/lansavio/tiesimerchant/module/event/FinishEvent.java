/*
 * Serializable signal event with no state, so its type alone is the message.
 */
package com.lansavio.tiesimerchant.module.event;

import java.io.Serializable;

public class FinishEvent implements Serializable {
    public FinishEvent() {
    }
}
