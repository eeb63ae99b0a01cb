/*
 * Holds a zwlx list of id and type_name string pairs, the same data as JobTypeBean1 but without a
 * selected flag, so its entries are fully read-only.
 */
package com.quadavan.app.bean.issue;

import java.util.List;

public class JobTypeBean2 {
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
            private String id;
            private String type_name;

            public String getId() {
                return id;
            }

            public String getType_name() {
                return type_name;
            }
        }
    }
}
