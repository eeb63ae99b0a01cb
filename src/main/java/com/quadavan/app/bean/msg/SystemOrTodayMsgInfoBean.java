/*
 * Holds a title and a content string in a nested value object; both can be set, but the outer
 * value has no setter, so the value object must already exist before they can be changed.
 */
package com.quadavan.app.bean.msg;

public class SystemOrTodayMsgInfoBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private String title;
        private String content;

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
    }
}
