/*
 * Stand-in for haibin CalendarView's Calendar (com.haibin.calendarview, not served): one day of a
 * CalendarView, with its lunar date. The lunar date comes from the platform's Chinese calendar
 * (android.icu, API 24+; this stand-in runs on the Robolectric host).
 */
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

import java.io.Serializable;
import java.util.GregorianCalendar;

public class Calendar implements Serializable {

    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private int year;
    private int month;
    private int day;
    // whether the day belongs to the month its CalendarView shows
    private boolean currentMonth;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isCurrentDay() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        return year == today.get(java.util.Calendar.YEAR) && month == today.get(java.util.Calendar.MONTH) + 1
                && day == today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** The lunar day as written on calendars: 初一 … 三十. */
    public String getLunar() {
        int lunarDay = getLunarCakendar().getDay();
        if (lunarDay % 10 == 0) {
            return lunarDay == 10 ? "初十" : DIGITS[lunarDay / 10 - 1] + "十";
        }
        return DAY_TENS[lunarDay / 10] + DIGITS[lunarDay % 10 - 1];
    }

    /** The same day in the lunar calendar: lunar year, month (1-12) and day. */
    public Calendar getLunarCakendar() {
        ChineseCalendar chinese = new ChineseCalendar();
        // noon keeps the day whatever the time zone offset
        chinese.setTime(new GregorianCalendar(year, month - 1, day, 12, 0).getTime());
        Calendar lunar = new Calendar();
        lunar.setYear(chinese.get(ChineseCalendar.EXTENDED_YEAR) - 2637);
        lunar.setMonth(chinese.get(ChineseCalendar.MONTH) + 1);
        lunar.setDay(chinese.get(ChineseCalendar.DAY_OF_MONTH));
        return lunar;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }
}
