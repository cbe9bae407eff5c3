/*
 * Serializable, read-only merchant summary made of a name, a type description, an entity and a
 * company type, plus an openPay flag. It exposes only getters.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class BaseInfoData implements Serializable {
    private String merchantName;
    private String merchantTypeDes;
    private String merchantEntity;
    private String companyType;
    /**
     * A primitive boolean, so an unset value reads as false.
     */
    private boolean openPay;

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantTypeDes() {
        return merchantTypeDes;
    }

    public String getMerchantEntity() {
        return merchantEntity;
    }

    public String getCompanyType() {
        return companyType;
    }

    public boolean isOpenPay() {
        return openPay;
    }
}
