/*
 * Serializable wrapper that carries a list of UserBargainBean entries in one public field.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class UserBargainData implements Serializable {
    public List<UserBargainBean> userBargainList;
}
