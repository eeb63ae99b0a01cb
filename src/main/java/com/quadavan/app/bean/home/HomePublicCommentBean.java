/*
 * Holds a response as code and msg strings plus one ValueBean, which holds announcement-named text
 * fields, two ints and a list of CommentsBean entries. Each CommentsBean holds three ints and five
 * Strings. All accessors store and return exactly what they are given, with no parsing, checks or
 * copying, so unset Strings and lists read null and unset ints read 0. Each of the three classes
 * declares a public static Robust ChangeQuickRedirect field shared by all of its instances.
 */
package com.quadavan.app.bean.home;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class HomePublicCommentBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * code is a String, so status checks must compare text, not numbers.
     */
    private String code;
    private String msg;
    /**
     * One object, not a list; it is null until set, so calls through getValue need a null check.
     */
    private ValueBean value;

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

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * hist, zfnum and sznum are Strings; any arithmetic on them needs a parse first, which
         * fails on null or non-digit text.
         */
        private String hist;
        private String zfnum;
        private String sznum;
        private String announcement_label;
        private String hits_show;
        private String announcement_title;
        private String page_title;
        private String announcement_pictures;
        private String create_date;
        /**
         * id and shoucangyonghuid are the only ints in ValueBean, so they alone read 0 instead of
         * null when absent.
         */
        private int id;
        private String add_date;
        private String announcement_status;
        private String announcement_describe;
        private int shoucangyonghuid;
        private String announcement_details_url;
        /**
         * Comments travel inside ValueBean; a null list and an empty list are distinct states that
         * callers must both handle.
         */
        private List<CommentsBean> comments;

        public String getAnnouncement_pictures() {
            return announcement_pictures;
        }

        public void setAnnouncement_pictures(String announcement_pictures) {
            this.announcement_pictures = announcement_pictures;
        }

        public String getAnnouncement_describe() {
            return announcement_describe;
        }

        public void setAnnouncement_describe(String announcement_describe) {
            this.announcement_describe = announcement_describe;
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

        public int getShoucangyonghuid() {
            return shoucangyonghuid;
        }

        /**
         * Stores the int as given; there is no range check, so negative values are accepted.
         */
        public void setShoucangyonghuid(int shoucangyonghuid) {
            this.shoucangyonghuid = shoucangyonghuid;
        }

        public String getAnnouncement_status() {
            return announcement_status;
        }

        public void setAnnouncement_status(String announcement_status) {
            this.announcement_status = announcement_status;
        }

        public String getHist() {
            return hist;
        }

        public void setHist(String hist) {
            this.hist = hist;
        }

        public String getSznum() {
            return sznum;
        }

        public void setSznum(String sznum) {
            this.sznum = sznum;
        }

        public String getAnnouncement_details_url() {
            return announcement_details_url;
        }

        public void setAnnouncement_details_url(String announcement_details_url) {
            this.announcement_details_url = announcement_details_url;
        }

        public String getAnnouncement_title() {
            return announcement_title;
        }

        public void setAnnouncement_title(String announcement_title) {
            this.announcement_title = announcement_title;
        }

        public String getHits_show() {
            return hits_show;
        }

        public void setHits_show(String hits_show) {
            this.hits_show = hits_show;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAnnouncement_label() {
            return announcement_label;
        }

        public void setAnnouncement_label(String announcement_label) {
            this.announcement_label = announcement_label;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getZfnum() {
            return zfnum;
        }

        public void setZfnum(String zfnum) {
            this.zfnum = zfnum;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        /**
         * Keeps the caller's list itself, so later edits to it show through getComments.
         */
        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        /**
         * announcement_id here and the enclosing ValueBean's id are both ints, but nothing in
         * either class keeps them equal.
         */
        public static class CommentsBean {
            private int announcement_id;
            /**
             * create_date is unparsed text, so ordering comments by it needs a parse unless every
             * value shares one fixed-width format.
             */
            private String create_date;
            private String name;
            private String pinglunrentouxiang;
            /**
             * user_id and id are ints, so an entry missing either reads 0, which cannot be told
             * apart from a real 0.
             */
            private int user_id;
            private String content;
            private int id;
            /**
             * score is a String, so a numeric score must be parsed before use, and null or
             * non-digit text breaks that parse.
             */
            private String score;
            /**
             * Declared after the instance fields, unlike in the other classes here; being static,
             * it belongs to the class, not to any one comment.
             */
            public static ChangeQuickRedirect changeQuickRedirect;
            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }


            public String getPinglunrentouxiang() {
                return pinglunrentouxiang;
            }

            public void setPinglunrentouxiang(String pinglunrentouxiang) {
                this.pinglunrentouxiang = pinglunrentouxiang;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getAnnouncement_id() {
                return announcement_id;
            }

            public void setAnnouncement_id(int announcement_id) {
                this.announcement_id = announcement_id;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
