/*
 * Serializable wrapper holding a list of VerifyListBean rows in one public field.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class VerifyListData implements Serializable {
    public List<VerifyListBean> verifyList;
}
