/*
 * Holds one job record under value.job together with a list of further job entries under
 * value.jobList. JobBean shares the list entry's id, name, image, address and type names, and adds
 * a description, a collectionid, an enterprise name and a phone. Neither the job nor the list can
 * be replaced through this class, and each getter returns the stored object as it is.
 */
package com.quadavan.app.bean.home;

import java.util.List;

public class HomeRecruitmentDetailBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        /**
         * job and jobList are independent, so either one can be null while the other is set; check
         * both.
         */
        private JobBean job;
        private List<JobListBean> jobList;

        public JobBean getJob() {
            return job;
        }

        public List<JobListBean> getJobList() {
            return jobList;
        }

        public static class JobBean {
            private int id;
            private String name;
            private String work_describe;
            private String imageurl;
            /**
             * collectionid is a String and is null when absent; nothing here ties it to id.
             */
            private String collectionid;
            private String enterprisename;
            private String firstTypeName;
            private String secondTypeName;
            private String address;
            /**
             * phone is stored exactly as given, with no format check.
             */
            private String phone;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getWork_describe() {
                return work_describe;
            }

            public String getImageurl() {
                return imageurl;
            }

            public String getCollectionid() {
                return collectionid;
            }

            public String getEnterprisename() {
                return enterprisename;
            }

            public String getFirstTypeName() {
                return firstTypeName;
            }

            public String getSecondTypeName() {
                return secondTypeName;
            }

            public String getAddress() {
                return address;
            }

            public String getPhone() {
                return phone;
            }
        }

        /**
         * Has the same fields as HomeRecruitmentBean's JoblistBean, but with an int id that reads
         * 0 when absent; the two class names also differ in capitalisation.
         */
        public static class JobListBean {
            private int id;
            private String name;
            private String imageurl;
            private String address;
            private String firstTypeName;
            private String secondTypeName;
            private String count;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImageurl() {
                return imageurl;
            }

            public String getAddress() {
                return address;
            }

            public String getFirstTypeName() {
                return firstTypeName;
            }

            public String getSecondTypeName() {
                return secondTypeName;
            }

            public String getCount() {
                return count;
            }
        }
    }
}
