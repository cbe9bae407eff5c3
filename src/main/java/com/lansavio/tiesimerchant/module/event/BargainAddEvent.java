/*
 * Serializable signal object with no fields, so receivers can act only on its type.
 */
package com.lansavio.tiesimerchant.module.event;

import java.io.Serializable;

public class BargainAddEvent implements Serializable {
    public BargainAddEvent() {
    }
}
