/*
 * Holds a list of id and type_name pairs under value.content, with an int id. The items have the
 * same shape as HomeCommicationHeadBean's, but these classes do not implement Serializable, so
 * they can't be written to an object stream as they are.
 */
package com.quadavan.app.bean.home;

import java.util.List;

public class HomeTeachCatBean {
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
            private int id;
            private String type_name;

            public int getId() {
                return id;
            }

            public String getType_name() {
                return type_name;
            }
        }
    }
}
