/*
 * Holds one company name, picture URL and status string inside a value object, with getters only;
 * status is text, so checks on it compare strings.
 */
package com.quadavan.app.bean.personal;

public class PersonalCertifieldDetailBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private String company_name;
        private String picture_url;
        private String status;

        public String getCompany_name() {
            return company_name;
        }

        public String getPicture_url() {
            return picture_url;
        }

        public String getStatus() {
            return status;
        }
    }
}
