/*
 * Models an image list response: value wraps a content list, and each ContentBean pairs a
 * certificate image url with an update date and a per-row display flag. The url can only be read,
 * while the date, the flag and the whole list have setters, so a caller can rewrite dates or swap
 * the list after the data arrives.
 */
package com.quadavan.app.bean.personal;

import java.util.List;

public class PersonalShowImgBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {
            private String certificate_url;
            private String update_date;
            /**
             * 列表状态，不由服务器返回
             */
            private boolean shouShowCircle;

            public String getCertificate_url() {
                return certificate_url;
            }

            public String getUpdate_date() {
                return update_date;
            }

            public void setUpdate_date(String update_date) {
                this.update_date = update_date;
            }

            public boolean isShouShowCircle() {
                return shouShowCircle;
            }

            public void setShouShowCircle(boolean shouShowCircle) {
                this.shouShowCircle = shouShowCircle;
            }
        }
    }
}
