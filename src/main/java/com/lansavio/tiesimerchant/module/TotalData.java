/*
 * Totals for banners, today's and yesterday's customer and member counts, hourly data for
 * customers and members, a bind flag, today's amount and today's order count. All fields are
 * private, read through one getter each, and never assigned by the class.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class TotalData implements Serializable {
    private List<BannerListData> bannerList;
    private int todayCustomer;
    /**
     * customerHourData and memberHourData share the CustomerHourData type, so only the getter name
     * tells the two series apart.
     */
    private CustomerHourData customerHourData;
    private int todayMember;
    private int yesterdayCustomer;
    private int yesterdayMember;
    private CustomerHourData memberHourData;
    private boolean bindMp;
    private float todayAmount;
    private int todayOrders;

    public List<BannerListData> getBannerList() {
        return bannerList;
    }

    public int getTodayCustomer() {
        return todayCustomer;
    }

    public int getTodayMember() {
        return todayMember;
    }

    public int getYesterdayCustomer() {
        return yesterdayCustomer;
    }

    public int getYesterdayMember() {
        return yesterdayMember;
    }

    public CustomerHourData getCustomerHourData() {
        return customerHourData;
    }

    public CustomerHourData getMemberHourData() {
        return memberHourData;
    }

    public boolean isBindMp() {
        return bindMp;
    }

    public float getTodayAmount() {
        return todayAmount;
    }

    public int getTodayOrders() {
        return todayOrders;
    }
}
