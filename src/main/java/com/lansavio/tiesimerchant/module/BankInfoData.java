/*
 * Serializable, read-only record of a merchant's bank account settings: company and card type,
 * bank name and branch, card holder name and number, licence and ID-card names, and numeric
 * province and city ids. Only getters are provided, and nothing in the class assigns the fields.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class BankInfoData implements Serializable {
    private String companyType;
    private String bankCardType;
    private String bankName;
    /**
     * The province and city ids are primitive ints, so an unassigned value reads as 0 rather than
     * null.
     */
    private int bankProvinceId;
    private int bankCityId;
    private String bankBranch;
    private String bankCardName;
    private String bankCardNo;
    private String licenceName;
    private String idCardName;

    public String getCompanyType() {
        return companyType;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public String getBankName() {
        return bankName;
    }

    public int getBankProvinceId() {
        return bankProvinceId;
    }

    public int getBankCityId() {
        return bankCityId;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public String getBankCardName() {
        return bankCardName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getLicenceName() {
        return licenceName;
    }

    public String getIdCardName() {
        return idCardName;
    }
}
