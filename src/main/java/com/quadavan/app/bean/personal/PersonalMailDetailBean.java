/*
 * Wraps one value object with two parts: a list of picture entries, each with one address, and an
 * Sp object holding name, integral, number and synopsis address strings. All fields are read-only
 * here.
 */
package com.quadavan.app.bean.personal;

import java.util.List;

public class PersonalMailDetailBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        /**
         * Either field may be null when absent, so callers check both lists and Sp before reading.
         */
        private List<PictureBean> picture;
        private SpBean sp;

        public List<PictureBean> getPicture() {
            return picture;
        }

        public SpBean getSp() {
            return sp;
        }

        public static class PictureBean {
            private String picture_url;

            public String getPicture_url() {
                return picture_url;
            }
        }

        public static class SpBean {
            private String name;
            private String integral;
            /**
             * Integral and number are raw strings and need parsing for any arithmetic.
             */
            private String number;
            private String synopsis_url;

            public String getName() {
                return name;
            }

            public String getIntegral() {
                return integral;
            }

            public String getNumber() {
                return number;
            }

            public String getSynopsis_url() {
                return synopsis_url;
            }
        }
    }
}
