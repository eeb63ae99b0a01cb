/*
 * Holds one response as a code string, a msg string and a single ValueBean, and ValueBean in turn
 * groups six independent lists: NdSpecialBehaviorBean, ChangeBean, FindBlacklistBean,
 * CompanyInformationBean and FindgszzlbBean entries, plus an untyped findProject list. Every class
 * is a plain holder whose getters return, and whose setters store, exactly the reference or value
 * given, with no parsing, validation or copying. Unset String and List fields read null and unset
 * int fields read 0, so readers must handle both. Each class also declares a public static Robust
 * ChangeQuickRedirect field, shared by all instances of that class rather than belonging to any
 * one record.
 */
package com.quadavan.app.bean.home;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class HomeConstructInfoBean {
    /**
     * Starts null and, being static, holds one value for the whole class, so it carries nothing
     * about a particular response.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A String, not a number, so any status test must be a string comparison; it reads null until
     * setCode runs.
     */
    private String code;

    private String msg;

    /**
     * One nested object, not a list; when it was never set getValue returns null, so chained calls
     * such as getValue().getChange() need a null check first.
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

    public ValueBean getValue() {
        return value;
    }

    /**
     * Stores the given ValueBean itself, so later changes made through another reference to it are
     * seen by getValue.
     */
    public void setValue(ValueBean value) {
        this.value = value;
    }

    /**
     * Each of the six lists is set and read on its own; any may be null or empty without affecting
     * the rest.
     */
    public static class ValueBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Null until set, which is not the same as an empty list, so a size check alone can throw.
         */
        private List<NdSpecialBehaviorBean> ndSpecialBehavior;

        /**
         * Wildcard element type: elements come back as Object and must be checked or cast by the
         * reader, and through this reference the compiler accepts no additions except null.
         */
        private List<?> findProject;

        /**
         * ChangeBean entries; the list keeps whatever order it was given in, and nothing here
         * sorts it.
         */
        private List<ChangeBean> change;

        /**
         * FindBlacklistBean entries; as with every list here, null and empty are separate cases.
         */
        private List<FindBlacklistBean> findBlacklist;

        /**
         * The only field in this class whose name starts with a capital letter; its accessors are
         * getCompanyInformation and setCompanyInformation, so the field name and the accessor
         * names differ in that letter's case.
         */
        private List<CompanyInformationBean> CompanyInformation;

        /**
         * Entries of FindgszzlbBean, each a group of six Strings.
         */
        private List<FindgszzlbBean> findgszzlb;

        public List<CompanyInformationBean> getCompanyInformation() {
            return CompanyInformation;
        }

        /**
         * Keeps the caller's list rather than a copy, as every setter here does, so adding to that
         * list later also changes what the getter returns.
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

        public List<?> getFindProject() {
            return findProject;
        }

        /**
         * Accepts a list of any element type, so a List<String> and a List<Integer> both fit; type
         * checks fall to whoever reads getFindProject.
         */
        public void setFindProject(List<?> findProject) {
            this.findProject = findProject;
        }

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

        public List<FindgszzlbBean> getFindgszzlb() {
            return findgszzlb;
        }

        public void setFindgszzlb(List<FindgszzlbBean> findgszzlb) {
            this.findgszzlb = findgszzlb;
        }

        /**
         * All six fields are Strings with no parsing or checks, so null, empty text and any format
         * pass through unchanged; the accessors appear in a different order from the fields, which
         * has no effect.
         */
        public static class FindgszzlbBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String fzdate;

            private String jzdate;

            private String jg;

            private String lbname;//证书类别：建筑施工安全生产许可证/建筑施工安全生产许可证)

            private String name; //公司名称：企业名称

            private String zsbh; //证书编号： 企业证书编号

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
         * One entry of the blacklist list: two int fields and nine String fields, with every time
         * and date field kept as unparsed text.
         */
        public static class FindBlacklistBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Primitive int, so an entry whose id was never set reads 0, which cannot be told
             * apart from a real id of 0.
             */
            private int id;

            /**
             * A String here, while NdSpecialBehaviorBean holds person_or_company as an int, so
             * values from the two types need conversion before they can be compared.
             */
            private String person_or_company;

            private String blacklist_body;

            private String cause;

            private String create_date;

            /**
             * delete_flag is a String in every nested type of this file, so tests on it must
             * compare text, not booleans or numbers.
             */
            private String delete_flag;

            /**
             * start_time and end_time are independent Strings; nothing here requires either to be
             * set or one to precede the other.
             */
            private String end_time;

            private String from_department;

            /**
             * Also an int, so it reads 0 when absent, even though person_or_company beside it
             * reads null in that case.
             */
            private int person_or_company_id;

            private String start_time;

            private String update_date;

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

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public String getUpdate_date() {
                return update_date;
            }

            public void setUpdate_date(String update_date) {
                this.update_date = update_date;
            }
        }

        /**
         * One change entry: five int fields and four Strings, with change_contents holding free
         * text and the three date-named fields kept as unparsed Strings.
         */
        public static class ChangeBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Like the other ints here, change_flag defaults to 0, so a flag that was never set
             * looks the same as one set to 0.
             */
            private int change_flag;

            private int company_change_number;

            /**
             * company_or_person and company_or_person_id are both ints here, unlike
             * FindBlacklistBean, where the first field of such a pair is a String.
             */
            private int company_or_person;

            private int company_or_person_id;


            private int id;

            private String change_contents;

            /**
             * change_date is text, so sorting changes by it follows calendar order only if every
             * value shares one fixed-width format; with mixed formats a parse is needed first.
             */
            private String change_date;

            private String create_date;

            private String update_date;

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

            public int getCompany_change_number() {
                return company_change_number;
            }

            public void setCompany_change_number(int company_change_number) {
                this.company_change_number = company_change_number;
            }

            public int getChange_flag() {
                return change_flag;
            }

            public void setChange_flag(int change_flag) {
                this.change_flag = change_flag;
            }

            public String getChange_contents() {
                return change_contents;
            }

            public void setChange_contents(String change_contents) {
                this.change_contents = change_contents;
            }

            public String getChange_date() {
                return change_date;
            }

            public void setChange_date(String change_date) {
                this.change_date = change_date;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public String getUpdate_date() {
                return update_date;
            }

            public void setUpdate_date(String update_date) {
                this.update_date = update_date;
            }
        }

        /**
         * One ndSpecialBehavior entry: five int fields and seven Strings, all stored and returned
         * as given.
         */
        public static class NdSpecialBehaviorBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private int id;

            /**
             * behavior_type is a bare int with no named constants or range check, so any value,
             * negative ones included, is accepted.
             */
            private int behavior_type;

            private int person_or_company;

            /**
             * department_number is a String, so leading zeros and non-digit text are kept exactly
             * as given.
             */
            private String department_number;

            private String record_body;

            private String record_details;

            private String create_date;

            private String delete_flag;

            /**
             * expiration_date is never compared with a clock here; deciding whether an entry has
             * lapsed is left to callers.
             */
            private String expiration_date;

            private int person_or_company_id;

            /**
             * record_number is an int, so values beyond 2147483647 cannot be stored in it.
             */
            private int record_number;

            private String update_date;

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

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public String getUpdate_date() {
                return update_date;
            }

            public void setUpdate_date(String update_date) {
                this.update_date = update_date;
            }
        }

        /**
         * One company record: a single int id and fourteen Strings.
         */
        public static class CompanyInformationBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String behavior_record;

            /**
             * blacklist and change_record are single Strings, not links into the FindBlacklistBean
             * or ChangeBean lists of the same ValueBean, so nothing here keeps them consistent.
             */
            private String blacklist;

            private String business_address;

            private String change_record;

            private String company_certification;

            private String company_name;

            private String company_type;

            private String create_date;

            private String delete_flag;

            private String engineering_project;

            private int id;

            private String legal_representative;

            private String registered_address;

            /**
             * Held as text, so letters and leading zeros survive; no length or format check
             * happens here.
             */
            private String social_credit_number;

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

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public String getUpdate_date() {
                return update_date;
            }

            public void setUpdate_date(String update_date) {
                this.update_date = update_date;
            }
        }
    }
}
