package com.quadavan.app.bean.personal;

import java.io.Serializable;
import java.util.List;

public class PersonalVipCerticateBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean implements Serializable {
            private String data_type;
            private String name;
            private String company_name;
            private String certificate_url;
            private String certificate_name;
            private String certificate_type_name;
            private List<String> certificate_type_names;
            private String opening_date;
            private String remind_date;
            private String remind;

            public String getData_type() {
                return data_type;
            }

            public void setData_type(String data_type) {
                this.data_type = data_type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getCertificate_url() {
                return certificate_url;
            }

            public void setCertificate_url(String certificate_url) {
                this.certificate_url = certificate_url;
            }

            public String getCertificate_name() {
                return certificate_name;
            }

            public void setCertificate_name(String certificate_name) {
                this.certificate_name = certificate_name;
            }

            public String getCertificate_type_name() {
                return certificate_type_name;
            }

            public void setCertificate_type_name(String certificate_type_name) {
                this.certificate_type_name = certificate_type_name;
            }

            public List<String> getCertificate_type_names() {
                return certificate_type_names;
            }

            public void setCertificate_type_names(List<String> certificate_type_names) {
                this.certificate_type_names = certificate_type_names;
            }

            public String getOpening_date() {
                return opening_date;
            }

            public void setOpening_date(String opening_date) {
                this.opening_date = opening_date;
            }

            public String getRemind_date() {
                return remind_date;
            }

            public void setRemind_date(String remind_date) {
                this.remind_date = remind_date;
            }

            public String getRemind() {
                return remind;
            }

            public void setRemind(String remind) {
                this.remind = remind;
            }
        }
    }
}
