/*
 * Holds one enterprise record under value, with all fields kept as strings. Setters exist only for
 * value itself and for the id, view count and creation date, so only those can be changed after
 * parsing.
 */
package com.quadavan.app.bean.find;

public class FindPublicInfoBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    /**
     * Replaces the whole record in this outer bean.
     */
    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {
        private String id;
        private String enterprise_name;
        private String enterprise_introduce;
        private String picture_url;
        private String phone;
        private String contacts;
        private String certificate_type;
        private String address;
        /**
         * The view count is a string, so any arithmetic on it needs parsing first.
         */
        private String hits_show;
        private String create_date;
        private String isCollect;

        public String getId() {
            return id;
        }

        /**
         * One of three settable fields on the record.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getEnterprise_introduce() {
            return enterprise_introduce;
        }

        public String getPicture_url() {
            return picture_url;
        }

        public String getPhone() {
            return phone;
        }

        public String getContacts() {
            return contacts;
        }

        public String getCertificate_type() {
            return certificate_type;
        }

        public String getAddress() {
            return address;
        }

        public String getHits_show() {
            return hits_show;
        }

        public void setHits_show(String hits_show) {
            this.hits_show = hits_show;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getIsCollect() {
            return isCollect;
        }
    }
}
