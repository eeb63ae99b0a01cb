/*
 * Holds one ResumeBean under value together with three strings returned beside it: resumeIsIntact,
 * jobIntensionIsIntact and gerenjieshao. ResumeBean keeps every field as a string, and refers to
 * education status and job intension only by id. Only the outer value can be replaced after
 * parsing.
 */
package com.quadavan.app.bean.find;

public class FindResumeInfoBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {
        private ResumeBean resume;
        /**
         * resumeIsIntact and jobIntensionIsIntact are strings, so checking them is a string
         * comparison and not a boolean test.
         */
        private String resumeIsIntact;
        private String jobIntensionIsIntact;
        /**
         * Sits beside resume rather than inside it, separate from the resume's own self_evaluate.
         */
        private String gerenjieshao;

        public ResumeBean getResume() {
            return resume;
        }

        public String getResumeIsIntact() {
            return resumeIsIntact;
        }

        public String getJobIntensionIsIntact() {
            return jobIntensionIsIntact;
        }

        public String getGerenjieshao() {
            return gerenjieshao;
        }

        /**
         * Getters only; every field stays as parsed.
         */
        public static class ResumeBean {
            private String id;
            private String name;
            private String sex;
            /**
             * Kept as a string, so any date or age calculation must parse it first.
             */
            private String birthday;
            private String phone;
            private String address;
            private String portrait;
            private String degree;
            /**
             * Education status and job intension are held as ids, so showing their names needs a
             * separate lookup.
             */
            private String education_status_id;
            private String worked;
            private String resume_name;
            private String job_intension_id;
            private String self_evaluate;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSex() {
                return sex;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getPhone() {
                return phone;
            }

            public String getAddress() {
                return address;
            }

            public String getPortrait() {
                return portrait;
            }

            public String getDegree() {
                return degree;
            }

            public String getEducation_status_id() {
                return education_status_id;
            }

            public String getWorked() {
                return worked;
            }

            public String getResume_name() {
                return resume_name;
            }

            public String getJob_intension_id() {
                return job_intension_id;
            }

            public String getSelf_evaluate() {
                return self_evaluate;
            }
        }
    }
}
