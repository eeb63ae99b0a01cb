package com.quadavan.app.bean.home;

import java.io.Serializable;
import java.util.List;

public class HomeEmplyoeeDetailBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean implements Serializable {
        private List<CompanyInformationBean> companyInformation;
        private List<ZhixingzhuceBean> zhixingzhuce;
        private List<GongchengxiangmuBean> gongchengxiangmu;
        private List<FindblacklistBean> findblacklist;
        private List<HeimingdanBean> heimingdan;
        private List<ChangeBean> change;

        public List<CompanyInformationBean> getCompanyInformation() {
            return companyInformation;
        }

        public void setCompanyInformation(List<CompanyInformationBean> companyInformation) {
            this.companyInformation = companyInformation;
        }

        public List<ZhixingzhuceBean> getZhixingzhuce() {
            return zhixingzhuce;
        }

        public void setZhixingzhuce(List<ZhixingzhuceBean> zhixingzhuce) {
            this.zhixingzhuce = zhixingzhuce;
        }

        public List<GongchengxiangmuBean> getGongchengxiangmu() {
            return gongchengxiangmu;
        }

        public void setGongchengxiangmu(List<GongchengxiangmuBean> gongchengxiangmu) {
            this.gongchengxiangmu = gongchengxiangmu;
        }

        public List<FindblacklistBean> getFindblacklist() {
            return findblacklist;
        }

        public void setFindblacklist(List<FindblacklistBean> findblacklist) {
            this.findblacklist = findblacklist;
        }

        public List<HeimingdanBean> getHeimingdan() {
            return heimingdan;
        }

        public void setHeimingdan(List<HeimingdanBean> heimingdan) {
            this.heimingdan = heimingdan;
        }

        public List<ChangeBean> getChange() {
            return change;
        }

        public void setChange(List<ChangeBean> change) {
            this.change = change;
        }

        public static class CompanyInformationBean implements Serializable {
            private String name;
            private String certificate_type;
            private String certificate_number;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCertificate_type() {
                return certificate_type;
            }

            public void setCertificate_type(String certificate_type) {
                this.certificate_type = certificate_type;
            }

            public String getCertificate_number() {
                return certificate_number;
            }

            public void setCertificate_number(String certificate_number) {
                this.certificate_number = certificate_number;
            }
        }

        public static class ZhixingzhuceBean implements Serializable {
            private String register_type;
            private String register_major;
            private String certificate_number;
            private String seal_number;
            private String valid_date;

            public String getRegister_type() {
                return register_type;
            }

            public void setRegister_type(String register_type) {
                this.register_type = register_type;
            }

            public String getRegister_major() {
                return register_major;
            }

            public void setRegister_major(String register_major) {
                this.register_major = register_major;
            }

            public String getCertificate_number() {
                return certificate_number;
            }

            public void setCertificate_number(String certificate_number) {
                this.certificate_number = certificate_number;
            }

            public String getSeal_number() {
                return seal_number;
            }

            public void setSeal_number(String seal_number) {
                this.seal_number = seal_number;
            }

            public String getValid_date() {
                return valid_date;
            }

            public void setValid_date(String valid_date) {
                this.valid_date = valid_date;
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

            public void setProject_number(String project_number) {
                this.project_number = project_number;
            }

            public String getProject_name() {
                return project_name;
            }

            public void setProject_name(String project_name) {
                this.project_name = project_name;
            }

            public String getProject_address() {
                return project_address;
            }

            public void setProject_address(String project_address) {
                this.project_address = project_address;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getDevelopment_organization() {
                return development_organization;
            }

            public void setDevelopment_organization(String development_organization) {
                this.development_organization = development_organization;
            }
        }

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

            public void setBehavior_type(String behavior_type) {
                this.behavior_type = behavior_type;
            }

            public String getRecord_number() {
                return record_number;
            }

            public void setRecord_number(String record_number) {
                this.record_number = record_number;
            }

            public String getRecord_body() {
                return record_body;
            }

            public void setRecord_body(String record_body) {
                this.record_body = record_body;
            }

            public String getRecord_details() {
                return record_details;
            }

            public void setRecord_details(String record_details) {
                this.record_details = record_details;
            }

            public String getDepartment_number() {
                return department_number;
            }

            public void setDepartment_number(String department_number) {
                this.department_number = department_number;
            }

            public String getExpiration_date() {
                return expiration_date;
            }

            public void setExpiration_date(String expiration_date) {
                this.expiration_date = expiration_date;
            }
        }

        public static class HeimingdanBean implements Serializable {
            private String blacklist_body;
            private String cause;
            private String from_department;
            private String start_time;
            private String end_time;

            public String getBlacklist_body() {
                return blacklist_body;
            }

            public void setBlacklist_body(String blacklist_body) {
                this.blacklist_body = blacklist_body;
            }

            public String getCause() {
                return cause;
            }

            public void setCause(String cause) {
                this.cause = cause;
            }

            public String getFrom_department() {
                return from_department;
            }

            public void setFrom_department(String from_department) {
                this.from_department = from_department;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }

        public static class ChangeBean implements Serializable {
            private String change_flag;
            private String change_contents;

            public String getChange_flag() {
                return change_flag;
            }

            public void setChange_flag(String change_flag) {
                this.change_flag = change_flag;
            }

            public String getChange_contents() {
                return change_contents;
            }

            public void setChange_contents(String change_contents) {
                this.change_contents = change_contents;
            }
        }
    }
}
