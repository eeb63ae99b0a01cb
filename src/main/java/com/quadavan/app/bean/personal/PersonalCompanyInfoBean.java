/*
 * Wraps one value object holding company text fields: name, contacts, phone, address, certificate
 * type, introduction and status. Only the outer value can be replaced; the inner fields are
 * read-only here.
 */
package com.quadavan.app.bean.personal;

public class PersonalCompanyInfoBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    /**
     * Swaps the whole nested object. Passing null makes getValue return null.
     */
    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {
        private String enterprise_name;
        private String contacts;
        private String phone;
        private String address;
        private String certificate_type;
        private String enterprise_introduce;
        /**
         * Status is a raw string; the caller compares it as text.
         */
        private String status;

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getContacts() {
            return contacts;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getCertificate_type() {
            return certificate_type;
        }

        public String getEnterprise_introduce() {
            return enterprise_introduce;
        }

        public String getStatus() {
            return status;
        }
    }
}
