/*
 * Holds a company detail record as a tree of plain mutable objects: a code and msg string pair
 * plus a ValueBean. The ValueBean groups six lists, each of its own nested record type: company
 * information, behavior records, projects, changes, blacklist entries and FindgszzlbBean entries.
 * None of the classes contain logic, only fields with matching getters and setters, so callers
 * fill values with setters and read them back through getters. Unset object fields read as null
 * and unset numeric fields read as 0. Every class in the tree implements Serializable, so the
 * whole structure can be serialized as one object graph.
 */
package com.quadavan.app.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field here changes that id, and previously serialized instances then fail to
 * deserialize.
 */
public class HomeConstructCompanyDetailBean implements Serializable {

    /**
     * code is a String, not a number, so callers must compare it with equals rather than ==.
     */
    private String code;
    private String msg;
    /**
     * value is null until setValue is called, so callers must check getValue before reaching any
     * of the lists.
     */
    private ValueBean value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored ValueBean itself rather than a copy, so changes made through the result
     * show up in this bean.
     */
    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    /**
     * Static nested class, so it holds no hidden reference to an outer instance. It can be
     * created, passed and serialized on its own.
     */
    public static class ValueBean implements Serializable{

        /**
         * The field name starts with a capital letter while the getter is getCompanyInformation.
         * Tools that read bean properties therefore see "companyInformation", but tools that read
         * fields directly see "CompanyInformation". Renaming either side changes what those tools
         * match.
         */
        private List<CompanyInformationBean> CompanyInformation;

        /**
         * All six list fields start as null, not empty. Callers must handle a null list and an
         * empty list as separate cases.
         */
        private List<NdSpecialBehaviorBean> ndSpecialBehavior;



        private List<FindProjectBean> findProject;

        /**
         * Holds ChangeBean entries. Nothing ties an entry here to the change_record text in
         * CompanyInformationBean.
         */
        private List<ChangeBean> change;

        /**
         * Holds FindBlacklistBean entries. Nothing ties them to the blacklist string in
         * CompanyInformationBean.
         */
        private List<FindBlacklistBean> findBlacklist;

        private List<FindgszzlbBean> findgszzlb;

        /**
         * Returns the live list. Adding or removing items through it changes this bean.
         */
        public List<CompanyInformationBean> getCompanyInformation() {
            return CompanyInformation;
        }

        /**
         * Stores the caller's list without copying, so later edits to that list appear here. For
         * the outer bean to serialize, the list object and its elements must be serializable; each
         * element class here is.
         */
        public void setCompanyInformation(List<CompanyInformationBean> CompanyInformation) {
            this.CompanyInformation = CompanyInformation;
        }

        public List<NdSpecialBehaviorBean> getNdSpecialBehavior() {
            return ndSpecialBehavior;
        }

        public void setNdSpecialBehavior(List<NdSpecialBehaviorBean> ndSpecialBehavior) {
            this.ndSpecialBehavior = ndSpecialBehavior;
        }



        public List<FindProjectBean> getFindProject() {
            return findProject;
        }

        public void setFindProject(List<FindProjectBean> findProject) {
            this.findProject = findProject;
        }

        /**
         * Returns the same list reference that setChange stored, or null if it was never set.
         */
        public List<ChangeBean> getChange() {
            return change;
        }

        public void setChange(List<ChangeBean> change) {
            this.change = change;
        }

        public List<FindBlacklistBean> getFindBlacklist() {
            return findBlacklist;
        }

        public void setFindBlacklist(List<FindBlacklistBean> findBlacklist) {
            this.findBlacklist = findBlacklist;
        }

        /**
         * Returns the stored list reference, or null when setFindgszzlb was never called.
         */
        public List<FindgszzlbBean> getFindgszzlb() {
            return findgszzlb;
        }

        public void setFindgszzlb(List<FindgszzlbBean> findgszzlb) {
            this.findgszzlb = findgszzlb;
        }

