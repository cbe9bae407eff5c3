/*
 * Serializable data for an hourly customer chart. It carries today's and yesterday's series as
 * TodayCustomerHour lists, along with integer lists for the Y and X coordinates, all exposed
 * read-only.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class CustomerHourData implements Serializable {
    private List<TodayCustomerHour> todayCustomerHour;
    private List<TodayCustomerHour> yesterdayCustomerHour;
    private List<Integer> coordinateY;
    private List<Integer> coordinateX;

    public List<Integer> getCoordinateY() {
        return coordinateY;
    }

    public List<Integer> getCoordinateX() {
        return coordinateX;
    }

    public List<TodayCustomerHour> getTodayCustomerHour() {
        return todayCustomerHour;
    }

    public List<TodayCustomerHour> getYesterdayCustomerHour() {
        return yesterdayCustomerHour;
    }
}
