/*
 * Holds a list of collected job entries: an int job id, a string collection id, a name, an image
 * address, a click count and a date, plus two list-only flags. Only the two flags can be changed
 * after the object is filled.
 */
package com.quadavan.app.bean.personal;

import java.util.List;

public class PersonalCollectRecruitmentBean {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        /**
         * Mixed types: if the server omits both ids, jobid reads back as 0 while collectionid
         * reads back as null.
         */
        private int jobid;
        private String collectionid;
        private String name;
        private String imageurl;
        /**
         * Click count and date are kept as raw strings; the caller parses them if it needs numbers
         * or dates.
         */
        private String clicknumber;
        private String createdate;
        /**
         * 列表状态，不由服务器返回
         */
        private boolean needShow;
        /**
         * 列表状态，不由服务器返回
         */
        private boolean currentSelectState;

        public int getJobid() {
            return jobid;
        }

        public String getCollectionid() {
            return collectionid;
        }

        public String getName() {
            return name;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getClicknumber() {
            return clicknumber;
        }

        public String getCreatedate() {
            return createdate;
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
