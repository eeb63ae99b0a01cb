/*
 * Builds the job-posting form on the shared issue base activity, where one adapter, created in
 * setBaseAdapter, holds every form section. Setup clears the stored description text, creates an
 * empty info bean and a province/city/county picker, and then posts the user's id and name to load
 * personal and company info into that adapter. The same load runs again on every onRestart. Values
 * from child screens arrive through onActivityResult, keyed by result code. initData depends on
 * mAdapter and mBaseLoading, so setBaseAdapter assigns both before calling it.
 */
package com.quadavan.app.activity.Issue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.BaseActivity_Issue;
import com.quadavan.app.adapter.Issue.Adapter_LookPeople;
import com.quadavan.app.bean.issue.IssueInfoBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.zht.utils.SpUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_LookPeople extends BaseActivity_Issue {
    private ImageView mBaseLoading;
    /**
     * One bean is reused across loads: each successful response copies its code and value into it,
     * so every setQYXX call hands the adapter the same instance.
     */
    private IssueInfoBean mInfoBean;
    private Adapter_LookPeople mAdapter;

    @Override
    public String setTltle() {
        return "发布职位";
    }

    @Override
    public String setSaveText() {
        return "";
    }

    @Override
    public boolean setBaseSave() {
        return false;
    }

    @Override
    public boolean setGoback() {
        return true;
    }

    @Override
    public RecyclerView.Adapter setBaseAdapter() {
        // Clears the cached description under the same key that Activity_LookPeople_Input clears
        // on back, so a new posting starts with empty text.
        SpUtils.putStrings(this, "JobInfoImput", "");//初始化职位描述
        mInfoBean = new IssueInfoBean();//初始化个人信息和企业信息数据
        CityPickerView Picker = new CityPickerView();
        Picker.init(this);//初始化省市县选择器
        // Fetched before initData, which shows the loader and relies on its callbacks to hide it.
        mBaseLoading = getBaseLoading();
        mAdapter = new Adapter_LookPeople(this, Picker, mBaseLoading);
        initData();
        return mAdapter;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Refetches the info each time the activity comes back from the stopped state.
        initData();
    }

    @Override
    public boolean setLoadMoreEnable() {
        return false;
    }

    @Override
    public boolean setRefreshEnable() {
        return false;
    }

    /**
     * 获取职位类别和职位描述数据，回传数据到基础的adapter上
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent leaves the adapter unchanged, whatever the result code.
        if (data != null) {
            switch (resultCode) {
                case 300://职位描述
                    String input = data.getStringExtra("JobInfoImput");
                    // The null check covers a result arriving before setBaseAdapter has created
                    // the adapter.
                    if (mAdapter != null)
                        mAdapter.setZWMS(input);
                    break;
                case 30://职位类别
                    // Result 30 carries two category levels, each as a name and an id, and all
                    // four are passed on in level order.
                    String mTypeName1 = data.getStringExtra("TypeName1");
                    String mTypeName2 = data.getStringExtra("TypeName2");
                    String mJobTypeId1 = data.getStringExtra("TypeId1");
                    String mJobTypeId2 = data.getStringExtra("TypeId2");
                    if (mAdapter != null)
                        mAdapter.setZWLB(mTypeName1, mTypeName2, mJobTypeId1, mJobTypeId2);
                    break;
            }
        }
    }

    /**
     * 获取企业信息，回传到基础的adapter中
     */
    private void initData() {
        // Shows the animated loading image; the success, JSON-error and network-error paths each
        // hide it again.
        mBaseLoading.setVisibility(View.VISIBLE);
        GlideApp.with(Activity_LookPeople.this).load(R.drawable.loading).into(mBaseLoading);
        //获取发布职位页面的个人信息和企业信息
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams httpParams = new HttpParams();
        httpParams.put("uid", SpUtils.getUserId(Activity_LookPeople.this));
        httpParams.put("username", SpUtils.getUserName(Activity_LookPeople.this));
        netWorkUtil.execPost(httpParams, "http://api.jobsite.example//add/add_message.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                mBaseLoading.setVisibility(View.GONE);
                String body = response.body();
                try {
                    JSONObject jsobj = new JSONObject(body);
                    String code = (String) jsobj.get("code");
                    // Only codes "01" and "02" count as success; in that case the same body is
                    // parsed a second time with Gson to fill the bean.
                    if ("01".equals(code) || "02".equals(code)) {
                        IssueInfoBean bean = new Gson().fromJson(body, IssueInfoBean.class);
                        mInfoBean.setCode(bean.getCode());
                        mInfoBean.setValue(bean.getValue());
                        mAdapter.setQYXX(mInfoBean);
                    } else {
                        Toast.makeText(Activity_LookPeople.this, "网络访问失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Malformed JSON only logs the stack trace: no toast is shown, and the adapter
                    // keeps whatever it held before.
                    mBaseLoading.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            }

            @Override
            public void myError(Response<String> response) {
                mBaseLoading.setVisibility(View.GONE);
                // Transport errors hide the loader and show the same failure toast as an
                // unexpected code.
                Toast.makeText(Activity_LookPeople.this, "网络访问失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
