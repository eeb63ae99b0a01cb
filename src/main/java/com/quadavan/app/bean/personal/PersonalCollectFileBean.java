/*
 * Holds a list of collected entries, each carrying two integer ids, two titles, a creation date
 * string and two list-only flags. The outer object only exposes the list. Of each entry, only the
 * id, the date and the two flags have setters; every other field is read-only here.
 */
package com.quadavan.app.bean.personal;

import java.util.List;

public class PersonalCollectFileBean {
    /**
     * Nothing in this class assigns the list, so it stays null until filled from outside. Callers
     * must null-check it before iterating.
     */
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        /**
         * Unset int fields read back as 0 and unset strings as null, so a missing id is
         * indistinguishable from an id of 0.
         */
        private int id;
        private int ids;
        private String article_title;
        private String announcement_title;
        private String create_date;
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

        public void setId(int id) {
            this.id = id;
        }

        public int getIds() {
            return ids;
        }

        public String getArticle_title() {
            return article_title;
        }

        public String getAnnouncement_title() {
            return announcement_title;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        /**
         * Both flags start false on a new entry and change only through their setters.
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
