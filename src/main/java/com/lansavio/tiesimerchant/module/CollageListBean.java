/*
 * Serializable group-purchase entry: id, initiator name and avatar, joint and remaining counts,
 * end time, and a nested list of CollageBean participants.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class CollageListBean implements Serializable {
    public long userJointBuyId;
    public String initUserName;
    public int jointNum;
    public int remainNum;
    public long jointEndTime;
    public String initUserAvatarUrl;
    public List<CollageBean> userJointBuyDetailList;
}
