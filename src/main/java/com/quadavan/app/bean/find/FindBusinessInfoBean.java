package com.quadavan.app.bean.find;

import java.util.List;

public class FindBusinessInfoBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {
        private String initiator;
        private String phone;
        private String linkman;
        private String provinces_id;
        private String provinces_name;
        private String cities_id;
        private String cities_name;
        private String address;
        private String content;
        private String create_date;
        private String hits_show;
        private String hits_record;
        private String delete_flag;
        private List<String> action_scope_name_list;
        private String isCollect;

        public String getInitiator() {
            return initiator;
        }

        public void setInitiator(String initiator) {
            this.initiator = initiator;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getProvinces_id() {
            return provinces_id;
        }

        public void setProvinces_id(String provinces_id) {
            this.provinces_id = provinces_id;
        }

        public String getProvinces_name() {
            return provinces_name;
        }

        public void setProvinces_name(String provinces_name) {
            this.provinces_name = provinces_name;
        }

        public String getCities_id() {
            return cities_id;
        }

        public void setCities_id(String cities_id) {
            this.cities_id = cities_id;
        }

        public String getCities_name() {
            return cities_name;
        }

        public void setCities_name(String cities_name) {
            this.cities_name = cities_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getHits_show() {
            return hits_show;
        }

        public void setHits_show(String hits_show) {
            this.hits_show = hits_show;
        }

        public String getHits_record() {
            return hits_record;
        }

        public void setHits_record(String hits_record) {
            this.hits_record = hits_record;
        }

        public String getDelete_flag() {
            return delete_flag;
        }

        public void setDelete_flag(String delete_flag) {
            this.delete_flag = delete_flag;
        }

        public List<String> getAction_scope_name_list() {
            return action_scope_name_list;
        }

        public void setAction_scope_name_list(List<String> action_scope_name_list) {
            this.action_scope_name_list = action_scope_name_list;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }
    }
}
