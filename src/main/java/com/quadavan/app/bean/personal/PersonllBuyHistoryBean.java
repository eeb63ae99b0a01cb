/*
 * Models a purchase history list in which value is the list itself, with no wrapping content
 * object. Each entry carries an id, two integer type codes, a title, a video cover url, an amount
 * and a creation date. The amount and the date stay strings. Only id and create_date have setters.
 */
package com.quadavan.app.bean.personal;

import java.util.List;

public class PersonllBuyHistoryBean {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private int id;
        private int type;
        private int data_type2;
        private String data_title;
        private String video_image_url;
        private String money;
        private String create_date;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public int getData_type2() {
            return data_type2;
        }

        public String getData_title() {
            return data_title;
        }

        public String getVideo_image_url() {
            return video_image_url;
        }

        public String getMoney() {
            return money;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }
    }
}
