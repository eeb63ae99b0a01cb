/*
 * Models a list of business cooperation entries under value.content; each entry carries a string
 * id, initiator, content and creation date.
 */
package com.quadavan.app.bean.find;

import java.util.List;

public class FindBusinessListBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * The only setter, letting a caller put a different list into an existing bean.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {
            /**
             * A string id, unlike the int id in FindListBean.
             */
            private String id;
            private String initiator;
            private String content;
            private String create_date;

            public String getId() {
                return id;
            }

            public String getInitiator() {
                return initiator;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_date() {
                return create_date;
            }
        }
    }
}
