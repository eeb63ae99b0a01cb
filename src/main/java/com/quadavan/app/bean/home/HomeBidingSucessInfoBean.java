/*
 * Models a response with its code and msg beside value. Here value is the list of records itself,
 * not an object wrapping one.
 */
package com.quadavan.app.bean.home;

import java.util.List;

public class HomeBidingSucessInfoBean {
    private String code;
    private String msg;
    /**
     * Null if the response has no value key.
     */
    private List<ValueBean> value;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private int id;
        private String tender_title;
        private String notice_summary;
        private String create_date;
        private String update_date;

        public int getId() {
            return id;
        }

        /**
         * The id and create_date are the only fields a caller can rewrite after parsing.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getTender_title() {
            return tender_title;
        }

        public String getNotice_summary() {
            return notice_summary;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getUpdate_date() {
            return update_date;
        }
    }
}
