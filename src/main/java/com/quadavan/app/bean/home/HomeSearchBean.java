/*
 * Holds search results as a list under value.content, each item tagged by an int data_type and a
 * String data_type_two and carrying a title, a sketch and a picture URL. It has the same item
 * shape as HomeGuessBean but is a separate type, so code written for one needs its own copy, or a
 * mapping, to work with the other. setContent lets a caller replace the whole result list.
 */
package com.quadavan.app.bean.home;

import java.util.List;

public class HomeSearchBean {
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
             * data_id and data_type read 0 when absent, which can't be told apart from an explicit
             * 0.
             */
            private int data_id;
            private int data_type;
            private String data_type_two;
            private String data_title;
            private String data_sketch;
            private String data_picture_url;

            public int getData_id() {
                return data_id;
            }

            public int getData_type() {
                return data_type;
            }

            public String getData_type_two() {
                return data_type_two;
            }

            public String getData_title() {
                return data_title;
            }

            public String getData_sketch() {
                return data_sketch;
            }

            public String getData_picture_url() {
                return data_picture_url;
            }
        }
    }
}
