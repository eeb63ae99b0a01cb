/*
 * Holds a list of entries with picture, name, number and integral strings, all read-only here. The
 * list is null until filled from outside.
 */
package com.quadavan.app.bean.personal;

import java.util.List;

public class PersonalRecordDetailBean {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private String picture;
        private String name;
        private String number;
        private String integral;

        public String getPicture() {
            return picture;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getIntegral() {
            return integral;
        }
    }
}
