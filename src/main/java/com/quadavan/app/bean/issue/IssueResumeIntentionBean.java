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
        private String position_territory_ids;
        private String position_territory_name;
        private String position_type_id;
        private String position_type_name;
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

        public void setWork_type(String work_type) {
            this.work_type = work_type;
        }

        public String getWorkplace() {
            return workplace;
        }

        public void setWorkplace(String workplace) {
            this.workplace = workplace;
        }

        public String getPosition_territory_ids() {
            return position_territory_ids;
        }

        public void setPosition_territory_ids(String position_territory_ids) {
            this.position_territory_ids = position_territory_ids;
        }

        public String getPosition_territory_name() {
            return position_territory_name;
        }

        public void setPosition_territory_name(String position_territory_name) {
            this.position_territory_name = position_territory_name;
        }

        public String getPosition_type_id() {
            return position_type_id;
        }

        public void setPosition_type_id(String position_type_id) {
            this.position_type_id = position_type_id;
        }

        public String getPosition_type_name() {
            return position_type_name;
        }

        public void setPosition_type_name(String position_type_name) {
            this.position_type_name = position_type_name;
        }

        public String getWant_salary_start() {
            return want_salary_start;
        }

        public void setWant_salary_start(String want_salary_start) {
            this.want_salary_start = want_salary_start;
        }

        public String getWant_salary_end() {
            return want_salary_end;
        }

        public void setWant_salary_end(String want_salary_end) {
            this.want_salary_end = want_salary_end;
        }
    }
}
