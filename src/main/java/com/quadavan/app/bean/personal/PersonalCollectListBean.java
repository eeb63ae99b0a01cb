/*
 * Holds a list of collected items whose server fields are all strings, plus two boolean flags kept
 * only for the list view. Only id, title and the two flags can be changed after the object is
 * filled; the other values are read-only here.
 */
package com.quadavan.app.bean.personal;

import java.util.List;

public class PersonalCollectListBean {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        /**
         * Id, type and deleteflag are strings, not numbers, so any numeric comparison needs
         * parsing by the caller, and a missing value is null rather than 0.
         */
        private String id;
        private String type;
        private String ttid;
        private String deleteflag;
        private String createtime;
        private String title;
        /**
         * 列表状态，不由服务器返回
         */
        private boolean needShow;
        /**
         * 列表状态，不由服务器返回
         */
        private boolean select;

        public String getId() {
            return id;
        }

        /**
         * The id and title setters let callers change an entry in place.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public String getTtid() {
            return ttid;
        }

        public String getDeleteflag() {
            return deleteflag;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isNeedShow() {
            return needShow;
        }

        public void setNeedShow(boolean needShow) {
            this.needShow = needShow;
        }

        /**
         * Starts false and changes only through setSelect.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
