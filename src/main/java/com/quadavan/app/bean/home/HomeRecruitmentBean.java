/*
 * Holds a list of job entries under value.joblist, each a read-only record with an id, name, image
 * URL, address, two type names and a count. Its fields match HomeRecruitmentDetailBean's
 * JobListBean except that id is a String here and an int there, so moving an entry between the two
 * needs Integer.parseInt or String.valueOf.
 */
package com.quadavan.app.bean.home;

import java.util.List;

public class HomeRecruitmentBean {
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
            private String id;
            private String name;
            private String imageurl;
            private String address;
            private String firstTypeName;
            private String secondTypeName;
            /**
             * count is a String; parse it, with a null check, before using it as a number.
             */
            private String count;

            public String getId() {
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
