/*
 * Serializable wrapper that exposes a list of CustomerListDean entries.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class CustomerListData implements Serializable {
    private List<CustomerListDean> userList;

    /**
     * The getter name differs from the field it returns, userList.
     */
    public List<CustomerListDean> getCustomerList() {
        return userList;
    }
}
