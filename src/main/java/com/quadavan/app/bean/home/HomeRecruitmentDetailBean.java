package com.quadavan.app.bean.home;

import java.util.List;

public class HomeRecruitmentDetailBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {
        private JobBean job;
        private List<JobListBean> jobList;

        public JobBean getJob() {
            return job;
        }

        public void setJob(JobBean job) {
            this.job = job;
        }

        public List<JobListBean> getJobList() {
            return jobList;
        }

        public void setJobList(List<JobListBean> jobList) {
            this.jobList = jobList;
        }

        public static class JobBean {
            private int id;
            private String name;
            private String work_describe;
            private String imageurl;
            private String collectionid;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getWork_describe() {
                return work_describe;
            }

            public void setWork_describe(String work_describe) {
                this.work_describe = work_describe;
            }

            public String getImageurl() {
                return imageurl;
            }

            public void setImageurl(String imageurl) {
                this.imageurl = imageurl;
            }

            public String getCollectionid() {
                return collectionid;
            }

            public void setCollectionid(String collectionid) {
                this.collectionid = collectionid;
            }
        }

        public static class JobListBean {
            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
