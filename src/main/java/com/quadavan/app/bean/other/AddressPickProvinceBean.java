/*
 * Holds a content list whose entries each carry both a province and a city with their ids, plus a
 * select flag, the only entry field with a setter. One entry therefore stands for a province and
 * city pair, and the list can be replaced through setContent.
 */
package com.quadavan.app.bean.other;

import java.util.List;

public class AddressPickProvinceBean {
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
            private String city;
            private String cityid;
            private boolean select;

            public String getProvince() {
                return province;
            }

            public String getProvinceid() {
                return provinceid;
            }

            public String getCity() {
                return city;
            }

            public String getCityid() {
                return cityid;
            }

            /**
             * False for a new entry until setSelect changes it.
             */
            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
