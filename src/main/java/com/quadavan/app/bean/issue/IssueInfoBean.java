package com.quadavan.app.bean.issue;

import java.util.List;

public class IssueInfoBean {
    private String code;
    private ValueBean value;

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

        public QyxxBean getQyxx() {
            return qyxx;
        }

        public void setQyxx(QyxxBean qyxx) {
            this.qyxx = qyxx;
        }

        public AuthentBean getAuthent() {
            return authent;
        }

        public void setAuthent(AuthentBean authent) {
            this.authent = authent;
        }

        public List<QylbBean> getQylb() {
            return qylb;
        }

        public void setQylb(List<QylbBean> qylb) {
            this.qylb = qylb;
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

            public void setId(String id) {
                this.id = id;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getCategoryid() {
                return categoryid;
            }

            public void setCategoryid(String categoryid) {
                this.categoryid = categoryid;
            }

            public String getEnterprise_name() {
                return enterprise_name;
            }

            public void setEnterprise_name(String enterprise_name) {
                this.enterprise_name = enterprise_name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getContacts() {
                return contacts;
            }

            public void setContacts(String contacts) {
                this.contacts = contacts;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getCertificate_type() {
                return certificate_type;
            }

            public void setCertificate_type(String certificate_type) {
                this.certificate_type = certificate_type;
            }

            public String getEnterprise_introduce() {
                return enterprise_introduce;
            }

            public void setEnterprise_introduce(String enterprise_introduce) {
                this.enterprise_introduce = enterprise_introduce;
            }

            public String getPicture_url() {
                return picture_url;
            }

            public void setPicture_url(String picture_url) {
                this.picture_url = picture_url;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        public static class AuthentBean {
            private String companyname;
            private String status;

            public String getCompanyname() {
                return companyname;
            }

            public void setCompanyname(String companyname) {
                this.companyname = companyname;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        public static class QylbBean {
            private String id;
            private String type_name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }
        }
    }
}
