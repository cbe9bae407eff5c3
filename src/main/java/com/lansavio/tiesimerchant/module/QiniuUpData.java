/*
 * Holds an upload token and a base URL for Qiniu uploads, exposed through getters only and never
 * assigned by the class.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class QiniuUpData implements Serializable {
    private String upToken;
    private String baseUrl;

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getUpToken() {
        return upToken;
    }
}
