/*
 * Wraps the list of red packet rows, exposed only through getRedPacketList; the class itself never
 * assigns the field.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class RedpacketListData implements Serializable {
    private List<RedPacketListBean> redPacketList;

    public List<RedPacketListBean> getRedPacketList() {
        return redPacketList;
    }
}
