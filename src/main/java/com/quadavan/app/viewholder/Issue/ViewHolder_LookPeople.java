/*
 * Drives one job-posting form for the hosting Activity_LookPeople: the constructor reads any
 * existing job's values from the activity's intent, and setPosition renders them or placeholder
 * prompts. Taps either open the login screen, open child screens for the company info, job type
 * and description under request codes 100, 200 and 300, open the city picker, or submit. Results
 * from those screens come back through setQYXX, setZWLB and setZWMS, which store the values in
 * shared fields and refresh the labels. Submitting runs isOK first, then posts either a new job or
 * an edit, depending on the intent's "isUpdate" flag, and finishes the activity when the server
 * returns code "01".
 */
package com.quadavan.app.viewholder.Issue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadavan.app.R;
import com.quadavan.app.activity.Issue.Activity_InfoIssue;
import com.quadavan.app.activity.Issue.Activity_LookPeople;
import com.quadavan.app.activity.Issue.Activity_LookPeople_Input;
import com.quadavan.app.activity.Issue.Activity_LookPeople_JobType;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.adapter.Issue.Adapter_LookPeople;
import com.quadavan.app.bean.issue.IssueInfoBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.zht.utils.SpUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewHolder_LookPeople extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Adapter_LookPeople mAdapter;
    private Context mContext;
    private Activity_LookPeople mActivity;
    private CityPickerView mPicker;
    private ImageView mBaseLoading;
    private LinearLayout mCompanyInfoInput;
    private LinearLayout mJobTypeChoose;
    private LinearLayout mJobSiteChoose;
    private LinearLayout mJobInfoInput;
    private LinearLayout mJob_site_ll;
    private EditText mJob_site_imput;
    private TextView mCompanyInfo;
    private TextView mJobType;
    private TextView mJobSite;
    private TextView mJobInfo;
    private TextView mJobButton;
    private Intent mIntent;
    private TextView mJob_name;
    /**
     * Set only by setQYXX and sent with both create and update; it stays null until the company
     * screen has reported back.
     */
    private String mEnterpriseId;
    private String mEnterpriseName;
    /**
     * Only the second-level type name and id are checked and submitted; the first-level values are
     * stored but not read elsewhere in this class.
     */
    private String mTypeName1, mTypeName2;
    private String mTypeId1, mTypeId2;
    /**
     * The city-level name and id (index 2) are the ones validated and submitted; the province and
     * district values are only recorded.
     */
    private String mCityName1, mCityName2, mCityName3;
    private String mCityId2, mCityId3,mJobSite2;
    private String mJobName;
    private String JoobType = "533";
    private String mJobInfoText;
    private String mUserName;
    private HttpParams mHttpParams;
    private NetWorkUtil mNetWorkUtil;
    /**
     * Fixed at construction; it picks the button label and whether the button calls update or
     * create.
     */
    private boolean mIsUpdate;
    private String mJobId;


    /**
     * The context must be the Activity_LookPeople instance, because it is cast to that type and
     * used for startActivityForResult and finish.
     */
    public ViewHolder_LookPeople(Adapter_LookPeople adapter, Context context, CityPickerView cityPickerView, ImageView imageView, View view) {
        super(view);
        mAdapter = adapter;
        mContext = context;
        mPicker = cityPickerView;
        mBaseLoading = imageView;
        mActivity = (Activity_LookPeople) mContext;

        mCompanyInfoInput = view.findViewById(R.id.issue_company_info_text_input);
        mCompanyInfo = view.findViewById(R.id.issue_company_info_text);

        mJobTypeChoose = view.findViewById(R.id.issue_job_type_text_choose);
        mJobType = view.findViewById(R.id.issue_job_type_text);

        mJob_name = view.findViewById(R.id.issue_job_name_imput);

        mJobSiteChoose = view.findViewById(R.id.issue_job_site_text_choose);
        mJobSite = view.findViewById(R.id.issue_job_site_text);

        mJob_site_ll = view.findViewById(R.id.issue_job_site_ll);
        mJob_site_imput = view.findViewById(R.id.issue_job_site_imput);

        mJobInfoInput = view.findViewById(R.id.issue_job_info_imput);
        mJobInfo = view.findViewById(R.id.issue_job_info_text);

        mJobButton = view.findViewById(R.id.issue_job_button);
        mCompanyInfoInput.setOnClickListener(this);
        mJobTypeChoose.setOnClickListener(this);
        mJobSiteChoose.setOnClickListener(this);
        mJobInfoInput.setOnClickListener(this);
        mJobButton.setOnClickListener(this);

        // Pre-fills edit mode from the intent; any missing extra leaves its field null, and
        // setPosition then shows the matching placeholder prompt.
        Intent intent = mActivity.getIntent();
        mIsUpdate = intent.getBooleanExtra("isUpdate", false);
        mJobId = intent.getStringExtra("id");
        mTypeId2 =  intent.getStringExtra("edificeid");
        mTypeName2 = intent.getStringExtra("edificename");
        mJobName = intent.getStringExtra("jobname");
        mCityId2 = intent.getStringExtra("cityid");
        mCityName2 =  intent.getStringExtra("cityName");
        mJobInfoText = intent.getStringExtra("work_describe");

    }

    /**
     * The position is ignored; each bind redraws the labels from the fields, so values chosen
     * since construction survive rebinding.
     */
    public void setPosition(int position) {


        if (TextUtils.isEmpty(mTypeName2)) {
            mJobType.setText("请选择职位类型");
        }else {
            mJobType.setText(mTypeName2);
        }

        if (mIsUpdate) {
            mJobButton.setText("确认修改");
        } else {
            mJobButton.setText("确认发布");
        }

        if (!TextUtils.isEmpty(mJobName)) {
            mJob_name.setText(mJobName);
        }

        if (TextUtils.isEmpty(mCityName2)) {
            mJobSite.setText("请选择工作地点");
        }else {
            mJobSite.setText(mCityName2);
        }

        // Stores the current description through SpUtils under "JobInfoImput" on every bind,
        // including null when the intent carried none.
        SpUtils.putStrings(mActivity,"JobInfoImput",mJobInfoText);

        if (TextUtils.isEmpty(mJobInfoText)) {
            mJobInfo.setText("请填写职位描述");
        }else {
            mJobInfo.setText("已完成");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.issue_company_info_text_input:
                // A stored user id of 0 is treated as not logged in, so the user is sent to login
                // with a toast instead of the company screen.
                if (SpUtils.getUserId(mContext) == 0) {
                    mIntent = new Intent(mContext, PersonalLoginRegistActivity.class);
                    Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                    mActivity.startActivity(mIntent);
                } else {
                    mIntent = new Intent(mContext, Activity_InfoIssue.class);
                    mActivity.startActivityForResult(mIntent, 100);
                }
                break;
            case R.id.issue_job_type_text_choose:
                mIntent = new Intent(mContext, Activity_LookPeople_JobType.class);
                mActivity.startActivityForResult(mIntent, 200);
                break;

            case R.id.issue_job_site_text_choose:
                // Closes the soft keyboard, which the job-name field may have opened, before the
                // picker wheel is shown.
                InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                initCity();

                break;
            case R.id.issue_job_info_imput:
                mIntent = new Intent(mContext, Activity_LookPeople_Input.class);
                mActivity.startActivityForResult(mIntent, 300);
                break;
            case R.id.issue_job_button:
                if (mIsUpdate){
                    update();
                }else {
                    create();
                }
                break;
        }
    }

    /**
     * 初始化城市数据
     */
    private void initCity() {
        // The config is rebuilt on every tap, so the picker always opens at the same preset
        // province and city rather than the last choice.
        CityConfig cityCong = new CityConfig.Builder().province("河南省").city("郑州市").build();
        mPicker.setConfig(cityCong);

        // A level reported as null leaves its previous name and id untouched, so a pick without a
        // district keeps any earlier district values.
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                if (province != null) {
                    mCityName1 = province.getName();
                }
                if (city != null) {
                    mCityName2 = city.getName();
                    mCityId2 = city.getId();
                }
                if (district != null) {
                    mCityName3 = district.getName();
                    mCityId3 = district.getId();
                }
                // Only the city-level name is shown; isOK later checks that same field.
                mJobSite.setText(mCityName2);


            }
        });
        mPicker.showCityPicker();
    }

    /**
     * 确认发布
     */
    private void create() {
        // The name is trimmed here, so a name of only spaces becomes empty and fails the name
        // check in isOK.
        mJobName = mJob_name.getText().toString().trim();
        mUserName = SpUtils.getUserName(mContext);

        // isOK returns true when something is missing, having already shown why, so the submit
        // stops here.
        if (isOK())
            return;



        mBaseLoading.setVisibility(View.VISIBLE);
        GlideApp.with(mContext).load(R.drawable.loading).into(mBaseLoading);
        // The button stays disabled while the request is pending, so repeated taps cannot post the
        // same job twice; the callbacks turn it back on.
        mJobButton.setEnabled(false);
        mJobButton.setBackgroundColor(Color.parseColor("#B0B0B0"));

        mNetWorkUtil = new NetWorkUtil();
        mHttpParams = new HttpParams();
        mHttpParams.put("userid", SpUtils.getUserId(mContext));
        mHttpParams.put("username", mUserName);
        mHttpParams.put("enterpriseid", mEnterpriseId);
        mHttpParams.put("edificeid", mTypeId2);
        // The typed job name travels under "edificename", and the second-level type id under
        // "edificeid".
        mHttpParams.put("edificename", mJobName);
        mHttpParams.put("cityid", mCityId2);
        mHttpParams.put("work_describe", mJobInfoText);
        mNetWorkUtil.execPost(mHttpParams, "http://api.jobboard.example//addjob/postjob.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                String body = response.body();

                mBaseLoading.setVisibility(View.GONE);
                mJobButton.setEnabled(true);

                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = (String) jsonObject.get("code");
                    // Only code "01" counts as success, which closes the form; any other code
                    // shows the server's "msg" text after the failure prefix.
                    if ("01".equals(code)) {
                        Toast.makeText(mContext, "发布成功", Toast.LENGTH_SHORT).show();
                        mActivity.finish();
                    } else {
                        String msg = (String) jsonObject.get("msg");
                        Toast.makeText(mContext, "发布失败:" + msg, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    mBaseLoading.setVisibility(View.GONE);
                    Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {
                mBaseLoading.setVisibility(View.GONE);
                mJobButton.setEnabled(true);
                Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 修改
     */
    private void update() {
        // The name is read without trimming here, so leading or trailing spaces are validated and
        // sent as typed.
        mJobName = mJob_name.getText().toString();

        if (isOK())
            return;

        mBaseLoading.setVisibility(View.VISIBLE);
        GlideApp.with(mContext).load(R.drawable.loading).into(mBaseLoading);
        mJobButton.setEnabled(false);
        mJobButton.setBackgroundColor(Color.parseColor("#B0B0B0"));

        mNetWorkUtil = new NetWorkUtil();
        mHttpParams = new HttpParams();
        // The edit endpoint uses its own parameter names and identifies the job by the id taken
        // from the intent; no user id or user name is sent.
        mHttpParams.put("id", mJobId);
        mHttpParams.put("enterprise_id", mEnterpriseId);
        mHttpParams.put("name", mJobName);
        mHttpParams.put("position_id", mTypeId2);
        mHttpParams.put("job_site", mCityId2);
        mHttpParams.put("work_describe",mJobInfoText);

        mNetWorkUtil.execPost(mHttpParams, "http://api.jobboard.example//my/edit_job.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                String body = response.body();
                mBaseLoading.setVisibility(View.GONE);
                mJobButton.setEnabled(true);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = (String) jsonObject.get("code");
                    if ("01".equals(code)) {
                        Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                        mActivity.finish();
                    } else {
                        String msg = (String) jsonObject.get("msg");
                        Toast.makeText(mContext, "修改失败:" + msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    mBaseLoading.setVisibility(View.GONE);
                    Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {
                mBaseLoading.setVisibility(View.GONE);
                mJobButton.setEnabled(true);
                Toast.makeText(mContext, "网络访问失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 检查发布所需信息，有缺失时提示并返回 true
     */
    public boolean isOK() {

        if (SpUtils.getUserId(mContext) == 0){
            Intent intent1 = new Intent(mContext, PersonalLoginRegistActivity.class);
            mContext.startActivity(intent1);
            return true;
        }

        if (TextUtils.isEmpty(mEnterpriseName)) {
            Toast.makeText(mContext, "请完善公司信息", Toast.LENGTH_SHORT).show();
            return true;
        }

        if (TextUtils.isEmpty(mTypeName2)) {
            Toast.makeText(mContext, "请选择职位类型", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (TextUtils.isEmpty(mJobName)) {
            Toast.makeText(mContext, "请输入职位名称", Toast.LENGTH_SHORT).show();
            return true;
        }
        // A name equal to the placeholder text is treated the same as an empty name.
        if ("请填写职位名称".equals(mJobName)) {
            Toast.makeText(mContext, "请输入职位名称", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (TextUtils.isEmpty(mCityName2)) {
            Toast.makeText(mContext, "请选择工作地点", Toast.LENGTH_SHORT).show();
            return true;
        }

        if (TextUtils.isEmpty(mJobInfoText)) {
            Toast.makeText(mContext, "请填写职位描述", Toast.LENGTH_SHORT).show();
            return true;
        }

        return false;
    }

    /**
     * 设置企业信息
     */
    public void setQYXX(IssueInfoBean bean) {
        if (bean.getValue() == null)
            return;
        IssueInfoBean.ValueBean value = bean.getValue();
        if ("01".equals(bean.getCode())) {
            IssueInfoBean.ValueBean.QyxxBean qyxx = value.getQyxx();

            mEnterpriseId = qyxx.getId();
            mEnterpriseName = qyxx.getEnterprise_name();
            mCompanyInfo.setText(mEnterpriseName);
        } else {
            mCompanyInfo.setText("请先完善公司信息");
        }

    }

    /**
     * 设置职位类别
     */
    public void setZWLB(String typeName1, String typeName2, String typeId1, String typeId2) {
        this.mTypeName1 = typeName1;
        this.mTypeName2 = typeName2;
        this.mTypeId1 = typeId1;
        this.mTypeId2 = typeId2;

        mJobType.setText(TextUtils.isEmpty(mTypeName2) ? "请选择职位类型" : mTypeName2);
    }

    /**
     * 设置岗位描述
     */
    public void setZWMS(String input) {
        mJobInfoText = input;

        mJobInfo.setText(TextUtils.isEmpty(mJobInfoText) ? "请填写职位描述" : "已完成");
    }


}
