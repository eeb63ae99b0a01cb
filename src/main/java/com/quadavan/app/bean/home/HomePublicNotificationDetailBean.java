/*
 * Holds a list of entries in value, each tied to an announcement by an int announcement_id and
 * carrying a touxiang string, a username, content and a date. Callers can overwrite content and
 * create_date; the other three fields are read-only.
 */
package com.quadavan.app.bean.home;

import java.util.List;

public class HomePublicNotificationDetailBean {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private int announcement_id;
        private String touxiang;
        private String username;
        private String content;
        private String create_date;

        /**
         * Reads 0 when absent; entries for one announcement should share the same value, but
         * nothing here checks that they do.
         */
        public int getAnnouncement_id() {
            return announcement_id;
        }

        public String getTouxiang() {
            return touxiang;
        }

        public String getUsername() {
            return username;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }
    }
}
