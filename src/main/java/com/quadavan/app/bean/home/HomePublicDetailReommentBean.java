/*
 * Holds a list of announcement entries directly in value, each with a String id, a title, a
 * picture field and a date. Only id and create_date can be changed after loading; title and
 * pictures have getters alone.
 */
package com.quadavan.app.bean.home;

import java.util.List;

public class HomePublicDetailReommentBean {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        /**
         * id is a String here, so matching it against an int id from another bean needs a
         * conversion.
         */
        private String id;
        private String announcement_title;
        private String announcement_pictures;
        private String create_date;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAnnouncement_title() {
            return announcement_title;
        }

        public String getAnnouncement_pictures() {
            return announcement_pictures;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }
    }
}
