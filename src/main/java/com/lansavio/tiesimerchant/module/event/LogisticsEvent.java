/*
 * Serializable event carrying one code String, stored as given and returned by getCode.
 */
package com.lansavio.tiesimerchant.module.event;

import java.io.Serializable;

public class LogisticsEvent implements Serializable {
    public LogisticsEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    private String code;
}
