/*
 * Models a certificate list response: value wraps a content list, and each ContentBean describes
 * one certificate. An entry gives the holder name, company name, image url, certificate name,
 * type, opening date and reminder fields. Every entry field can only be read; the list itself can
 * be replaced through setContent.
 */
package com.quadavan.app.bean.personal;

import java.io.Serializable;
import java.util.List;

public class PersonalVipCerticateBean {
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

        /**
         * Serializable, so a single entry can be handed whole to Java serialization, for example
         * through a Bundle's putSerializable. Every field is a String or a List of String.
         */
        public static class ContentBean implements Serializable {
            private String data_type;
            private String name;
            private String company_name;
            private String certificate_url;
            private String certificate_name;
            /**
             * The type is held twice, as one string here and as a list of names in the next field.
             * They are separate keys, and nothing here keeps them in step.
             */
            private String certificate_type_name;
            private List<String> certificate_type_names;
            private String opening_date;
            private String remind_date;
            private String remind;

            public String getData_type() {
                return data_type;
            }

            public String getName() {
                return name;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getCertificate_url() {
                return certificate_url;
            }

            public String getCertificate_name() {
                return certificate_name;
            }

            public String getCertificate_type_name() {
                return certificate_type_name;
            }

            public List<String> getCertificate_type_names() {
                return certificate_type_names;
            }

            public String getOpening_date() {
                return opening_date;
            }

            public String getRemind_date() {
                return remind_date;
            }

            public String getRemind() {
                return remind;
            }
        }
    }
}
