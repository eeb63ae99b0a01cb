package com.quadavan.app.bean.msg;

import java.util.List;

public class SpecialistMsgListBean {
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

        public static class ContentBean {
            private String create_date;
            private String certificate_type_name;
            private String remind;

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public String getCertificate_type_name() {
                return certificate_type_name;
            }

            public void setCertificate_type_name(String certificate_type_name) {
                this.certificate_type_name = certificate_type_name;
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
