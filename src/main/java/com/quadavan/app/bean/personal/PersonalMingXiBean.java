/*
 * Public-field holder: an int code plus a list of type/time entries.
 */
package com.quadavan.app.bean.personal;

import java.util.ArrayList;

public class PersonalMingXiBean {

    public int code;
    public ArrayList<DataBean> dataBeens;

    public static class DataBean {

        public String type;
        public long time;
    }
}
