/*
 * Serializable consultation record with contact, mobile, creation time, and full and short remark
 * strings.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class ConsultListBean implements Serializable {
    public String contact;
    public long createAt;
    public String mobile;
    public String remark;
    public String shortRemark;
}
