/*
 * Holds a list of entries, each with id, picture, name, integral and number strings. Only the id
 * has a setter.
 */
package com.quadavan.app.bean.personal;

import java.util.List;

public class PersonalMailBean2 {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private String id;
        private String picture;
        private String name;
        /**
         * Integral and number are strings, so arithmetic on them needs parsing first.
         */
        private String integral;
        private String number;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPicture() {
            return picture;
        }

        public String getName() {
            return name;
        }

        public String getIntegral() {
            return integral;
        }

        public String getNumber() {
            return number;
        }
    }
}
