/*
 * Holds a single list, zwlx, of id and type_name pairs under value; unlike most beans here it has
 * no setter for that list, and getZwlx returns the list directly, or null if it was never filled.
 */
package com.quadavan.app.bean.home;

import java.util.List;

public class HomeJobCatBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private List<ZwlxBean> zwlx;

        public List<ZwlxBean> getZwlx() {
            return zwlx;
        }

        public static class ZwlxBean {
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
