/*
 * Holds a list of entries, each pairing a type string with an othername string, read through
 * getters only and null where not filled.
 */
package com.quadavan.app.bean.personal;

import java.util.List;

public class BindIdListInfoBean {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private String type;
        private String othername;

        public String getType() {
            return type;
        }

        public String getOthername() {
            return othername;
        }
    }
}
