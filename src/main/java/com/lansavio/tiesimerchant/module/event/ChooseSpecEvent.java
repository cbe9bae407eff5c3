/*
 * Event carrying a PropertyBean list, an int type and a first flag. The only constructor sets all
 * three together, and list alone has package-private access.
 */
package com.lansavio.tiesimerchant.module.event;

import com.lansavio.tiesimerchant.module.PropertyBean;

import java.util.List;

public class ChooseSpecEvent {
    List<PropertyBean> list;
    private int type;

    public boolean isFrist() {
        return isFrist;
    }

    private boolean isFrist;

    public ChooseSpecEvent(boolean isFrist, int type, List<PropertyBean> list) {
        this.list = list;
        this.type = type;
        this.isFrist = isFrist;

    }

    public int getType() {
        return type;
    }

    public List<PropertyBean> getList() {
        return list;
    }

}
