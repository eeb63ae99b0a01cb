/*
 * Groups three parts under one value object: a qyxx record of descriptive strings such as name,
 * address, contacts, phone, certificate type, picture URL and status; an authent record with a
 * company name and status; and a qylb list of id and type_name pairs. Only the top level has
 * setters, for code and value, so a caller can replace the whole value but not edit the nested
 * parts. Every field, status included, is a String, so checks on status values are string
 * comparisons.
 */
package com.quadavan.app.bean.issue;

import java.util.List;

public class IssueInfoBean {
    private String code;
    private ValueBean value;

    /**
     * Kept as a string; nothing in this class checks or compares it.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {
        private QyxxBean qyxx;
        private AuthentBean authent;
        private List<QylbBean> qylb;

        /**
         * Each of the three nested getters returns null if that part was never filled, since
         * nothing in ValueBean assigns them.
         */
        public QyxxBean getQyxx() {
            return qyxx;
        }

        public AuthentBean getAuthent() {
            return authent;
        }

        public List<QylbBean> getQylb() {
            return qylb;
        }

        public static class QyxxBean {
            private String id;
            private String category;
            private String categoryid;
            private String enterprise_name;
            private String address;
            private String contacts;
            private String phone;
            private String certificate_type;
            private String enterprise_introduce;
            private String picture_url;
            private String status;

            public String getId() {
                return id;
            }

            public String getCategory() {
                return category;
            }

            public String getCategoryid() {
                return categoryid;
            }

            public String getEnterprise_name() {
                return enterprise_name;
            }

            public String getAddress() {
                return address;
            }

            public String getContacts() {
                return contacts;
            }

            public String getPhone() {
                return phone;
            }

            public String getCertificate_type() {
                return certificate_type;
            }

            public String getEnterprise_introduce() {
                return enterprise_introduce;
            }

            public String getPicture_url() {
                return picture_url;
            }

            public String getStatus() {
                return status;
            }
        }

        /**
         * Has its own status field, separate from the one in QyxxBean; nothing ties the two
         * together, so they can hold different values.
         */
        public static class AuthentBean {
            private String companyname;
            private String status;

            public String getCompanyname() {
                return companyname;
            }

            public String getStatus() {
                return status;
            }
        }

        public static class QylbBean {
            private String id;
            private String type_name;

            public String getId() {
                return id;
            }

            public String getType_name() {
                return type_name;
            }
        }
    }
}
