/*
 * Formats millisecond timestamps as date strings and as relative "time ago" labels. Most String
 * overloads turn null or empty input into "" and parse the rest with Long.valueOf, which throws on
 * non-numeric text; getYear has no such guard. Each call builds its own SimpleDateFormat, so
 * results follow the device's default time zone.
 */
package com.quadavan.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    // 将毫秒转换为“xxxx-xx-xx xx:xx:xx”
    public static String long2DetailStr(String time) {
        if (time == null) {
            return "";
        }
        if("".equals(time)){
            return "";
        }
        long lTime = Long.valueOf(time);
        Date date = new Date(lTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    public static String getYear(String time) {
        long lTime = Long.valueOf(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");//设置日期格式
        // format accepts the long directly, because DateFormat.format(Object) takes a Number as
        // milliseconds.
        return sdf.format(lTime);
    }

    // 将毫秒转换为“xxxx-xx-xx”
    public static String long2Str(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public static String long2Str(String time) {
        if (time == null) {
            return "";
        }
        if("".equals(time)){
            return "";
        }
        long lTime = Long.valueOf(time);
        return long2Str(lTime);
    }

    /**
     * Fixed spans in milliseconds: a year counts as 372 days and a month as 31 days, so they serve
     * only as rough thresholds.
     */
    private static final long year = 32140800000L;
    private static final long month = 2678400000L;
    private static final long day = 86400000;
    private static final long hour = 3600000;
    private static final long minute = 60000;


    /**
     * Labels a past timestamp. More than a day ago gives the yyyy-MM-dd date, more than an hour
     * gives whole hours, more than a minute gives whole minutes, and anything else gives "刚刚".
     * E.g. a gap of 7,500,000 ms gives "2个小时前", since 7,500,000 / 3,600,000 truncates to 2.
     */
    public static String getBeforeTime(String timestamp) {
        if (timestamp == null) {
            return "";
        }
        if("".equals(timestamp)){
            return "";
        }
        long beforeTime = Long.valueOf(timestamp);
        long nowTime = new Date().getTime();
        long between = nowTime - beforeTime;

        long quotient;
        if (between > year) {
            quotient = between / year;
            return long2Str(timestamp);
        } else if (between > month) {
            quotient = between / month;
            return long2Str(timestamp);
        } else if (between > day) {
            quotient = between / day;
            return long2Str(timestamp);
        } else if (between < day && between > hour) {
            quotient = between / hour;
            return quotient + "个小时前";
        } else if (between > minute) {
            quotient = between / minute;
            return quotient + "分钟前";
        } else {
            return "刚刚";
        }
    }

    /**
     * Same thresholds as the String overload but without the below-a-day check. A timestamp later
     * than now makes between negative and returns "刚刚".
     */
    public static String getBeforeTime(long beforeTime) {
        long quotient;
        long nowTime = new Date().getTime();

        long between = nowTime - beforeTime;
        if (between > year) {
            quotient = between / year;
            return long2Str(beforeTime);
        } else if (between > month) {
            quotient = between / month;
            return long2Str(beforeTime);
        } else if (between > day) {
            quotient = between / day;
            return long2Str(beforeTime);
        } else if (between > hour) {
            quotient = between / hour;
            return quotient + "个小时前";
        } else if (between > minute) {
            quotient = between / minute;
            return quotient + "分钟前";
        } else {
            return "刚刚";
        }
    }

    /**
     * HH is the 24-hour clock, so 1 pm prints as 13; the date part of time is dropped.
     */
    public static String getHMS(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(new Date(time));
    }
}
