/*
 * Carries a code string, a message string and a value object with one user's login data: an int
 * id, two token strings, a nickname, an int vip status, several string fields and a phone number.
 * Apart from the inner id, every field is read-only here, so the result is read through getValue
 * and the getters.
 */
package com.quadavan.app.bean.personal;

public class PersonalLoginBean {
    private String code;
    private String msg;
    /**
     * Null until filled from outside; check it before calling the inner getters.
     */
    private ValueBean value;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private int id;
        private String login_token;
        private String nickname;
        /**
         * An int, so a missing value reads back as 0.
         */
        private int vip_status;
        private String webname;
        private String vip_webid;
        private String bol;
        /**
         * A string despite the is-prefix; the getter is getIsPassword, not a boolean isPassword.
         */
        private String isPassword;
        private String phone;
        private String token;

        public int getId() {
            return id;
        }

        /**
         * The only setter in this file; it lets callers overwrite the id after filling.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getLogin_token() {
            return login_token;
        }

        public String getNickname() {
            return nickname;
        }

        public int getVip_status() {
            return vip_status;
        }

        public String getWebname() {
            return webname;
        }

        public String getVip_webid() {
            return vip_webid;
        }

        public String getBol() {
            return bol;
        }

        public String getIsPassword() {
            return isPassword;
        }

        public String getPhone() {
            return phone;
        }

        public String getToken() {
            return token;
        }
    }
}
