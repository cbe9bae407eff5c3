/*
 * Wraps a list of TechnicianProjectBean items, stored by reference in the constructor and returned
 * unchanged by getDatas.
 */
package com.lansavio.tiesimerchant.module.event;

import com.lansavio.tiesimerchant.module.TechnicianProjectBean;

import java.util.List;

public class TechnicianPriceEvent {
    private List<TechnicianProjectBean> datas;

    public TechnicianPriceEvent(List<TechnicianProjectBean> datas) {
        this.datas = datas;
    }

    public List<TechnicianProjectBean> getDatas() {
        return datas;
    }
}
