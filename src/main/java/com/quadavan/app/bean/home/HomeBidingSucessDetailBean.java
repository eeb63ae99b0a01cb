/*
 * Holds one record under value with an int id and string title, notice content, pictures and
 * phone; only the id has a setter.
 */
package com.quadavan.app.bean.home;

public class HomeBidingSucessDetailBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private int id;
        private String tender_title;
        private String notice_content;
        /**
         * A single string rather than a list.
         */
        private String tender_pictures;
        private String phone;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTender_title() {
            return tender_title;
        }

        public String getNotice_content() {
            return notice_content;
        }

        public String getTender_pictures() {
            return tender_pictures;
        }

        public String getPhone() {
            return phone;
        }
    }
}
