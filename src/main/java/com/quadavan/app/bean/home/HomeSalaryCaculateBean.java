/*
 * Holds totals and a list of dated entries under value: totalmoney and totaltime as Strings, and
 * ListBean items that keep year, month and day apart, plus type, number, price and comment.
 * Nothing here computes the totals or checks them against the list, so they are read exactly as
 * stored.
 */
package com.quadavan.app.bean.home;

import java.util.List;

public class HomeSalaryCaculateBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private String totalmoney;
        private String totaltime;
        private List<ListBean> list;

        public String getTotalmoney() {
            return totalmoney;
        }

        public String getTotaltime() {
            return totaltime;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            /**
             * Year, month and day are separate Strings, so each must be parsed, and checked for
             * null, before a date can be built from them.
             */
            private String year;
            private String month;
            private String day;
            private String type;
            private String number;
            /**
             * price and number are Strings; parse each one, handling null, before any arithmetic.
             */
            private String price;
            private String comment;

            public String getId() {
                return id;
            }

            public String getYear() {
                return year;
            }

            public String getMonth() {
                return month;
            }

            public String getDay() {
                return day;
            }

            public String getType() {
                return type;
            }

            public String getNumber() {
                return number;
            }

            public String getPrice() {
                return price;
            }

            public String getComment() {
                return comment;
            }
        }
    }
}
