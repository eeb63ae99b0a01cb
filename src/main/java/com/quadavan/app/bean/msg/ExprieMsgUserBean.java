/*
 * Holds a head image string, a name and a paging object whose content is a plain list of strings
 * rather than structured records. Only the outer value can be set; reading the strings takes
 * getValue().getPaging().getContent(), and any step can yield null.
 */
package com.quadavan.app.bean.msg;

import java.util.List;

public class ExprieMsgUserBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {
        private String headimg;
        private String name;
        private PagingBean paging;

        public String getHeadimg() {
            return headimg;
        }

        public String getName() {
            return name;
        }

        public PagingBean getPaging() {
            return paging;
        }

        public static class PagingBean {
            private List<String> content;

            public List<String> getContent() {
                return content;
            }
        }
    }
}
