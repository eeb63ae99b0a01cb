/*
 * Wraps one value object whose content list holds resume entries. Each entry is made entirely of
 * strings: id, portrait, name, sex, phone, birthday, experience, degree, a salary range, type
 * strings, a self-evaluation and an update date. Reaching an entry takes getValue, then
 * getContent. Only the update date can be changed per entry, and the whole list can be replaced.
 */
package com.quadavan.app.bean.personal;

import java.util.List;

public class PersonalResumeInfoBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * Replaces the whole list at once; passing null makes getContent return null.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {
            /**
             * Unlike the int id in the recommend and recruitment detail beans, the id here is a
             * string, so the same record's id needs conversion to match across those beans.
             */
            private String id;
            private String portrait;
            private String name;
            private String sex;
            private String phone;
            private String birthday;
            private String worked;
            private String degree;
            /**
             * The salary bounds are separate strings. Nothing checks their order or converts them,
             * so comparison needs parsing by the caller.
             */
            private String want_salary_start;
            private String want_salary_end;
            private String position_type_id_string;
            private String work_type_string;
            private String workplace_number_string;
            private String self_evaluate;
            private String update_date;

            public String getId() {
                return id;
            }

            public String getPortrait() {
                return portrait;
            }

            public String getName() {
                return name;
            }

            public String getSex() {
                return sex;
            }

            public String getPhone() {
                return phone;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getWorked() {
                return worked;
            }

            public String getDegree() {
                return degree;
            }

            public String getWant_salary_start() {
                return want_salary_start;
            }

            public String getWant_salary_end() {
                return want_salary_end;
            }

            public String getPosition_type_id_string() {
                return position_type_id_string;
            }

            public String getWork_type_string() {
                return work_type_string;
            }

            public String getWorkplace_number_string() {
                return workplace_number_string;
            }

            public String getSelf_evaluate() {
                return self_evaluate;
            }

            public String getUpdate_date() {
                return update_date;
            }

            /**
             * Stores the given text as is; this is the only field of an entry that can be changed
             * after filling.
             */
            public void setUpdate_date(String update_date) {
                this.update_date = update_date;
            }
        }
    }
}