        /**
         * All six fields are Strings, including fzdate and jzdate, so nothing here parses,
         * validates or orders their contents. Any date handling falls to the caller.
         */
        public static class FindgszzlbBean implements Serializable{

            private String lbname;
            private String zsbh;
            private String fzdate;
            private String name;
            private String jzdate;
            private String jg;

            public String getLbname() {
                return lbname;
            }

            public void setLbname(String lbname) {
                this.lbname = lbname;
            }

            public String getZsbh() {
                return zsbh;
            }

            public void setZsbh(String zsbh) {
                this.zsbh = zsbh;
            }

            public String getFzdate() {
                return fzdate;
            }

            public void setFzdate(String fzdate) {
                this.fzdate = fzdate;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getJzdate() {
                return jzdate;
            }

            public void setJzdate(String jzdate) {
                this.jzdate = jzdate;
            }

            public String getJg() {
                return jg;
            }

            public void setJg(String jg) {
                this.jg = jg;
            }
        }

        /**
         * Blacklist entry with numeric ids and long timestamps. Unset ids and times read as 0,
         * which cannot be told apart from a real 0.
         */
        public static class FindBlacklistBean implements Serializable{

            private int id;
            /**
             * person_or_company is a String here, while NdSpecialBehaviorBean stores the
             * same-named field as an int. Code that handles both classes cannot treat the field
             * uniformly.
             */
            private String person_or_company;
            private String blacklist_body;
            private String cause;
            private String from_department;
            /**
             * start_time and end_time are independent longs. Nothing checks that end_time is not
             * earlier than start_time.
             */
            private long start_time;
            private long end_time;
            /**
             * Held as an int, so ids above Integer.MAX_VALUE (2147483647) cannot be represented.
             */
            private int person_or_company_id;
            /**
             * delete_flag is free text, not a boolean. Its meaning and accepted values are left
             * entirely to callers.
             */
            private String delete_flag;
            private long create_date;
            private long update_date;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPerson_or_company() {
                return person_or_company;
            }

            public void setPerson_or_company(String person_or_company) {
                this.person_or_company = person_or_company;
            }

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

            /**
             * Returns the raw long as stored, with no unit conversion.
             */
            public long getStart_time() {
                return start_time;
            }

            public void setStart_time(long start_time) {
                this.start_time = start_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public void setEnd_time(long end_time) {
                this.end_time = end_time;
            }

            public int getPerson_or_company_id() {
                return person_or_company_id;
            }

            public void setPerson_or_company_id(int person_or_company_id) {
                this.person_or_company_id = person_or_company_id;
            }

            public String getDelete_flag() {
                return delete_flag;
            }

            public void setDelete_flag(String delete_flag) {
                this.delete_flag = delete_flag;
            }

            public long getCreate_date() {
                return create_date;
            }

            public void setCreate_date(long create_date) {
                this.create_date = create_date;
            }

            public long getUpdate_date() {
                return update_date;
            }

            public void setUpdate_date(long update_date) {
                this.update_date = update_date;
            }
        }

        /**
         * Change record. Unlike FindBlacklistBean, it uses company_or_person as an int rather than
         * person_or_company as a String.
         */
        public static class ChangeBean implements Serializable{

            private int id;
            private int company_or_person;
            private int company_or_person_id;
            /**
             * Kept as a String, so leading zeros or letters in the number are preserved exactly.
             */
            private String company_change_number;
            /**
             * change_flag is a String with no set of allowed values defined here.
             */
            private String change_flag;
            private String change_contents;
            /**
             * change_date, create_date and update_date are longs that default to 0 when unset.
             */
            private long change_date;
            private long create_date;
            private long update_date;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCompany_or_person() {
                return company_or_person;
            }

            public void setCompany_or_person(int company_or_person) {
                this.company_or_person = company_or_person;
            }

            public int getCompany_or_person_id() {
                return company_or_person_id;
            }

            public void setCompany_or_person_id(int company_or_person_id) {
                this.company_or_person_id = company_or_person_id;
            }

