/*
 * Models a list of ledger entries held directly under value. Each entry has a creation date, a
 * type name, a revenue-or-expense marker and a number, all kept as strings. Only create_date has a
 * setter, so a caller can reformat the date in place.
 */
package com.quadavan.app.bean.personal;

import java.util.List;

public class PersonalSignDetailBean {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private String create_date;
        private String type_name;
        private String revenue_or_expenses;
        private String number;

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getType_name() {
            return type_name;
        }

        public String getRevenue_or_expenses() {
            return revenue_or_expenses;
        }

        public String getNumber() {
            return number;
        }
    }
}
