/*
 * Wraps a list of id and type_name pairs inside value.content; every level implements
 * Serializable, so the whole tree can be written to an object stream, provided the List object
 * held in content is itself serializable.
 */
package com.quadavan.app.bean.home;

import java.io.Serializable;
import java.util.List;

public class HomeCommicationHeadBean implements Serializable {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean implements Serializable {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean implements Serializable {
            private int id;
            private String type_name;

            /**
             * id is an int and reads 0 when never assigned.
             */
            public int getId() {
                return id;
            }

            public String getType_name() {
                return type_name;
            }
        }
    }
}
