/*
 * String keys for SharedPreferences entries about resumes, people-search categories, check types
 * and job posting input.
 */
package com.quadavan.app.zht.utils;

/**
 * sp的key
 */
public class SpConstant {

    /**
     * 简历名称
     */
    public final static String ISSUE_RESUME_NAME="IssueResumeName";
    /**
     *专业类别
     */
    public final static String ISSUE_LOOKPEOPLE_TYPEID1="TypeId1";
    /**
     * The stored key is the string value, not the constant name, so changing a value orphans data
     * already saved under the old key.
     */
    public final static String ISSUE_LOOKPEOPLE_TYPENAME1="TypeName1";
    /**
     * 等级类别
     */
    public final static String ISSUE_LOOKPEOPLE_TYPEID2="TypeId2";
    public final static String ISSUE_LOOKPEOPLE_TYPENAME2="TypeName2";
    /**
     *验证方式
     */
    public final static String ISSUR_CHECKTYPE_ID="CheckTypeId";
    public final static String ISSUR_CHECKTYPE_NAME="CheckTypeName";

    /**
     *发布职位页
     */
    public final static String ISSUR_JOBINFO_IMPUT = "JobInfoImput";

}
