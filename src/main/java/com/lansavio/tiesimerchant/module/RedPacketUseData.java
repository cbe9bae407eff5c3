/*
 * Wraps the list of per-user red packet records, exposed only through getUserRedPacketList and
 * never assigned by the class itself.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class RedPacketUseData implements Serializable {
    private List<RedPacketUseBean> userRedPacketList;

    public List<RedPacketUseBean> getUserRedPacketList() {
        return userRedPacketList;
    }
}
