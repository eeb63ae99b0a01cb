/*
 * Holds a list of teaching entries, each a flat record of ids, numeric type codes, a charge flag
 * and display strings such as title, synopsis, image URL, detail text and URL, hit count and
 * creation date. The outer class only exposes the list, and within an entry only id, hits_show and
 * create_date can be changed after the object exists. Money, hit counts and dates stay as strings,
 * so any arithmetic or date handling has to parse them first.
 */
package com.quadavan.app.bean.home;

import java.util.List;

public class HomeTeachInfoBean {
    private List<ValueBean> value;

    /**
     * Returns the stored list itself, not a copy, so changes through it show up in this bean; it
     * is null until filled, since this class never assigns it.
     */
    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private int id;
        private int type;
        private int data_type1;
        private int data_type2;
        /**
         * Kept as a plain int; nothing in this class interprets its values.
         */
        private int is_charge;
        private String money;
        private String data_title;
        private String synopsis;
        private String video_image_url;
        private String date_details;
        private String date_details_url;
        private String hits_show;
        private String create_date;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public int getData_type1() {
            return data_type1;
        }

        public int getData_type2() {
            return data_type2;
        }

        public int getIs_charge() {
            return is_charge;
        }

        public String getMoney() {
            return money;
        }

        public String getData_title() {
            return data_title;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getVideo_image_url() {
            return video_image_url;
        }

        public String getDate_details() {
            return date_details;
        }

        public String getDate_details_url() {
            return date_details_url;
        }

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
    }
}
