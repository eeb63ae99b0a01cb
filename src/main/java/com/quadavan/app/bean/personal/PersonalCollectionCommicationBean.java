/*
 * Holds a list of collected entries with two int ids, a title, a hit count string, a date string
 * and two list-only flags. Every field except ids has a setter, so an entry can be rewritten in
 * place after it is filled.
 */
package com.quadavan.app.bean.personal;

import java.util.List;

public class PersonalCollectionCommicationBean {
    /**
     * Unassigned here; stays null until filled, so callers check for null before looping.
     */
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private int id;
        /**
         * Ids has no setter, unlike id; once filled, only id can be changed through this class.
         */
        private int ids;
        private String title;
        private String hits_show;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Hit count and date are plain strings with no format checks on either setter.
         */
        public String getHits_show() {
            return hits_show;
        }

        public void setHits_show(String hits_show) {
            this.hits_show = hits_show;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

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
