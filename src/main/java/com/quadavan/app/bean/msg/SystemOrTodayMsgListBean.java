/*
 * Holds a content list of message entries, each with id, title, content text, creation date, read
 * marker, data type and picture URL, all strings. The list can be swapped with setContent, but the
 * entries have no setters, so the read marker cannot be changed on an entry itself.
 */
package com.quadavan.app.bean.msg;

import java.util.List;

public class SystemOrTodayMsgListBean {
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
            private String id;
            private String title;
            private String content;
            private String create_date;
            private String is_read;
            private String data_type;
            private String picture_url;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_date() {
                return create_date;
            }

            /**
             * A string, not a boolean; this class does not say which values mean read.
             */
            public String getIs_read() {
                return is_read;
            }

            public String getData_type() {
                return data_type;
            }

            public String getPicture_url() {
                return picture_url;
            }
        }
    }
}
