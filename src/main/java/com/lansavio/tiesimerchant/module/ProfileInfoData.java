/*
 * Read-only view of a merchant profile: name, logo, mobile and status strings, plus feature flags
 * and an SMS count. No constructor or setter assigns the fields, so their values are written from
 * outside the class's methods, for example by Java serialization.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class ProfileInfoData implements Serializable {

    private boolean canAppPush;
    private String logoUrl;
    private String merchantName;
    private String status;
    private String mobile;
    private boolean editable;
    private boolean deliverySetDisplay;
    private boolean openPay;
    private boolean bindMp;
    /**
     * Protected rather than private, so subclasses and classes in this package can change it
     * without going through getSmsNum.
     */
    protected int smsNum;

    public String getMobile() {
        return mobile;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public boolean isOpenPay() {
        return openPay;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isBindMp() {
        return bindMp;
    }

    public int getSmsNum() {
        return smsNum;
    }

    public boolean isCanAppPush() {
        return canAppPush;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getStatus() {
        return status;
    }

    public boolean isDeliverySetDisplay() {
        return deliverySetDisplay;
    }
}
