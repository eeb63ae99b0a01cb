/*
 * Holds a list of entries, each with a subject, a creation time and a money amount, all strings
 * and read-only. The amount is not parsed, so any sum over the list needs each value parsed first.
 */
package com.quadavan.app.bean.personal;

import java.util.List;

public class PersoanlMingXiBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String subject;
            private String create_time;
            private String money;

            public String getSubject() {
                return subject;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
