/*
 * Backs the "basic info" row of a resume editor: it fills name, sex, birthday, education, work
 * years and phone from the first FindResumeInfoBean, lets the user change them, and posts them
 * with the resume id through NetWorkUtil. The constructor binds views and takes over the host
 * activity's save button, so a save tap runs upLoadMeData. setPosition must run after construction
 * to copy bean values into both the views and the m* fields that upload reads. Education and phone
 * are picked in other activities; their results come back through upDateDegree and changeMobile.
 */
package com.quadavan.app.viewholder.Issue;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.quadavan.app.R;
import com.quadavan.app.activity.Issue.Activity_JobSearch_MeInfo;
import com.quadavan.app.activity.Issue.DymaticActivity;
import com.quadavan.app.activity.Issue.EducationActivity;
import com.quadavan.app.bean.find.FindResumeInfoBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Field pairs hold the same data twice: widgets for display and the m* strings that upLoadMeData
 * actually sends, so every edit path must update both.
 */
public class Viewholder_JobSearch_MeInfo extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * 基本信息
     * 输入姓名
     */
    private EditText mMeInfoName;
    /**
     * 性别选择的外部背景
     */
    private LinearLayout mSexChoose;
    /**
     * 性别
     */
    private TextView mMeInfoSex;
    /**
     * 性别选择的内部背景
     */
    private LinearLayout mSexCheck;
    /**
     * 男
     */
    private TextView mMeInfoMan;
    /**
     * 女
     */
    private TextView mMeInfoWoman;
    /**
     * 出生年月
     */
    private LinearLayout mBirthdayChoose;
    private TextView mMeInfoBirthday;

    /**
     * 学历
     */
    private LinearLayout mEndicationChoose;
    private TextView mEndication;

    /**
     * 工作年限
     */
    private EditText mMeInfoJobWorkYear;

    /**
     * 选择手机号
     */
    private LinearLayout mPhoneNumChoose;
    private TextView mMeInfoJobPhoneNum;


    /**
     * 姓名
     */
    private String mUserName;
    /**
     * 性别
     */
    private String mIntsex = "2";
    /**
     * 简历id
     */
    private String mResumeId = "";
    /**
     * 学历
     */
    private String mDegreee;
    /**
     * 出生年月
     */
    private String mBirthday;
    /**
     * 工作年限
     */
    private String mWorked;
    /**
     * 手机号
     */
    private String mPhone;
    /**
     * Degree code sent as "degree"; it can differ from mDegreee, which is only the label.
     */
    private String mDegreeeId;


    /**
     * loading
     */
    private ImageView mBaseLoading;

    private Context mContext;

    private Activity_JobSearch_MeInfo mActivity;
    private FindResumeInfoBean mInfoBean;


    public Viewholder_JobSearch_MeInfo(final Context context, List<FindResumeInfoBean> resultBean, View itemView) {
        super(itemView);
        mContext = context;
        // An empty list leaves mInfoBean null, which makes setPosition a no-op and upLoadMeData
        // stop with a network-failure toast.
        if (resultBean.size() != 0) {
            mInfoBean = resultBean.get(0);
        }
        // The context must be an Activity_JobSearch_MeInfo; any other context throws
        // ClassCastException here.
        mActivity = (Activity_JobSearch_MeInfo) mContext;

        mMeInfoName = (EditText) itemView.findViewById(R.id.issue_me_info_name);
        mSexChoose = (LinearLayout) itemView.findViewById(R.id.issue_me_info_sex_choose);
        mMeInfoSex = (TextView) itemView.findViewById(R.id.issue_me_info_sex);
        mSexCheck = (LinearLayout) itemView.findViewById(R.id.issue_sex_check);
        mMeInfoMan = (TextView) itemView.findViewById(R.id.issue_me_info_man);
        mMeInfoWoman = (TextView) itemView.findViewById(R.id.issue_me_info_woman);
        mBirthdayChoose = (LinearLayout) itemView.findViewById(R.id.issue_me_info_time_choose);
        mMeInfoBirthday = (TextView) itemView.findViewById(R.id.issue_me_info_time);
        mEndicationChoose = (LinearLayout) itemView.findViewById(R.id.issue_me_info_enducation_choose);
        mEndication = (TextView) itemView.findViewById(R.id.issue_me_info_enducation);
        mMeInfoJobWorkYear = (EditText) itemView.findViewById(R.id.issue_me_info_workYear);

        mPhoneNumChoose = (LinearLayout) itemView.findViewById(R.id.issue_me_info_phoneNum_choose);
        mMeInfoJobPhoneNum = (TextView) itemView.findViewById(R.id.issue_me_info_phoneNum);


        mSexChoose.setOnClickListener(this);
        mMeInfoMan.setOnClickListener(this);
        mMeInfoWoman.setOnClickListener(this);
        mBirthdayChoose.setOnClickListener(this);
        mEndicationChoose.setOnClickListener(this);
        mPhoneNumChoose.setOnClickListener(this);

        // The loading image and the save button belong to the activity, not to this row, so the
        // spinner shown during upload covers the screen.
        mBaseLoading = mActivity.getBaseLoading();
        //上传信息
        mActivity.getBaseSave().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //上传数据
                upLoadMeData();
            }
        });

    }

    /**
     * Copies the resume into views and fields; the position argument is not read, and every call
     * shows the same first bean.
     */
    public void setPosition(int posotion) {
        if (mInfoBean == null) {
            return;
        }
        FindResumeInfoBean.ValueBean.ResumeBean resumeBean = mInfoBean.getValue().getResume();
        mUserName = resumeBean.getName();
        mMeInfoName.setText(mUserName);
        mIntsex = resumeBean.getSex();
        // Start with education_status_id as the degree code; a non-empty degree below overrides
        // it.
        mDegreeeId = resumeBean.getEducation_status_id();

        if ("1".equals(mIntsex)) {
            mMeInfoSex.setText("男");
        } else {
            mMeInfoSex.setText("女");
        }
        //出生年月
        String birthday = resumeBean.getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            // The converted string is both shown and kept in mBirthday; with no birthday,
            // mBirthday stays null and upload later asks the user to choose one.
            mBirthday = DateUtil.long2Str(birthday);
            mMeInfoBirthday.setText(mBirthday);
        } else {
            mMeInfoBirthday.setText("请选择出生年月");
        }

        //学历
        if (resumeBean.getDegree() != null && !"".equals(resumeBean.getDegree())) {
            mDegreeeId = resumeBean.getDegree();
            // Codes "0" to "10" map to labels, e.g. "5" gives 本科; any other code leaves mDegreee
            // unchanged, and if it is still null or empty the label is not set.
            switch (mDegreeeId) {
                case "0":
                    mDegreee = "初中";
                    break;
                case "1":
                    mDegreee = "中技";
                    break;
                case "2":
                    mDegreee = "高中";
                    break;
                case "3":
                    mDegreee = "中专";
                    break;
                case "4":
                    mDegreee = "大专";
                    break;
                case "5":
                    mDegreee = "本科";
                    break;
                case "6":
                    mDegreee = "硕士";
                    break;
                case "7":
                    mDegreee = "MBA";
                    break;
                case "8":
                    mDegreee = "EMBA";
                    break;
                case "9":
                    mDegreee = "博士";
                    break;
                case "10":
                    mDegreee = "其他";
                    break;
            }

            if (!(mDegreee == null || "".equals(mDegreee))) {
                mEndication.setText(mDegreee);
            }
        }

        //工作年限
        if (resumeBean.getWorked() != null && !"".equals(resumeBean.getWorked())) {
            // Kept in mWorked only for reference; upload re-reads the EditText, so user edits win.
            mWorked = resumeBean.getWorked();
            mMeInfoJobWorkYear.setText(mWorked);
        }

        //手机号
        if (!(resumeBean.getPhone() == null || "".equals(resumeBean.getPhone()))) {
            mMeInfoJobPhoneNum.setText(resumeBean.getPhone());
            mPhone = resumeBean.getPhone();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.issue_me_info_sex_choose:
                // The first tap on the sex row opens the man/woman choice and the second hides it.
                if (mSexCheck.getVisibility() == View.GONE) {
                    mSexCheck.setVisibility(View.VISIBLE);
                } else {
                    mSexCheck.setVisibility(View.GONE);
                }
                break;
            case R.id.issue_me_info_man:
                mIntsex = "1";
                mSexCheck.setVisibility(View.GONE);
                mMeInfoSex.setText("男");
                break;
            case R.id.issue_me_info_woman:
                mIntsex = "2";
                mSexCheck.setVisibility(View.GONE);
                mMeInfoSex.setText("女");
                break;
            //出生年月
            case R.id.issue_me_info_time_choose:

                //时间选择器
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard, e.g. from the name field, so it does not cover the
                // picker.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                Calendar selectedDate = Calendar.getInstance();
                Calendar start = Calendar.getInstance();
                int year = selectedDate.get(Calendar.YEAR);
                // Calendar months are zero-based, so month 1 is February. The picker opens on and
                // is capped at February 1 ten years before the current year.
                selectedDate.set(year - 10, 1, 1);
                start.set(1910, 1, 1);
                TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        //返回出日期
                        mBirthday = DateUtil.long2Str(date.getTime());
                        mMeInfoBirthday.setText(mBirthday);
                    }
                }).setDate(selectedDate).setRangDate(start, selectedDate).build();
                pvTime.show();
                break;

            case R.id.issue_me_info_enducation_choose:
                // Without loaded data there is no current degree to pass, so the tap does nothing.
                if (mInfoBean != null) {
                    Intent intent = new Intent(mContext, EducationActivity.class);

                    //传递过去学历
                    intent.putExtra("data", mInfoBean.getValue().getResume().getDegree());
                    // Request code 200 lets the host activity tell this result apart from the
                    // phone request (100); upDateDegree is the setter for the chosen label and id.
                    mActivity.startActivityForResult(intent, 200);
                }

                break;

            case R.id.issue_me_info_phoneNum_choose:
                Intent mintent = new Intent(mContext, DymaticActivity.class);
                //传递参数过去
                mintent.putExtra("IsSkip", true);
                // IsSkip is passed to DymaticActivity; the number chosen there is set through
                // changeMobile.
                mActivity.startActivityForResult(mintent, 100);
                break;
        }
    }

    /**
     * Updates both the shown number and mPhone, since upload reads only mPhone.
     */
    public void changeMobile(String mobile) {
        mMeInfoJobPhoneNum.setText(mobile);
        mPhone = mobile;
    }

    public void upDateDegree(String des, int degreeId) {
        mDegreee = des;
        // Stores the int id as a string for the request, e.g. 5 becomes "5".
        mDegreeeId = degreeId + "";
        mEndication.setText(mDegreee);
    }

    /**
     * Checks run in order name, birthday, degree, work years, phone; the first failure shows its
     * toast and returns before the spinner is shown or any request is made.
     */
    public void upLoadMeData() {
        if (mInfoBean == null) {
            Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
            return;
        }
        //名字
        mUserName = mMeInfoName.getText().toString().trim();
        if (TextUtils.isEmpty(mUserName)) {
            Toast.makeText(mContext, "请输入您的姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        //出生年月
        if (TextUtils.isEmpty(mBirthday)) {
            Toast.makeText(mContext, "请选择出生年月", Toast.LENGTH_SHORT).show();
            return;
        }

        //学历
        if (TextUtils.isEmpty(mDegreee)) {
            Toast.makeText(mContext, "请选择您的学历", Toast.LENGTH_SHORT).show();
            return;
        }

        //工作年数
        mWorked = mMeInfoJobWorkYear.getText().toString().trim();
        if (TextUtils.isEmpty(mWorked)) {
            Toast.makeText(mContext, "请输入您的工作经验年数", Toast.LENGTH_SHORT).show();
            return;
        }

        //手机号
        if (TextUtils.isEmpty(mPhone)) {
            Toast.makeText(mContext, "请绑定您的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        mBaseLoading.setVisibility(View.VISIBLE);
        GlideApp.with(mContext).load(R.drawable.loading).into(mBaseLoading);

        if (TextUtils.isEmpty(mWorked)) {
            mWorked = "1";
        }
        mResumeId = mInfoBean.getValue().getResume().getId();
        //上传数据
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", mResumeId);
        httpParams.put("name", mUserName);
        // Falls back to "2" if a bean supplied an empty sex.
        if (TextUtils.isEmpty(mIntsex)) {
            mIntsex = "2";
        }
        httpParams.put("sex", mIntsex);
        httpParams.put("worked", mWorked);
        httpParams.put("birthday", mBirthday);
        httpParams.put("phone", mPhone);
        httpParams.put("degree", mDegreeeId);

        // All seven fields go in one POST; the resume id from the bean tells the server which
        // resume to update.
        netWorkUtil.execPost(mContext, httpParams, "http://api.jobapp.example//update.resume", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (response == null) {
                    return;
                }
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    // The spinner is hidden once the body parses, before the code is checked, so
                    // both the success and failure toasts appear with it gone.
                    mBaseLoading.setVisibility(View.GONE);
                    // Only a "code" of "1" counts as saved and closes the activity; any other
                    // value keeps the screen open for a retry.
                    if ("1".equals(code)) {
                        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                        mActivity.finish();

                    } else {
                        Toast.makeText(mContext, "保存失败,请稍后尝试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON or lacks "code" also hides the spinner and reports a
                    // network failure.
                    mBaseLoading.setVisibility(View.GONE);
                    Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {
                mBaseLoading.setVisibility(View.GONE);
                Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
