/*
 * Models a list of enterprises under value.content, each with a string id, name,
 * enterprise_briefly and picture URL.
 */
package com.quadavan.app.bean.find;

import java.util.List;

public class FindPublicListBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * The only setter, letting a caller put a different list into an existing bean.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {
            private String id;
            private String enterprise_name;
            /**
             * Entries carry enterprise_briefly, whereas FindPublicInfoBean carries
             * enterprise_introduce instead.
             */
            private String enterprise_briefly;
            private String picture_url;

            public String getId() {
                return id;
            }

            public String getEnterprise_name() {
                return enterprise_name;
            }

            public String getEnterprise_briefly() {
                return enterprise_briefly;
            }

            public String getPicture_url() {
                return picture_url;
            }
        }
    }
}
