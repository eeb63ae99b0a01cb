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
        private String resumeIsIntact;
        private String jobIntensionIsIntact;
        private String gerenjieshao;

        public ResumeBean getResume() {
            return resume;
        }

        public void setResume(ResumeBean resume) {
            this.resume = resume;
        }

        public String getResumeIsIntact() {
            return resumeIsIntact;
        }

        public void setResumeIsIntact(String resumeIsIntact) {
            this.resumeIsIntact = resumeIsIntact;
        }

        public String getJobIntensionIsIntact() {
            return jobIntensionIsIntact;
        }

        public void setJobIntensionIsIntact(String jobIntensionIsIntact) {
            this.jobIntensionIsIntact = jobIntensionIsIntact;
        }

        public String getGerenjieshao() {
            return gerenjieshao;
        }

        public void setGerenjieshao(String gerenjieshao) {
            this.gerenjieshao = gerenjieshao;
        }

        public static class ResumeBean {
            private String id;
            private String name;
            private String sex;
            private String birthday;
            private String phone;
            private String address;
            private String portrait;
            private String degree;
            private String education_status_id;
            private String worked;
            private String resume_name;
            private String job_intension_id;
            private String self_evaluate;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public String getDegree() {
                return degree;
            }

            public void setDegree(String degree) {
                this.degree = degree;
            }

            public String getEducation_status_id() {
                return education_status_id;
            }

            public void setEducation_status_id(String education_status_id) {
                this.education_status_id = education_status_id;
            }

            public String getWorked() {
                return worked;
            }

            public void setWorked(String worked) {
                this.worked = worked;
            }

            public String getResume_name() {
                return resume_name;
            }

            public void setResume_name(String resume_name) {
                this.resume_name = resume_name;
            }

            public String getJob_intension_id() {
                return job_intension_id;
            }

            public void setJob_intension_id(String job_intension_id) {
                this.job_intension_id = job_intension_id;
            }

            public String getSelf_evaluate() {
                return self_evaluate;
            }

            public void setSelf_evaluate(String self_evaluate) {
                this.self_evaluate = self_evaluate;
            }
        }
    }
}
