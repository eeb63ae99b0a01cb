/*
 * Holds a content list of city entries, each a city name and cityid string plus an isSelected
 * flag; the list can be replaced through setContent. Nothing in an entry refers back to a
 * province, so which province a list belongs to is not recorded in this class.
 */
package com.quadavan.app.bean.issue;

import java.util.List;

public class Lv3Select2Bean {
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
            private String city;
            private String cityid;
            /**
             * 列表状态，不由服务器返回
             */
            private boolean isSelected;

            public String getCity() {
                return city;
            }

            public String getCityid() {
                return cityid;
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
