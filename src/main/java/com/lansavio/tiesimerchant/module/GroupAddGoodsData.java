/*
 * Holds a goods remark, a show-pack flag, and an other-preference text with a flag saying whether
 * one is present. There are getters only, so the shown code never changes these values after
 * creation.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class GroupAddGoodsData implements Serializable {
    private String goodsRemark;
    private boolean showPack;
    private boolean haveOtherPreference;
    private String otherPreference;

    public String getGoodsRemark() {
        return goodsRemark;
    }

    public boolean isShowPack() {
        return showPack;
    }

    public boolean isHaveOtherPreference() {
        return haveOtherPreference;
    }

    public String getOtherPreference() {
        return otherPreference;
    }
}
