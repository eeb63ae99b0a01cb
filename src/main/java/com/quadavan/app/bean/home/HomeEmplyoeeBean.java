/*
 * Holds a list of person records in value, each with an id, a name, a certificate number and a
 * category id. All four are Strings, so comparing ids needs equals rather than ==, and setId is
 * the only setter.
 */
package com.quadavan.app.bean.home;

import java.util.List;

public class HomeEmplyoeeBean {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private String id;
        private String name;
        private String certificate_number;
        private String category_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getCertificate_number() {
            return certificate_number;
        }

        public String getCategory_id() {
            return category_id;
        }
    }
}
