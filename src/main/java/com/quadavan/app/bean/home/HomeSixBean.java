/*
 * Holds a list in value of entries made of an int id and a picture URL; id can be changed after
 * loading, while picture_url is read-only.
 */
package com.quadavan.app.bean.home;

import java.util.List;

public class HomeSixBean {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private int id;
        private String picture_url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPicture_url() {
            return picture_url;
        }
    }
}
