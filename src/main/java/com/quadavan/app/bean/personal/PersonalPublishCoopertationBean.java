/*
 * Wraps one value object whose content list holds entries with id, initiator, content and linkman
 * strings, all read-only. Reaching an entry takes getValue, then getContent.
 */
package com.quadavan.app.bean.personal;

import java.util.List;

public class PersonalPublishCoopertationBean {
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
         * Replaces the whole list rather than appending to it.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {
            private String id;
            private String initiator;
            private String content;
            private String linkman;

            public String getId() {
                return id;
            }

            public String getInitiator() {
                return initiator;
            }

            public String getContent() {
                return content;
            }

            public String getLinkman() {
                return linkman;
            }
        }
    }
}
