/*
 * Holds a list of entries directly in value, each with an id, title, content, a date and two
 * further fields kept as strings. Unlike the detail bean, value here is a List rather than one
 * object, so callers iterate it and must check it for null, since nothing in the class assigns it.
 */
package com.quadavan.app.bean.home;

import java.util.List;

public class HomeCommicationListBean {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private int id;
        private String title;
        private String content;
        private String create_date;
        /**
         * hits_show and hfnum are Strings, so they carry whatever text was stored; parse them,
         * handling null and non-numeric text, before doing any arithmetic.
         */
        private String hits_show;
        private String hfnum;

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

        public String getHits_show() {
            return hits_show;
        }

        public void setHits_show(String hits_show) {
            this.hits_show = hits_show;
        }

        public String getHfnum() {
            return hfnum;
        }

        public void setHfnum(String hfnum) {
            this.hfnum = hfnum;
        }
    }
}
