package com.quadavan.app.bean.personal;

import java.util.List;

public class PersonalPublishRecruitmentBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {
        private List<JoblistBean> joblist;

        public List<JoblistBean> getJoblist() {
            return joblist;
        }

        public void setJoblist(List<JoblistBean> joblist) {
            this.joblist = joblist;
        }

        public static class JoblistBean {
            private int jobid;
            private String jobname;
            private String second_typeid;
            private String second_typename;
            private String cityid;
            private String city_name;
            private String description;
            private String refreshtime;

            public int getJobid() {
                return jobid;
            }

            public void setJobid(int jobid) {
                this.jobid = jobid;
            }

            public String getJobname() {
                return jobname;
            }

            public void setJobname(String jobname) {
                this.jobname = jobname;
            }

            public String getSecond_typeid() {
                return second_typeid;
            }

            public void setSecond_typeid(String second_typeid) {
                this.second_typeid = second_typeid;
            }

            public String getSecond_typename() {
                return second_typename;
            }

            public void setSecond_typename(String second_typename) {
                this.second_typename = second_typename;
            }

            public String getCityid() {
                return cityid;
            }

            public void setCityid(String cityid) {
                this.cityid = cityid;
            }

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getRefreshtime() {
                return refreshtime;
            }

            public void setRefreshtime(String refreshtime) {
                this.refreshtime = refreshtime;
            }
        }
    }
}
