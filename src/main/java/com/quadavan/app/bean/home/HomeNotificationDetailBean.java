/*
 * Holds one article record under value: a title, a description, pictures, a details URL, a date,
 * the string fields hist, sznum, zfnum and yonghushoucangid, and a list of comments. Most of these
 * fields can be reset through setters, while title, description and pictures are read-only, and
 * each comment entry is read-only too. Every field except id is a String, so values arrive as text
 * and can be null.
 */
package com.quadavan.app.bean.home;

import java.util.List;

public class HomeNotificationDetailBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private int id;
        private String article_title;
        private String article_describe;
        private String article_pictures;
        private String article_details_url;
        private String create_date;
        private String hist;
        private String sznum;
        private String zfnum;
        private String yonghushoucangid;
        private List<CommentsBean> comments;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getArticle_title() {
            return article_title;
        }

        public String getArticle_describe() {
            return article_describe;
        }

        public String getArticle_pictures() {
            return article_pictures;
        }

        public String getArticle_details_url() {
            return article_details_url;
        }

        /**
         * The URL is stored exactly as given, with no check on its form.
         */
        public void setArticle_details_url(String article_details_url) {
            this.article_details_url = article_details_url;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getHist() {
            return hist;
        }

        /**
         * hist, sznum and zfnum are Strings with setters, so a caller can write back an updated
         * value; for example, parsing sznum "4", adding one and storing "5" with setSznum.
         */
        public void setHist(String hist) {
            this.hist = hist;
        }

        public String getSznum() {
            return sznum;
        }

        public void setSznum(String sznum) {
            this.sznum = sznum;
        }

        public String getZfnum() {
            return zfnum;
        }

        public void setZfnum(String zfnum) {
            this.zfnum = zfnum;
        }

        public String getYonghushoucangid() {
            return yonghushoucangid;
        }

        public void setYonghushoucangid(String yonghushoucangid) {
            this.yonghushoucangid = yonghushoucangid;
        }

        /**
         * The same list object is returned and stored, so adding to getComments() changes this
         * bean; it is null until set.
         */
        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        /**
         * CommentsBean has no id of its own, only user_id, so two comments by the same user share
         * that value and can't be told apart by it.
         */
        public static class CommentsBean {
            private String user_id;
            private String name;
            private String pinglunrentouxiang;
            private String content;
            private String create_date;

            public String getUser_id() {
                return user_id;
            }

            public String getName() {
                return name;
            }

            public String getPinglunrentouxiang() {
                return pinglunrentouxiang;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_date() {
                return create_date;
            }
        }
    }
}
