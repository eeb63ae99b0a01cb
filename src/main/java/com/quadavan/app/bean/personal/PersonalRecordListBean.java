/*
 * Wraps one value object whose content list holds record entries, each with three int fields (id,
 * data_type, data_id), string fields for a second type, title, picture, hit count, creation and
 * update dates, and two list-only flags. Reaching an entry takes getValue, then getContent. Only
 * the update date and the two flags can be changed per entry, and the whole list can be replaced.
 */
package com.quadavan.app.bean.personal;

import java.util.List;

public class PersonalRecordListBean {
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
         * Replaces the whole list; the old list is not merged with the new one.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {
            private int id;
            /**
             * Data_type is an int but data_type_two is a string. A missing data_type reads back as
             * 0, while a missing data_type_two reads back as null.
             */
            private int data_type;
            private int data_id;
            private String data_type_two;
            private String data_title;
            private String data_picture_url;
            private String hits_show;
            /**
             * Both dates are raw strings. Only update_date has a setter, so any reformatted value
             * must go there.
             */
            private String create_date;
            private String update_date;
            /**
             * 列表状态，不由服务器返回
             */
            private boolean needShow;
            /**
             * 列表状态，不由服务器返回
             */
            private boolean currentSelectState;

            public int getId() {
                return id;
            }

            public int getData_type() {
                return data_type;
            }

            public int getData_id() {
                return data_id;
            }

            public String getData_type_two() {
                return data_type_two;
            }

            public String getData_title() {
                return data_title;
            }

            public String getData_picture_url() {
                return data_picture_url;
            }

            public String getHits_show() {
                return hits_show;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getUpdate_date() {
                return update_date;
            }

            /**
             * Stores the given text as is, with no parsing or format check.
             */
            public void setUpdate_date(String update_date) {
                this.update_date = update_date;
            }

            /**
             * Both flags start false and change only through their setters.
             */
            public boolean isNeedShow() {
                return needShow;
            }

            public void setNeedShow(boolean needShow) {
                this.needShow = needShow;
            }

            public boolean isCurrentSelectState() {
                return currentSelectState;
            }

            public void setCurrentSelectState(boolean currentSelectState) {
                this.currentSelectState = currentSelectState;
            }
        }
    }
}
