/*
 * Holds one set of work preferences: work type, workplace, position territory ids and name,
 * position type id and name, and a salary range given as start and end. All of these are strings,
 * and apart from the outer setValue only id has a setter.
 */
package com.quadavan.app.bean.issue;

public class IssueResumeIntentionBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {
        private String id;
        private String work_type;
        private String workplace;
        /**
         * A single string despite the plural name; this class does not split it.
         */
        private String position_territory_ids;
        private String position_territory_name;
        private String position_type_id;
        private String position_type_name;
        /**
         * Start and end are independent strings; nothing here parses them or relates one to the
         * other.
         */
        private String want_salary_start;
        private String want_salary_end;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWork_type() {
            return work_type;
        }

        public String getWorkplace() {
            return workplace;
        }

        public String getPosition_territory_ids() {
            return position_territory_ids;
        }

        public String getPosition_territory_name() {
            return position_territory_name;
        }

        public String getPosition_type_id() {
            return position_type_id;
        }

        public String getPosition_type_name() {
            return position_type_name;
        }

        public String getWant_salary_start() {
            return want_salary_start;
        }

        public String getWant_salary_end() {
            return want_salary_end;
        }
    }
}
