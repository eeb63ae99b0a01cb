/*
 * Holds one record under value: two int ids, several strings and a list of PinglunhuineirongBean
 * entries that reuse the commen and create_date keys at their own level. Only the outer record's
 * id and create_date have setters.
 */
package com.quadavan.app.bean.home;

import java.util.List;

public class HomeCommentDetaiDetaiBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private int id;
        /**
         * An int, so it is 0 when the key is missing or null.
         */
        private int user_id;
        private String pinglunrentouxiang;
        private String pinglunrenname;
        private String commen;
        private String create_date;
        /**
         * hfnums is a string, so numeric use needs parsing first.
         */
        private String hfnums;
        /**
         * Null when the JSON lacks the key; an empty array gives an empty list.
         */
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

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getHfnums() {
            return hfnums;
        }

        public List<PinglunhuineirongBean> getPinglunhuineirong() {
            return pinglunhuineirong;
        }

        /**
         * Entries have getters only and repeat the commen and create_date names of the outer
         * record.
         */
        public static class PinglunhuineirongBean {
            private String huifurentouxiang;
            private String huifurenname;
            private String commen;
            private String create_date;

            public String getHuifurentouxiang() {
                return huifurentouxiang;
            }

            public String getHuifurenname() {
                return huifurenname;
            }

            public String getCommen() {
                return commen;
            }

            public String getCreate_date() {
                return create_date;
            }
        }
    }
}
