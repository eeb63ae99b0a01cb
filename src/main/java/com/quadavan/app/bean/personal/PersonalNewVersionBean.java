/*
 * Wraps one value object with a number string and an address string, both read-only here.
 */
package com.quadavan.app.bean.personal;

public class PersonalNewVersionBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private String number;
        private String url;

        public String getNumber() {
            return number;
        }

        public String getUrl() {
            return url;
        }
    }
}
