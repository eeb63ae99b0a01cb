/*
 * Wraps one value object holding a list of entries (id and picture strings) and a total kept as a
 * string. All fields are read-only here.
 */
package com.quadavan.app.bean.personal;

import java.util.List;

public class PersonalMailBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private List<ListsBean> lists;
        /**
         * The total is text, so numeric use needs parsing, and it is null if absent.
         */
        private String total;

        public List<ListsBean> getLists() {
            return lists;
        }

        public String getTotal() {
            return total;
        }

        public static class ListsBean {
            private String id;
            private String picture;

            public String getId() {
                return id;
            }

            public String getPicture() {
                return picture;
            }
        }
    }
}
