/*
 * Summary of one red packet: id, name, target user description, issue end time as a string, and
 * issued count, read through getters only.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class RedPacketBean implements Serializable {
    private long redPacketId;
    private String redPacketName;
    private String targetUserDes;
    private String issueEndTime;
    private int issueNum;

    public long getRedPacketId() {
        return redPacketId;
    }

    public String getRedPacketName() {
        return redPacketName;
    }

    public String getTargetUserDes() {
        return targetUserDes;
    }

    public String getIssueEndTime() {
        return issueEndTime;
    }

    public int getIssueNum() {
        return issueNum;
    }
}
