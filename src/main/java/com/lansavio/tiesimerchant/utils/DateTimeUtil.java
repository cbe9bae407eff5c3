package com.lansavio.tiesimerchant.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

    /**
     * The local clock corrected by diffTime (server time minus local time), in milliseconds.
     */
    public static String getStampToken(long diffTime) {
        return String.valueOf(System.currentTimeMillis() + diffTime);
    }

    public static String getDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * The default end of an activity: a month from today, as yyyy-MM-dd.
     */
    public static String getLastDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        return getDate(calendar.getTimeInMillis(), "yyyy-MM-dd");
    }
}
