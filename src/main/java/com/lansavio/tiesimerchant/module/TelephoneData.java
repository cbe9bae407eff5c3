/*
 * Read-only status, service phone and mpCodeUrl strings. Unlike the other types here, it does not
 * implement Serializable.
 */
package com.lansavio.tiesimerchant.module;

public class TelephoneData {
    private String status;
    private String servicePhone;
    private String mpCodeUrl;

    public String getStatus() {
        return status;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getMpCodeUrl() {
        return mpCodeUrl;
    }
}
