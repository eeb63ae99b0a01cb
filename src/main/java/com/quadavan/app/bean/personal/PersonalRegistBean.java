/*
 * Carries a code string and a message string, both read-only here.
 */
package com.quadavan.app.bean.personal;

public class PersonalRegistBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
