/*
 * Holds one business cooperation record under value, in the shape Adapter_Business parses with
 * Gson. That adapter copies a freshly parsed value into an existing instance through setValue, so
 * a view holder already holding this object sees the new data. Every field of the record is a
 * string except the list of action scope names.
 */
package com.quadavan.app.bean.find;

import java.util.List;

public class FindBusinessInfoBean {
    /**
     * Null until it is set or parsed; it stays null if the JSON lacks the value key.
     */
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    /**
     * Swaps the whole record at once, so readers of this outer bean never see a mix of old and new
     * fields.
     */
    public void setValue(ValueBean value) {
        this.value = value;
    }

    /**
     * Gson matches these field names to JSON keys, so renaming a field stops it from being filled.
     */
    public static class ValueBean {
        private String initiator;
        private String phone;
        private String linkman;
        /**
         * Province and city each arrive as an id plus a display name, both kept as strings.
         */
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
        /**
         * Left null, not empty, when the JSON has no such key.
         */
        private List<String> action_scope_name_list;
        private String isCollect;

        public String getInitiator() {
            return initiator;
        }

        public String getPhone() {
            return phone;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getProvinces_id() {
            return provinces_id;
        }

        public String getProvinces_name() {
            return provinces_name;
        }

        public String getCities_id() {
            return cities_id;
        }

        public String getCities_name() {
            return cities_name;
        }

        public String getAddress() {
            return address;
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

        public String getDelete_flag() {
            return delete_flag;
        }

        public List<String> getAction_scope_name_list() {
            return action_scope_name_list;
        }

        public String getIsCollect() {
            return isCollect;
        }
    }
}
