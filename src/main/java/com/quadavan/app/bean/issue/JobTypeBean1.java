/*
 * Holds a zwlx list of id and type_name string pairs, each with a selected flag that can be
 * toggled through setSelected. Entries are read-only apart from that flag.
 */
package com.quadavan.app.bean.issue;

import java.util.List;

public class JobTypeBean1 {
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
            /**
             * 列表状态，不由服务器返回
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public String getType_name() {
                return type_name;
            }

            /**
             * False for each new entry until setSelected changes it.
             */
            public boolean getSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
