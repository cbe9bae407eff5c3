/*
 * Serializable snapshot of home page figures. It holds a logo URL, today's amount as a float,
 * counts of today's orders, members, group-buy orders, goods orders and verified discount coupons,
 * and lists of group buys, discount coupons and red packets. Every field has only a getter. The
 * lists are not initialized here, so each stays null unless it is filled.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class HomepageData implements Serializable {
    private String logoUrl;
    private float todayAmount;
    private int todayOrders;
    private int todayMembers;
    private int todayGroupBuyOrders;
    private int todayGoodsOrders;
    private int todayDiscountCouponVerifyNum;
    private List<GroupBuyList> groupBuyList;
    private List<CouponData> discountCouponList;
    private List<RedPacketBean> redPacketList;

    public String getLogoUrl() {
        return logoUrl;
    }

    public float getTodayAmount() {
        return todayAmount;
    }

    public int getTodayOrders() {
        return todayOrders;
    }

    public int getTodayMembers() {
        return todayMembers;
    }

    public int getTodayGroupBuyOrders() {
        return todayGroupBuyOrders;
    }

    public int getTodayGoodsOrders() {
        return todayGoodsOrders;
    }

    public int getTodayDiscountCouponVerifyNum() {
        return todayDiscountCouponVerifyNum;
    }

    public List<GroupBuyList> getGroupBuyList() {
        return groupBuyList;
    }

    public List<CouponData> getDiscountCouponList() {
        return discountCouponList;
    }

    public List<RedPacketBean> getRedPacketList() {
        return redPacketList;
    }
}
