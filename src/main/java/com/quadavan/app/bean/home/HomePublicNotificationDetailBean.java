package com.quadavan.app.bean.home;

import java.util.List;

public class HomePublicNotificationDetailBean {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public void setValue(List<ValueBean> value) {
        this.value = value;
    }

    public static class ValueBean {
        private int announcement_id;
        private String touxiang;
        private String username;
        private String content;
        private String create_date;

        public int getAnnouncement_id() {
            return announcement_id;
        }

        public void setAnnouncement_id(int announcement_id) {
            this.announcement_id = announcement_id;
        }

        public String getTouxiang() {
            return touxiang;
        }

        public void setTouxiang(String touxiang) {
            this.touxiang = touxiang;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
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
