/*
 * Holds one response body as Gson parses it in TestNotificationActivity.getCurrentList: code and
 * msg at the top level, and value as the list of notice rows, each a ValueBean. Gson matches JSON
 * keys to field names exactly, so a field renamed here no longer receives its key and stays null.
 * Every ValueBean field is a String, dates included. The adapter reads article_title and
 * create_date from each row.
 */
package com.quadavan.app.test;

import java.util.List;

/**
 * 消息通知
 */
public class TestNotificationBean {

    /**
     * Kept as the text the server sends; getCurrentList goes straight to value and does not look
     * at code or msg.
     */
    private String code;
    private String msg;
    /**
     * Left null when the JSON has no value key, since Gson leaves absent fields at their default.
     */
    private List<ValueBean> value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, so changes made through the activity's ArrayList also change
     * this bean.
     */
    public List<ValueBean> getValue() {
        return value;
    }

    /**
     * Gson fills fields by reflection rather than through setters, so setters like this one matter
     * only to code that builds beans by hand.
     */
    public void setValue(List<ValueBean> value) {
        this.value = value;
    }

    /**
     * Non-static inner class, so a ValueBean made with new needs an enclosing instance, written as
     * outer.new ValueBean().
     */
    public class ValueBean {

        /**
         * Kept as a string, so a numeric id in the JSON is stored as its text; 12 becomes "12".
         */
        private String id;
        private String cityid;
        private String provincesid;
        private String image_name;
        private String article_type;
        private String add_date;
        private String page_title;
        private String article_label;
        private String article_describe;
        /**
         * Shown as the row title by TestNotificationAdapter.onBindViewHolder.
         */
        private String article_title;
        private String article_pictures;
        private String article_details;
        private String article_details_url;
        private String hits_show;
        private String hits_record;
        private String article_status;
        private String is_recommend;
        private String delete_flag;
        /**
         * Read by the adapter and passed unchanged to DateUtil.long2Str for the time column.
         */
        private String create_date;
        private String update_date;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getProvincesid() {
            return provincesid;
        }

        public void setProvincesid(String provincesid) {
            this.provincesid = provincesid;
        }

        public String getImage_name() {
            return image_name;
        }

        public void setImage_name(String image_name) {
            this.image_name = image_name;
        }

        public String getArticle_type() {
            return article_type;
        }

        public void setArticle_type(String article_type) {
            this.article_type = article_type;
        }

        public String getAdd_date() {
            return add_date;
        }

        public void setAdd_date(String add_date) {
            this.add_date = add_date;
        }

        public String getPage_title() {
            return page_title;
        }

        public void setPage_title(String page_title) {
            this.page_title = page_title;
        }

        public String getArticle_label() {
            return article_label;
        }

        public void setArticle_label(String article_label) {
            this.article_label = article_label;
        }

        public String getArticle_describe() {
            return article_describe;
        }

        public void setArticle_describe(String article_describe) {
            this.article_describe = article_describe;
        }

        /**
         * Called on each bind of a row, so a null here reaches the title TextView as it is.
         */
        public String getArticle_title() {
            return article_title;
        }

        public void setArticle_title(String article_title) {
            this.article_title = article_title;
        }

        public String getArticle_pictures() {
            return article_pictures;
        }

        public void setArticle_pictures(String article_pictures) {
            this.article_pictures = article_pictures;
        }

        public String getArticle_details() {
            return article_details;
        }

        public void setArticle_details(String article_details) {
            this.article_details = article_details;
        }

        public String getArticle_details_url() {
            return article_details_url;
        }

        public void setArticle_details_url(String article_details_url) {
            this.article_details_url = article_details_url;
        }

        public String getHits_show() {
            return hits_show;
        }

        public void setHits_show(String hits_show) {
            this.hits_show = hits_show;
        }

        public String getHits_record() {
            return hits_record;
        }

        public void setHits_record(String hits_record) {
            this.hits_record = hits_record;
        }

        public String getArticle_status() {
            return article_status;
        }

        public void setArticle_status(String article_status) {
            this.article_status = article_status;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public String getDelete_flag() {
            return delete_flag;
        }

        public void setDelete_flag(String delete_flag) {
            this.delete_flag = delete_flag;
        }

        /**
         * Returns the raw text; the adapter formats it, not this bean.
         */
        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getUpdate_date() {
            return update_date;
        }

        /**
         * Like every setter in this class, it stores the reference as given, with no conversion or
         * check.
         */
        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }
    }
}
