/*
 * Serializable order summary with public fields: a long order id, delivery type, status, order
 * type, user nickname and avatar, scheduled delivery time, remark, shipper code, express number
 * and express status.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class PayOrderBean implements Serializable {
    public long userPayOrderId;
    public String deliveryType;
    public String status;
    public String userPayOrderType;
    public String nickName;
    public String avatarUrl;
    public String scheduledDeliveryTime;
    public String remark;
    public String shipperCode;
    public String expressNum;
    public String expressStatus;
}
