/*
 * Binds one item of a job-seeking intention form and saves it. setPosition fills the views and the
 * working copies of work type, place, field, job type, salary and record id from the bean given at
 * construction. Clicks then change those copies in three ways: inline for work type and salary,
 * through a bottom sheet loaded from the server for the expected field, or by starting another
 * screen whose choice reaches this holder through changeCity and setJobType. The host activity's
 * save button, wired in the constructor, runs saveJobIntention, which checks the copies, posts
 * them and closes the activity once the server answers with code 1.
 */
package com.quadavan.app.viewholder.Issue;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.AddressPickActivity;
import com.quadavan.app.activity.Issue.Activity_JobSearch_WantJob;
import com.quadavan.app.activity.Issue.Activity_LookPeople_JobType;
import com.quadavan.app.adapter.Issue.Adapter_WantJob_Area;
import com.quadavan.app.bean.issue.IssueExpectBean;
import com.quadavan.app.bean.issue.IssueResumeIntentionBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 求职意向
 *
 */
public class Viewholder_JobSearch_WantJob extends RecyclerView.ViewHolder implements View.OnClickListener{
    private Context mContext;
    /**
     * Same object as mContext; the cast in the constructor makes it a precondition that this
     * holder lives inside that activity.
     */
    private Activity_JobSearch_WantJob mActivity;
    private LinearLayout mJobNatureChoose;
    private TextView mJobIntentionNature;
    private LinearLayout mJobIntentionCheckJob;
    private TextView mJobIntentionFull;
    private TextView mJobIntentionPart;
    private      LinearLayout mJobSiteChoose;
    private TextView mJobIntentionSite;
    private      LinearLayout mTerritoyChoose;
    private TextView mJobIntentionTerritoy;
    private LinearLayout mJobChoose;
    private TextView mJobIntentionJob;
    /**
     * Read only by setPosition; later edits go to the fields below, not back into the bean.
     */
    private IssueResumeIntentionBean mIntentionBean;

    /**
     * Workplace text from the loaded record; saving accepts it in place of a newly picked city.
     */
    private String mIntentionSite;
    /**
     * Starts as "0", so the empty check in saveJobIntention passes unless setPosition loads an
     * empty id.
     */
    private String mTerritoryId="0";
    private String mTerritoryName;
    private String mJobTypeId;
    private String mJobTypeName;
    private LinearLayout mMoneyChoose;
    private TextView mJobIntentionMoney;
    private LinearLayout mJobIntentionMoneyInput;
    private EditText mJobIntentionMin;
    private EditText mJobIntentionMax;
    /**
     * Salary bounds sent on save; "0" for both stands for a negotiable salary.
     */
    private String mWantSalaryStart="0";
    private String mWantSalaryEnd="0";
    /**
     * Work type code: 1 internship, 2 part-time, 3 full-time, 4 unrestricted, going by the labels
     * setPosition shows.
     */
    private String mWorkTypeId;
    /**
     * Id of the record being edited; saving refuses to send anything while it is empty.
     */
    private String mId;
    /**
     * Set only by changeCity; when present it is sent as workplace_number.
     */
    private String mCityId;
    private String mCityName;
    private TextView mJobIntentionBuxian;
    private TextView mJobIntentionShixi;

