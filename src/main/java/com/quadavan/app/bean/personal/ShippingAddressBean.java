/*
 * Models a list of shipping addresses under value. Each entry has a string id, a recipient name, a
 * phone number and a single address string in the addres field. Only the id has a setter.
 */
package com.quadavan.app.bean.personal;

import java.util.List;

public class ShippingAddressBean {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private String id;
        private String user_name;
        private String phone;
        private String addres;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddres() {
            return addres;
        }
    }
}
