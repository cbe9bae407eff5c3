/*
 * Serializable detail of one group buy: a cover picture, name, double price, automatic and manual
 * remarks, a goods remark and a list of picture URLs. getGoupBuyName returns groupBuyName.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class GroupData implements Serializable {
    private String picUrl;
    private String groupBuyName;
    private double price;
    private String autoRemark;
    private String remark;
    private List<String> picList;
    private String goodsRemark;

    public String getPicUrl() {
        return picUrl;
    }

    public String getGoupBuyName() {
        return groupBuyName;
    }

    public double getPrice() {
        return price;
    }

    public String getAutoRemark() {
        return autoRemark;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getPicList() {
        return picList;
    }

    public String getGoodsRemark() {
        return goodsRemark;
    }
}
