/*
 * Holds a content list of province entries, each a province name and provinceid string plus an
 * isSelected flag. The list itself can be replaced through setContent, while each entry allows
 * changes only to its flag.
 */
package com.quadavan.app.bean.issue;

import java.util.List;

public class Lv3Select1Bean {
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
            private String province;
            private String provinceid;
            /**
             * 列表状态，不由服务器返回
             */
            private boolean isSelected;

            public String getProvince() {
                return province;
            }

            public String getProvinceid() {
                return provinceid;
            }

            /**
             * False for a new entry until setIsSelected changes it.
             */
            public boolean getIsSelected() {
                return isSelected;
            }

            public void setIsSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }
        }
    }
}
