/*
 * Pairs a display name with a value string.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class PayInfoListBean implements Serializable {
    public String value;
    public String name;

    /**
     * Takes name first and then value, the reverse of the field order.
     */
    public PayInfoListBean(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
