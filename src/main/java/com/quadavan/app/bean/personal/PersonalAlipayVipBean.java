/*
 * Plain holder for a three-level result with no logic: a top level with code and msg, a ValueBean
 * with vip_date, vip_type and total_amount, and a nested UsermessageBean with btn_status,
 * vip_endtime, vip_status, vip_webid and webname. Data flows in only through the setters (or by
 * field name) and out through the getters. Every value except vip_status stays a String, so dates
 * and amounts arrive unparsed and any conversion happens in the caller.
 */
package com.quadavan.app.bean.personal;

import com.meituan.robust.ChangeQuickRedirect;

public class PersonalAlipayVipBean {

    /**
     * Static Robust hook field; no method in this class reads it.
     */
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
     * Middle level, reached through getValue(); it is null until setValue is called.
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
         * Innermost level, reached through getUsermessage().
         */
        public static class UsermessageBean {

            public static ChangeQuickRedirect changeQuickRedirect;
            private String btn_status;
            private String vip_endtime;
            /**
             * The only int in the tree, so it reads 0 when never set, while every String field
             * reads null.
             */
            private int vip_status;
            private String vip_webid;
            private String webname;

            public String getBtn_status() {
                return btn_status;
            }

            public void setBtn_status(String btn_status) {
                this.btn_status = btn_status;
            }

            public String getWebname() {
                return webname;
            }

            public void setWebname(String webname) {
                this.webname = webname;
            }

            public String getVip_webid() {
                return vip_webid;
            }

            public void setVip_webid(String vip_webid) {
                this.vip_webid = vip_webid;
            }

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