    public Viewholder_JobSearch_WantJob(Context context, IssueResumeIntentionBean intentionBean, View itemView) {
        super(itemView);

        mContext = context;
        // Any context other than that activity throws ClassCastException here.
        mActivity = (Activity_JobSearch_WantJob) mContext;
        mIntentionBean = intentionBean;
        mJobNatureChoose = itemView.findViewById(R.id.issue_job_intention_nature_choose);
        mJobNatureChoose.setOnClickListener(this);
        mJobIntentionNature = itemView.findViewById(R.id.issue_job_intention_nature);
        mJobIntentionCheckJob = itemView.findViewById(R.id.issue_job_intention_check_job);
        mJobIntentionFull = itemView.findViewById(R.id.issue_job_intention_full);
        mJobIntentionFull.setOnClickListener(this);
        mJobIntentionPart = itemView.findViewById(R.id.issue_job_intention_part);
        mJobIntentionPart.setOnClickListener(this);
        mJobSiteChoose = itemView.findViewById(R.id.issue_job_intention_site_choose);
        mJobSiteChoose.setOnClickListener(this);
        mJobIntentionSite = itemView.findViewById(R.id.issue_job_intention_site);
        mTerritoyChoose = itemView.findViewById(R.id.issue_job_intention_territoy_choose);
        mTerritoyChoose.setOnClickListener(this);
        mJobIntentionTerritoy = itemView.findViewById(R.id.issue_job_intention_territoy);
        mJobChoose = itemView.findViewById(R.id.issue_job_intention_job_chooose);
        mJobChoose.setOnClickListener(this);
        mJobIntentionJob = itemView.findViewById(R.id.issue_job_intention_job);
        mMoneyChoose = itemView.findViewById(R.id.issue_job_intention_money_choose);
        mMoneyChoose.setOnClickListener(this);
        mJobIntentionMoney = itemView.findViewById(R.id.issue_job_intention_money);
        mJobIntentionMoneyInput = itemView.findViewById(R.id.issue_job_want_money_input);
        mJobIntentionMin = itemView.findViewById(R.id.issue_job_want_money_min);
        mJobIntentionMax = itemView.findViewById(R.id.issue_job_want_money_max);

        // A View keeps only one click listener, so each holder built replaces the previous one and
        // the save button acts on the most recently constructed holder.
        mActivity.getBaseSave().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveJobIntention();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.issue_job_intention_nature_choose:
                // Toggles the work-type choices; picking full-time or part-time below also hides
                // them again.
                int visibility = mJobIntentionCheckJob.getVisibility();
                if(visibility==View.GONE){
                    mJobIntentionCheckJob.setVisibility(View.VISIBLE);

                }else{
                    mJobIntentionCheckJob.setVisibility(View.GONE);

                }
                break;

            case R.id.issue_job_intention_full:

                //全职
                mJobIntentionNature.setText("全职");
                // Only codes 2 and 3 can be picked here; 1 and 4 appear only when a loaded record
                // carries them.
                mWorkTypeId="3";//传递的参数
                mJobIntentionCheckJob.setVisibility(View.GONE);
                break;
            case R.id.issue_job_intention_part:
                //兼职
                mJobIntentionNature.setText("兼职");
                mWorkTypeId="2";//传递的参数
                mJobIntentionCheckJob.setVisibility(View.GONE);

                break;
            case R.id.issue_job_intention_site_choose:
                Intent intent = new Intent(mContext,AddressPickActivity.class);
                // Only request code 10 is set here; this holder learns of a picked city only when
                // changeCity is called.
                mActivity.startActivityForResult(intent,10);
                break;
            case R.id.issue_job_intention_territoy_choose:
                //期望领域
                showExpectArea();
                break;

            case R.id.issue_job_intention_job_chooose:
                //得到期望的工作
                Intent intent1 = new Intent(mContext,Activity_LookPeople_JobType.class);
                // Request code 30; the chosen job type reaches this holder only through
                // setJobType.
                mActivity.startActivityForResult(intent1,30);
                break;
            case R.id.issue_job_intention_money_choose:
                // The first tap opens the min and max inputs; the next tap runs getMoneyInput,
                // which hides them only when the range is accepted or a box is blank.
                int visibility1 = mJobIntentionMoneyInput.getVisibility();
                if(visibility1==View.GONE){
                    mJobIntentionMoneyInput.setVisibility(View.VISIBLE);

                }else{
                    getMoneyInput();
                }
                break;
        }


    }

    public void setPosition(int position) {
        // With no value in the bean nothing is bound and mId stays empty, so saving is refused.
        if(mIntentionBean.getValue()!=null){
            IssueResumeIntentionBean.ValueBean valueBean = mIntentionBean.getValue();
            mWorkTypeId = valueBean.getWork_type();
            // Codes outside 1 to 4 leave the label as it was.
            switch (mWorkTypeId){
                case "1":
                    //实习
                    mJobIntentionNature.setText("实习");

                    break;
                case "2":
                    //兼职
                    mJobIntentionNature.setText("兼职");

                    break;
                case "3":
                    //全职
                    mJobIntentionNature.setText("全职");

                    break;
                case "4":
                    //不限
                    mJobIntentionNature.setText("不限");

                    break;
            }
            mIntentionSite = valueBean.getWorkplace();//工作地点
            if (!TextUtils.isEmpty(mIntentionSite)) {
                mJobIntentionSite.setText(mIntentionSite);
            }else{
                mJobIntentionSite.setText("请选择工作地点");
            }


            // Territory and job type ids and names are copied even when empty; only a non-empty
            // name replaces the label.
            String territoyId = valueBean.getPosition_territory_ids();
            mTerritoryId = territoyId;
            String position_territory_name = valueBean.getPosition_territory_name();
            mTerritoryName = position_territory_name;
            if(!TextUtils.isEmpty(position_territory_name)){
                mJobIntentionTerritoy.setText(position_territory_name);
            }

            String position_type_id = valueBean.getPosition_type_id();
            mJobTypeId = position_type_id;
            String position_type_name = valueBean.getPosition_type_name();
            mJobTypeName = position_type_name;
            if(!TextUtils.isEmpty(position_type_name)){
                mJobIntentionJob.setText(mJobTypeName);
            }

            String want_salary_start = valueBean.getWant_salary_start();
            String want_salary_end = valueBean.getWant_salary_end();
            // Both bounds must be present and non-zero: "3000" and "5000" show "3000-5000" and
            // prefill the inputs, while "0" and "5000" fall back to negotiable with both bounds
            // reset to "0".
            if(want_salary_start!=null&&want_salary_end!=null&&!"".equals(want_salary_start)&&!"".equals(want_salary_end)&&!"0".equals(want_salary_start)&&!"0".equals(want_salary_end)){
                mWantSalaryStart=want_salary_start;
                mWantSalaryEnd=want_salary_end;
                mJobIntentionMoney.setText(mWantSalaryStart+"-"+mWantSalaryEnd);
                mJobIntentionMin.setText(mWantSalaryStart);
                mJobIntentionMax.setText(mWantSalaryEnd);
            }else{
                mWantSalaryStart="0";
                mWantSalaryEnd="0";
                mJobIntentionMoney.setText("面议");
            }
            mId = valueBean.getId();
        }


    }
    /**
     * Returns true only when the typed range is rejected, so callers stop on true. Accepted: both
     * boxes filled, min above 1 and below max, e.g. 3000 and 5000. Rejected with a toast and
     * inputs left open: 5000 and 3000, 1 and 5000, or equal values. If either box is blank the
     * salary becomes negotiable with both bounds "0", even when the other box holds a number.
     */
    private boolean getMoneyInput() {
        String s = mJobIntentionMin.getText().toString().trim();
        String s1 = mJobIntentionMax.getText().toString().trim();

        if(!"".equals(s)&&!"".equals(s1)){
            Integer integer = Integer.valueOf(s);
            Integer integer1 = Integer.valueOf(s1);

            if(integer>1&&integer<integer1){
                mWantSalaryStart=s;
                mWantSalaryEnd=s1;
                mJobIntentionMoney.setText(mWantSalaryStart+"-"+mWantSalaryEnd);
                mJobIntentionMoneyInput.setVisibility(View.GONE);
                return false;
            }else{
                Toast.makeText(mActivity,"请输入正常范围值",Toast.LENGTH_SHORT).show();
                return true;
            }
        }else{
            mJobIntentionMoney.setText("面议");
            mWantSalaryStart="0";
            mWantSalaryEnd="0";
            mJobIntentionMoneyInput.setVisibility(View.GONE);
            return false;
        }
    }

    public void saveJobIntention() {


        // Checks run in this order and the first that fails shows its toast and returns without
        // any request.
        if(TextUtils.isEmpty(mId)){
            Toast.makeText(mContext,"网络连接失败,请刷新后重新尝试",Toast.LENGTH_SHORT).show();
            return;
        }
        // An unset work type is saved as full-time.
        if(TextUtils.isEmpty(mWorkTypeId)){
            mWorkTypeId="3";
        }
        // Either the loaded workplace or a newly picked city satisfies this, but only a picked
        // city's id is sent.
        if(TextUtils.isEmpty(mIntentionSite)&&TextUtils.isEmpty(mCityId)){
            Toast.makeText(mActivity,"请选择工作地点",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(mTerritoryId)){
            Toast.makeText(mActivity,"请选择您期望的领域",Toast.LENGTH_SHORT).show();
            return;
        }
        // The check is on the job type name while the id is what gets sent; setJobType sets both
        // together.
        if(TextUtils.isEmpty(mJobTypeName)){
            Toast.makeText(mActivity,"请选择您期望的职位",Toast.LENGTH_SHORT).show();
            return;
        }

        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("id",mId);
        params.put("work_type",mWorkTypeId);
        if(!TextUtils.isEmpty(mCityId)){
            params.put("workplace_number",mCityId);
        }
        params.put("position_territory_ids",mTerritoryId);
        params.put("position_type_id",mJobTypeId);
        // Re-reads the salary boxes so values typed but not yet confirmed are saved; a rejected
        // range ends the save after its toast.
        boolean moneyInput = getMoneyInput();
        if(moneyInput){
            return;
        }
        params.put("want_salary_start",mWantSalaryStart);
        params.put("want_salary_end",mWantSalaryEnd);

        // Code 1 closes the activity; any other code keeps the screen open with a failure toast. A
        // body that is not JSON or has no code key lands in the catch, and a null response shows
        // nothing.
        netWorkUtil.execPost(mContext,params,"http://api.app-backend.example//update.jobIntension", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if(response!=null){
                    String s = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.getString("code");
                        if("1".equals(code)){
                            Toast.makeText(mContext,"保存成功",Toast.LENGTH_SHORT).show();
                            mActivity.finish();
                        }else{
                            Toast.makeText(mContext,"保存失败",Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {
                        Toast.makeText(mActivity,"网络连接失败",Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }


            @Override
            public void myError(Response<String> response) {
                Toast.makeText(mContext,"网络连接失败",Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Builds the field picker but shows it only after the list loads; an error or a code other
     * than 1 shows a toast and no sheet.
     */
    private void showExpectArea() {
        final BottomSheetDialog dialog = new BottomSheetDialog(mContext);

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_expect_area, null);

        dialog.setContentView(inflate);

        RecyclerView rv_pop = (RecyclerView)inflate.findViewById(R.id.rv_pop);

        MyLinearLayoutManager manager = new MyLinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_pop.setLayoutManager(manager);

        // The adapter and the callbacks share this list, so refilling it in place changes what the
        // adapter shows.
        final List<IssueExpectBean.ValueBean.ContentBean> content = new ArrayList<>();

        final Adapter_WantJob_Area wantJob_area = new Adapter_WantJob_Area(mContext,content);
        rv_pop.setAdapter(wantJob_area);

        wantJob_area.setOnWantAreaItemClickListener(new Adapter_WantJob_Area.OnWantAreaItemClickListener() {
            @Override
            public void wantAreaItemClick(int position) {
                // Picking sets the label and the id sent on save as position_territory_ids, then
                // closes the sheet.
                IssueExpectBean.ValueBean.ContentBean contentBean = content.get(position);
                dialog.dismiss();
                mJobIntentionTerritoy.setText(contentBean.getType_name());
                mTerritoryId = contentBean.getId();
            }
        });

        NetWorkUtil net= new NetWorkUtil();
        HttpParams params = new HttpParams();
        // Requests only the first page, at most 30 fields.
        params.put("pageNo",1);
        params.put("pageSize",30);
        net.execPost(mContext, params, "http://api.app-backend.example//find.tender.type.ancestor", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if(response!=null){
                    String s = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.getString("code");
                        if("1".equals(code)){
                            Gson gson = new Gson();
                            IssueExpectBean issueExpectBean = gson.fromJson(s, IssueExpectBean.class);
                            content.clear();
                            List<IssueExpectBean.ValueBean.ContentBean> content1 = issueExpectBean.getValue().getContent();
                            content.addAll(content1);
                            wantJob_area.notifyItemRangeChanged(0,content.size());
                            dialog.show();
                        }else{
                            Toast.makeText(mActivity,"暂无数据",Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(mActivity,"网络连接失败",Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void myError(Response<String> response) {
                Toast.makeText(mActivity,"网络连接失败",Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Records a picked city; saving then sends its id as workplace_number and accepts it in place
     * of the loaded workplace.
     */
    public void changeCity(String id, String name) {
        mCityId = id;
        mCityName = name;
        mJobIntentionSite.setText(mCityName);
    }

    public void setJobType(String jobName, String jobId) {
        // A job type is taken only when name and id are both non-empty; otherwise the previous
        // choice stays and a toast reports the failure.
        if(jobName!=null&&jobId!=null&&!"".equals(jobName)&&!"".equals(jobId)){
            mJobTypeName = jobName;
            mJobTypeId = jobId;
            mJobIntentionJob.setText(mJobTypeName);
        }else{
            Toast.makeText(mActivity,"数据获取失败",Toast.LENGTH_SHORT).show();

        }
    }
}
