/*
 * Read-only record of a merchant's qualification documents: licence number, name and image URL, a
 * hygienic image URL, ID card number and name, two ID card image URLs, and a merchant type. All
 * nine fields are private strings with one getter each, and nothing in the class assigns them.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class QualificationInfoData implements Serializable {
    private String merchantType;
    private String licenceNo;
    private String hygienicUrl;
    private String licenceName;
    private String licenceUrl;
    private String idCardNo;
    private String idCardName;
    private String idCardOneUrl;
    private String idCardTwoUrl;

    public String getIdCardName() {
        return idCardName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getIdCardOneUrl() {
        return idCardOneUrl;
    }

    public String getIdCardTwoUrl() {
        return idCardTwoUrl;
    }

    public String getLicenceName() {
        return licenceName;
    }

    public String getLicenceNo() {
        return licenceNo;
    }

    public String getLicenceUrl() {
        return licenceUrl;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public String getHygienicUrl() {
        return hygienicUrl;
    }
}
