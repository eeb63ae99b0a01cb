package com.quadavan.app.bean.personal;

import java.util.List;

public class PersonalCollectRecruitmentBean {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public void setValue(List<ValueBean> value) {
        this.value = value;
    }

    public static class ValueBean {
        private int jobid;
        private String collectionid;
        private String name;
        private String imageurl;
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

        public void setJobid(int jobid) {
            this.jobid = jobid;
        }

        public String getCollectionid() {
            return collectionid;
        }

        public void setCollectionid(String collectionid) {
            this.collectionid = collectionid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getClicknumber() {
            return clicknumber;
        }

        public void setClicknumber(String clicknumber) {
            this.clicknumber = clicknumber;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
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
