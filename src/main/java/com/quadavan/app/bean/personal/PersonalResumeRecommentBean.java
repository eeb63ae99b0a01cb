package com.quadavan.app.bean.personal;

import java.util.List;

public class PersonalResumeRecommentBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {
            private int id;
            private String portrait;
            private String name;
            private String sex;
            private String want_salary_start;
            private String want_salary_end;
            private String position_type_id_string;
            private String work_type_string;
            private String workplace_number_string;
            private String self_evaluate;
            private String hits_record;
            private String collect_count;
            private String create_date;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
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

            public String getPosition_type_id_string() {
                return position_type_id_string;
            }

            public void setPosition_type_id_string(String position_type_id_string) {
                this.position_type_id_string = position_type_id_string;
            }

            public String getWork_type_string() {
                return work_type_string;
            }

            public void setWork_type_string(String work_type_string) {
                this.work_type_string = work_type_string;
            }

            public String getWorkplace_number_string() {
                return workplace_number_string;
            }

            public void setWorkplace_number_string(String workplace_number_string) {
                this.workplace_number_string = workplace_number_string;
            }

            public String getSelf_evaluate() {
                return self_evaluate;
            }

            public void setSelf_evaluate(String self_evaluate) {
                this.self_evaluate = self_evaluate;
            }

            public String getHits_record() {
                return hits_record;
            }

            public void setHits_record(String hits_record) {
                this.hits_record = hits_record;
            }

            public String getCollect_count() {
                return collect_count;
            }

            public void setCollect_count(String collect_count) {
                this.collect_count = collect_count;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }
        }
    }
}
