/*
 * Models a list of entries under value.content, each with an int id, a type name and a picture
 * URL.
 */
package com.quadavan.app.bean.find;

import java.util.List;

public class FindListBean {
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
            /**
             * An int, so a missing or null id in the JSON leaves it at 0.
             */
            private int id;
            private String type_name;
            private String picture_url;

            public int getId() {
                return id;
            }

            public String getType_name() {
                return type_name;
            }

            public String getPicture_url() {
                return picture_url;
            }
        }
    }
}
