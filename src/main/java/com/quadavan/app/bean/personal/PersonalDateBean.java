/*
 * Pairs a date string with an int count through plain accessors. The count starts at 0 and the
 * date starts null until set.
 */
package com.quadavan.app.bean.personal;

/**
 * 按日期分组时的一组:日期和条数，不由服务器返回
 */
public class PersonalDateBean {
    private String date;
    private int size;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