            public String getCompany_change_number() {
                return company_change_number;
            }

            public void setCompany_change_number(String company_change_number) {
                this.company_change_number = company_change_number;
            }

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

            /**
             * Returns the stored long directly, or 0 if the value was never set.
             */
            public long getChange_date() {
                return change_date;
            }

            public void setChange_date(long change_date) {
                this.change_date = change_date;
            }

            public long getCreate_date() {
                return create_date;
            }

            public void setCreate_date(long create_date) {
                this.create_date = create_date;
            }

            public long getUpdate_date() {
                return update_date;
            }

            public void setUpdate_date(long update_date) {
                this.update_date = update_date;
            }
        }

        /**
         * Project entry. It carries both project_type_id (an int) and type_name (a String), and
         * nothing here keeps the two consistent.
         */
        public static class FindProjectBean implements Serializable{

            private int id;
            private String project_name;
            private String delete_flag;
            /**
             * project_number is a String, so non-numeric or zero-padded numbers survive unchanged.
             */
            private String project_number;
            private String project_address;
            private int project_type_id;
            private long create_date;
            private long update_date;
            private String development_organization;
            private String type_name;
            /**
             * company_or_person is an int here, matching ChangeBean but not FindBlacklistBean.
             */
            private int company_or_person;
            private int f_id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getProject_name() {
                return project_name;
            }

            public void setProject_name(String project_name) {
                this.project_name = project_name;
            }

            public String getProject_number() {
                return project_number;
            }

            public void setProject_number(String project_number) {
                this.project_number = project_number;
            }

            public String getDelete_flag() {
                return delete_flag;
            }

            public void setDelete_flag(String delete_flag) {
                this.delete_flag = delete_flag;
            }

            public String getProject_address() {
                return project_address;
            }

            public void setProject_address(String project_address) {
                this.project_address = project_address;
            }

            public int getProject_type_id() {
                return project_type_id;
            }

            public void setProject_type_id(int project_type_id) {
                this.project_type_id = project_type_id;
            }

            public long getCreate_date() {
                return create_date;
            }

            public void setCreate_date(long create_date) {
                this.create_date = create_date;
            }

            public long getUpdate_date() {
                return update_date;
            }

            public void setUpdate_date(long update_date) {
                this.update_date = update_date;
            }

            /**
             * The getters and setters appear in a different order from the fields; only the names
             * matter for access.
             */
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

            public int getCompany_or_person() {
                return company_or_person;
            }

            public void setCompany_or_person(int company_or_person) {
                this.company_or_person = company_or_person;
            }

            public int getF_id() {
                return f_id;
            }

            public void setF_id(int f_id) {
                this.f_id = f_id;
            }
        }

        /**
         * Behavior record whose identifiers are almost all ints. Unset ids, counts and types read
         * as 0.
         */
        public static class NdSpecialBehaviorBean implements Serializable{

            private int id;
            private int behavior_type;
            private int person_or_company;
            /**
             * record_number and department_number are ints. Any leading zeros in such a number are
             * lost, and values above 2147483647 cannot be held.
             */
            private int record_number;
            /**
             * record_body and record_details are free text with no length or format limit enforced
             * here.
             */
            private String record_body;
            private String record_details;
            private int department_number;
            /**
             * expiration_date is a long defaulting to 0. A 0 here cannot be told apart from a
             * value that was never set.
             */
            private long expiration_date;
            private int person_or_company_id;
            private String delete_flag;
            private long create_date;
            private long update_date;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getBehavior_type() {
                return behavior_type;
            }

            public void setBehavior_type(int behavior_type) {
                this.behavior_type = behavior_type;
            }

            public int getPerson_or_company() {
                return person_or_company;
            }

            public void setPerson_or_company(int person_or_company) {
                this.person_or_company = person_or_company;
            }

            public int getRecord_number() {
                return record_number;
            }

