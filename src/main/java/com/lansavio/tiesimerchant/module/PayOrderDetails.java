/*
 * Holds the fields of one payment order's detail view as public mutable fields: buyer, status,
 * amounts, delivery contact, goods and payment lines, and shipping data.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PayOrderDetails implements Serializable {
    public String avatarUrl;
    public String nickName;
    public String status;
    public String outTradeNo;
    public long finishAt;
    public String orderRemark;
    /**
     * Amounts are BigDecimal, so a value such as 0.1 keeps its exact decimal value, unlike the
     * float amounts in PayOrderFundBean.
     */
    public BigDecimal balanceAmount;
    public BigDecimal wechatAmount;
    public String contact;
    public String contactMobile;
    public String fullAddress;
    public List<GoodsListBean> goodsList;
    /**
     * additionalList and payInfoList share the PayInfoListBean element type, so only the field
     * name tells the two groups apart.
     */
    public List<PayInfoListBean> additionalList;
    public List<PayInfoListBean> payInfoList;

    public String userPayOrderType;
    public String deliveryType;
    public String userPayOrderTypeDes;
    public String userPayOrderModeDes;
    public String expressNum;
    public String shipperCode;
    public String shipperName;
    public String scheduledDeliveryTime;
}
