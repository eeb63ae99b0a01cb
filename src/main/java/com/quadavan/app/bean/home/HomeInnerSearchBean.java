/*
 * Holds a response as code and msg strings plus a list of ValueBean records, each a flat record of
 * one int id and twenty-one Strings. Unlike HomeConstructInfoBean, value here is a list rather
 * than a single object. Getters return and setters store exactly what they are given, with no
 * parsing, checks or copying, so every String and the list read null until set. A public static
 * Robust ChangeQuickRedirect field sits on both classes and is shared by all their instances.
 */
package com.quadavan.app.bean.home;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class HomeInnerSearchBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String code;

    private String msg;

    /**
     * A list at the top level, so a missing result (null) and an empty result (empty list) are
     * different states that callers must both handle.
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

    public List<ValueBean> getValue() {
        return value;
    }

    /**
     * Stores the caller's list itself, so later edits to that list are visible through getValue.
     */
    public void setValue(List<ValueBean> value) {
        this.value = value;
    }

    /**
     * Carries tender_title, announcement_title and article_title side by side; a record may fill
     * only some of them, leaving the rest null.
     */
    public static class ValueBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String tender_title;
        private String announcement_title;
        /**
         * The only int field, so it alone reads 0 instead of null when never set.
         */
        private int id;

        /**
         * cityid and provincesid are Strings, so they must be parsed before any numeric
         * comparison, and non-digit text would make that parse fail.
         */
        private String cityid;

        private String provincesid;

        private String image_name;

        private String article_type;

        private String add_date;

        private String page_title;

        private String article_label;

        private String article_describe;

        private String article_title;

        /**
         * A single String even if it names several pictures; splitting it, if needed, falls to
         * callers.
         */
        private String article_pictures;

        private String article_details;

        /**
         * Kept as plain text; nothing here checks that it is a well-formed URL or non-empty.
         */
        private String article_details_url;

        /**
         * hits_show and hits_record are separate Strings, so nothing keeps them equal, and
         * counting with them needs a parse first.
         */
        private String hits_show;

        private String hits_record;

        /**
         * article_status and is_recommend are text, not numbers or booleans, so tests on them must
         * compare exact strings.
         */
        private String article_status;

        private String is_recommend;

        private String delete_flag;

        /**
         * create_date, update_date and add_date are unparsed Strings; comparing them as text
         * matches time order only when all share one fixed-width format.
         */
        private String create_date;

        private String update_date;

        public String getTender_title() {
            return tender_title;
        }

        public void setTender_title(String tender_title) {
            this.tender_title = tender_title;
        }

        public String getAnnouncement_title() {
            return announcement_title;
        }

        public void setAnnouncement_title(String announcement_title) {
            this.announcement_title = announcement_title;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }
    }
}
