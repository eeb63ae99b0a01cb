/*
 * Holds one detail record under value, with its own id, title, content and date plus a nested list
 * of comment entries, so a reader goes from value to comments to each CommentsBean. value has no
 * setter or constructor, so it stays null unless something outside the class assigns it, such as
 * reflection.
 */
package com.quadavan.app.bean.home;

import java.util.List;

public class HomeCommicationDetailBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private int id;
        private String title;
        private String content;
        private String create_date;
        /**
         * shoucangid can be read but has no setter, unlike the other ValueBean fields, and as an
         * int it reads 0 when never assigned.
         */
        private int shoucangid;
        private List<CommentsBean> comments;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public int getShoucangid() {
            return shoucangid;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show in this
         * bean; it is null until setComments runs or the field is filled otherwise.
         */
        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        /**
         * CommentsBean has only getters, so its values can't be changed through this class; hfnum
         * is a String, so a caller needing a number has to parse it and handle null first.
         */
        public static class CommentsBean {
            private int id;
            private String pinglunrentouxiang;
            private String pinglunrenname;
            private String commen;
            private String create_date;
            private String hfnum;

            public int getId() {
                return id;
            }

            public String getPinglunrentouxiang() {
                return pinglunrentouxiang;
            }

            public String getPinglunrenname() {
                return pinglunrenname;
            }

            public String getCommen() {
                return commen;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getHfnum() {
                return hfnum;
            }
        }
    }
}
