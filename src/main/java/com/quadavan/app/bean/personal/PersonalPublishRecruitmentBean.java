/*
 * Wraps one value object with a job list. Each job holds an int job id and string fields for name,
 * second type id and name, city id and name, description and refresh time. Only the refresh time
 * can be changed after filling, so reading a job takes getValue, then getJoblist.
 */
package com.quadavan.app.bean.personal;

import java.util.List;

public class PersonalPublishRecruitmentBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private List<JoblistBean> joblist;

        public List<JoblistBean> getJoblist() {
            return joblist;
        }

        public static class JoblistBean {
            /**
             * The job id is an int while the second type id and city id are strings, so callers
             * must not compare them as if they were the same type.
             */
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

            public String getJobname() {
                return jobname;
            }

            public String getSecond_typeid() {
                return second_typeid;
            }

            public String getSecond_typename() {
                return second_typename;
            }

            public String getCityid() {
                return cityid;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getDescription() {
                return description;
            }

            public String getRefreshtime() {
                return refreshtime;
            }

            /**
             * Overwrites the stored refresh text as is; no date format is checked.
             */
            public void setRefreshtime(String refreshtime) {
                this.refreshtime = refreshtime;
            }
        }
    }
}
