/*
 * Serializable holder of account settings: an original id, an app id and secret, a partner id and
 * key, and a payment type string. The values are only read through getters, and nothing in this
 * class assigns them.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class MpInfoData implements Serializable {
    private String originalId;
    private String appId;
    private String appSecret;
    private String partnerId;
    private String partnerKey;
    private String wechatPayType;

    public String getOriginalId() {
        return originalId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerKey() {
        return partnerKey;
    }

    public String getWechatPayType() {
        return wechatPayType;
    }
}
