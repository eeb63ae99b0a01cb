/*
 * Groups several lists about one person under value: certificate entries, registration entries,
 * project entries, two separate kinds of record lists and change entries. Each list has its own
 * element type and one getter, and none can be replaced through this class, since ValueBean has no
 * setters. ValueBean and every element type implement Serializable but the outer class does not,
 * so value can be written to an object stream while the wrapper cannot.
 */
package com.quadavan.app.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * value is null until assigned from outside the class, so check it before calling any of the list
 * getters.
 */
public class HomeEmplyoeeDetailBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    /**
     * Each of the six lists can be null on its own; for example, a null heimingdan says nothing
     * about whether change is null.
     */
    public static class ValueBean implements Serializable {
        private List<CompanyInformationBean> companyInformation;
        private List<ZhixingzhuceBean> zhixingzhuce;
        private List<GongchengxiangmuBean> gongchengxiangmu;
        private List<FindblacklistBean> findblacklist;
        private List<HeimingdanBean> heimingdan;
        private List<ChangeBean> change;

        /**
         * Returns the stored list, not a copy, as do the other list getters below.
         */
        public List<CompanyInformationBean> getCompanyInformation() {
            return companyInformation;
        }

        public List<ZhixingzhuceBean> getZhixingzhuce() {
            return zhixingzhuce;
        }

        public List<GongchengxiangmuBean> getGongchengxiangmu() {
            return gongchengxiangmu;
        }

        public List<FindblacklistBean> getFindblacklist() {
            return findblacklist;
        }

        public List<HeimingdanBean> getHeimingdan() {
            return heimingdan;
        }

        public List<ChangeBean> getChange() {
            return change;
        }

        /**
         * certificate_number also appears in ZhixingzhuceBean; the two are separate fields on
         * separate objects, and nothing here keeps them in step.
         */
        public static class CompanyInformationBean implements Serializable {
            private String name;
            private String certificate_type;
            private String certificate_number;

            public String getName() {
                return name;
            }

            public String getCertificate_type() {
                return certificate_type;
            }

            public String getCertificate_number() {
                return certificate_number;
            }
        }

        public static class ZhixingzhuceBean implements Serializable {
            private String register_type;
            private String register_major;
            private String certificate_number;
            private String seal_number;
            /**
             * valid_date is a String, so comparing it with another date needs parsing in whatever
             * format it was stored in.
             */
            private String valid_date;

            public String getRegister_type() {
                return register_type;
            }

            public String getRegister_major() {
                return register_major;
            }

            public String getCertificate_number() {
                return certificate_number;
            }

            public String getSeal_number() {
                return seal_number;
            }

            public String getValid_date() {
                return valid_date;
            }
        }

        public static class GongchengxiangmuBean implements Serializable {
            private String project_number;
            private String project_name;
            private String project_address;
            private String type_name;
            private String development_organization;

            public String getProject_number() {
                return project_number;
            }

            public String getProject_name() {
                return project_name;
            }

            public String getProject_address() {
                return project_address;
            }

            public String getType_name() {
                return type_name;
            }

            public String getDevelopment_organization() {
                return development_organization;
            }
        }

        /**
         * FindblacklistBean and HeimingdanBean are separate types with different fields, held in
         * separate lists; no field here links a record in one to a record in the other.
         */
        public static class FindblacklistBean implements Serializable {
            private String behavior_type;
            private String record_number;
            private String record_body;
            private String record_details;
            private String department_number;
            private String expiration_date;

            public String getBehavior_type() {
                return behavior_type;
            }

            public String getRecord_number() {
                return record_number;
            }

            public String getRecord_body() {
                return record_body;
            }

            public String getRecord_details() {
                return record_details;
            }

            public String getDepartment_number() {
                return department_number;
            }

            public String getExpiration_date() {
                return expiration_date;
            }
        }

        public static class HeimingdanBean implements Serializable {
            private String blacklist_body;
            private String cause;
            private String from_department;
            /**
             * start_time and end_time are independent Strings; nothing here checks that end_time
             * falls after start_time.
             */
            private String start_time;
            private String end_time;

            public String getBlacklist_body() {
                return blacklist_body;
            }

            public String getCause() {
                return cause;
            }

            public String getFrom_department() {
                return from_department;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }
        }

        /**
         * change_flag and change_contents are kept exactly as stored, with no validation of
         * either.
         */
        public static class ChangeBean implements Serializable {
            private String change_flag;
            private String change_contents;

            public String getChange_flag() {
                return change_flag;
            }

            public String getChange_contents() {
                return change_contents;
            }
        }
    }
}
