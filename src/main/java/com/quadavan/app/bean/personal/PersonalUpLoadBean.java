/*
 * Models an upload reply: a code and a message as strings, and, under value, the url of the stored
 * image, read through getImageurl.
 */
package com.quadavan.app.bean.personal;

public class PersonalUpLoadBean {
    private String code;
    private String msg;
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
        private String imageurl;

        public String getImageurl() {
            return imageurl;
        }
    }
}
