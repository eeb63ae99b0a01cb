package com.quadavan.app.bean.home;

import java.util.List;

public class HomeConstructCompanyBean {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public void setValue(List<ValueBean> value) {
        this.value = value;
    }

    public static class ValueBean {
        private int id;
        private String company_name;
        private String registered_address;
        private String legal_representative;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getRegistered_address() {
            return registered_address;
        }

        public void setRegistered_address(String registered_address) {
            this.registered_address = registered_address;
        }

        public String getLegal_representative() {
            return legal_representative;
        }

        public void setLegal_representative(String legal_representative) {
            this.legal_representative = legal_representative;
        }
    }
}
