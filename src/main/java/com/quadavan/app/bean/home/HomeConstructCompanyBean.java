/*
 * Holds a list of company records in value, each with an id, a name, a registered address and a
 * legal representative. Only id can be changed after the object exists; the three text fields have
 * getters alone.
 */
package com.quadavan.app.bean.home;

import java.util.List;

public class HomeConstructCompanyBean {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private int id;
        private String company_name;
        private String registered_address;
        private String legal_representative;

        /**
         * Reads 0 when never assigned.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getRegistered_address() {
            return registered_address;
        }

        public String getLegal_representative() {
            return legal_representative;
        }
    }
}
