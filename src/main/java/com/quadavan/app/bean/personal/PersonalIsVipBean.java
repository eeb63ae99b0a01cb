/*
 * Plain holder for a three-level result with no logic: a top level with code and msg, a ValueBean
 * with vip_date, vip_type and total_amount, and a UsermessageBean with only vip_status and
 * vip_endtime. Each level is filled through its setters and read through its getters. Every field
 * but vip_status is a String, so parsing of dates and amounts is left to callers.
 */
package com.quadavan.app.bean.personal;

import com.meituan.robust.ChangeQuickRedirect;

public class PersonalIsVipBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String code;
    private String msg;
    private ValueBean value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    /**
     * Reached through getValue(); null until setValue has run.
     */
    public static class ValueBean {

        public static ChangeQuickRedirect changeQuickRedirect;
        private String vip_date;
        private String vip_type;
        private String total_amount;
        private UsermessageBean usermessage;

        public String getVip_date() {
            return vip_date;
        }

        public void setVip_date(String vip_date) {
            this.vip_date = vip_date;
        }

        public String getVip_type() {
            return vip_type;
        }

        public void setVip_type(String vip_type) {
            this.vip_type = vip_type;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public UsermessageBean getUsermessage() {
            return usermessage;
        }

        public void setUsermessage(UsermessageBean usermessage) {
            this.usermessage = usermessage;
        }

        /**
         * Holds just two values: a numeric status and an end time kept as text.
         */
        public static class UsermessageBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * An int, so it reads 0 when never set, unlike the String fields, which read null.
             */
            private int vip_status;
            private String vip_endtime;

            public int getVip_status() {
                return vip_status;
            }

            public void setVip_status(int vip_status) {
                this.vip_status = vip_status;
            }

            public String getVip_endtime() {
                return vip_endtime;
            }

            public void setVip_endtime(String vip_endtime) {
                this.vip_endtime = vip_endtime;
            }
        }
    }
}