            public void setRecord_number(int record_number) {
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

            public int getDepartment_number() {
                return department_number;
            }

            public void setDepartment_number(int department_number) {
                this.department_number = department_number;
            }

            /**
             * Returns the stored long as is; callers decide how to read it.
             */
            public long getExpiration_date() {
                return expiration_date;
            }

            public void setExpiration_date(long expiration_date) {
                this.expiration_date = expiration_date;
            }

            public int getPerson_or_company_id() {
                return person_or_company_id;
            }

            public void setPerson_or_company_id(int person_or_company_id) {
                this.person_or_company_id = person_or_company_id;
            }

            public String getDelete_flag() {
                return delete_flag;
            }

            public void setDelete_flag(String delete_flag) {
                this.delete_flag = delete_flag;
            }

            public long getCreate_date() {
                return create_date;
            }

            public void setCreate_date(long create_date) {
                this.create_date = create_date;
            }

            public long getUpdate_date() {
                return update_date;
            }

            public void setUpdate_date(long update_date) {
                this.update_date = update_date;
            }
        }

        /**
         * Company record with one int id and fourteen String fields. Unlike the other nested
         * classes, it stores create_date and update_date as Strings, so date code written for
         * their longs does not apply here.
         */
        public static class CompanyInformationBean implements Serializable{

            private int id;
            /**
             * Kept as a String so letters and leading zeros in the credit number are preserved.
             */
            private String social_credit_number;
            private String company_name;
            private String legal_representative;
            private String registered_address;
            private String company_type;
            private String business_address;
            /**
             * company_certification, engineering_project, behavior_record, blacklist and
             * change_record are single Strings here. The structured lists for those topics live
             * separately in ValueBean.
             */
            private String company_certification;
            private String engineering_project;
            private String behavior_record;
            private String blacklist;
            private String change_record;
            /**
             * delete_flag is text here too, not a boolean.
             */
            private String delete_flag;
            /**
             * These date fields are Strings, so comparing them sorts as text rather than as time.
             */
            private String create_date;
            private String update_date;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSocial_credit_number() {
                return social_credit_number;
            }

            public void setSocial_credit_number(String social_credit_number) {
                this.social_credit_number = social_credit_number;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getLegal_representative() {
                return legal_representative;
            }

            public void setLegal_representative(String legal_representative) {
                this.legal_representative = legal_representative;
            }

            public String getRegistered_address() {
                return registered_address;
            }

            public void setRegistered_address(String registered_address) {
                this.registered_address = registered_address;
            }

            public String getCompany_type() {
                return company_type;
            }

            public void setCompany_type(String company_type) {
                this.company_type = company_type;
            }

            public String getBusiness_address() {
                return business_address;
            }

            public void setBusiness_address(String business_address) {
                this.business_address = business_address;
            }

            public String getCompany_certification() {
                return company_certification;
            }

            public void setCompany_certification(String company_certification) {
                this.company_certification = company_certification;
            }

            public String getEngineering_project() {
                return engineering_project;
            }

            public void setEngineering_project(String engineering_project) {
                this.engineering_project = engineering_project;
            }

            public String getBehavior_record() {
                return behavior_record;
            }

            public void setBehavior_record(String behavior_record) {
                this.behavior_record = behavior_record;
            }

            public String getBlacklist() {
                return blacklist;
            }

            public void setBlacklist(String blacklist) {
                this.blacklist = blacklist;
            }

            public String getChange_record() {
                return change_record;
            }

            public void setChange_record(String change_record) {
                this.change_record = change_record;
            }

            public String getDelete_flag() {
                return delete_flag;
            }

            public void setDelete_flag(String delete_flag) {
                this.delete_flag = delete_flag;
            }

            /**
             * Returns the date text exactly as it was set, or null if it was never set.
             */
            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public String getUpdate_date() {
                return update_date;
            }

            /**
             * Stores the given text unchanged, including null or an empty string.
             */
            public void setUpdate_date(String update_date) {
                this.update_date = update_date;
            }
        }
    }
}
