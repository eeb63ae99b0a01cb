package com.quadavan.app.bean.personal;

/**
 * Carries a code string and a value object that wraps one user record (images, names, sex, phone,
 * status strings, company name). All fields are read-only here, so reading the record takes
 * getValue, then getUsermessage, with a null check at each step.
 */
public class PersonalDetailBean {
    /**
     * The code is a string, so callers compare it as text, not as a number.
     */
    private String code;
    private ValueBean value;

    public String getCode() {
        return code;
    }

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        /**
         * Null until filled from outside, and getUsermessage then returns null.
         */
        private UsermessageBean usermessage;

        public UsermessageBean getUsermessage() {
            return usermessage;
        }

        public static class UsermessageBean {
            private String headimg;
            private String name;
            private String nickname;
            /**
             * 1男 2女
             */
            private int sex;
            private String phone;
            private String authentication;
            private String picture_url;
            /**
             * Vip status is a string here, unlike the int vip_status in the login bean, so the two
             * cannot be compared directly.
             */
            private String vip_status;
            private String company_name;
            private String status;

            public String getHeadimg() {
                return headimg;
            }

            public String getName() {
                return name;
            }

            public String getNickname() {
                return nickname;
            }

            /**
             * Returns 0 when the value was never set, which is neither of the two values listed on
             * the field, so display code needs a fallback for that case.
             */
            public int getSex() {
                return sex;
            }

            public String getPhone() {
                return phone;
            }

            public String getAuthentication() {
                return authentication;
            }

            public String getPicture_url() {
                return picture_url;
            }

            public String getVip_status() {
                return vip_status;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
