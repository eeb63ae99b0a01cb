/*
 * Holds a content list where each entry has a creation date, a certificate type name and a remind
 * text, all strings. The list can be replaced through setContent, but the entries are read-only,
 * and the date is not parsed, so any ordering by date has to parse it first or compare it as text.
 */
package com.quadavan.app.bean.msg;

import java.util.List;

public class SpecialistMsgListBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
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

            public String getCertificate_type_name() {
                return certificate_type_name;
            }

            public String getRemind() {
                return remind;
            }
        }
    }
}
