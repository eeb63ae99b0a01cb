package com.quadavan.app.bean.home;

import java.util.List;

public class HomeCommentDetaiDetaiBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {
        private int id;
        private int user_id;
        private String pinglunrentouxiang;
        private String pinglunrenname;
        private String commen;
        private String create_date;
        private String hfnums;
        private List<PinglunhuineirongBean> pinglunhuineirong;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getPinglunrentouxiang() {
            return pinglunrentouxiang;
        }

        public void setPinglunrentouxiang(String pinglunrentouxiang) {
            this.pinglunrentouxiang = pinglunrentouxiang;
        }

        public String getPinglunrenname() {
            return pinglunrenname;
        }

        public void setPinglunrenname(String pinglunrenname) {
            this.pinglunrenname = pinglunrenname;
        }

        public String getCommen() {
            return commen;
        }

        public void setCommen(String commen) {
            this.commen = commen;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getHfnums() {
            return hfnums;
        }

        public void setHfnums(String hfnums) {
            this.hfnums = hfnums;
        }

        public List<PinglunhuineirongBean> getPinglunhuineirong() {
            return pinglunhuineirong;
        }

        public void setPinglunhuineirong(List<PinglunhuineirongBean> pinglunhuineirong) {
            this.pinglunhuineirong = pinglunhuineirong;
        }

        public static class PinglunhuineirongBean {
            private String huifurentouxiang;
            private String huifurenname;
            private String commen;
            private String create_date;

            public String getHuifurentouxiang() {
                return huifurentouxiang;
            }

            public void setHuifurentouxiang(String huifurentouxiang) {
                this.huifurentouxiang = huifurentouxiang;
            }

            public String getHuifurenname() {
                return huifurenname;
            }

            public void setHuifurenname(String huifurenname) {
                this.huifurenname = huifurenname;
            }

            public String getCommen() {
                return commen;
            }

            public void setCommen(String commen) {
                this.commen = commen;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }
        }
    }
}
