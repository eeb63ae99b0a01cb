/*
 * Personal-info step of the resume: the adapter draws the form, and results from child screens are
 * passed back into it by request code, 100 for a changed mobile number and 200 for a chosen
 * education level.
 */
package com.quadavan.app.activity.Issue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quadavan.app.activity.BaseActivity_Issue;
import com.quadavan.app.adapter.Issue.Adapter_JobSearch_MeInfo;

public class Activity_JobSearch_MeInfo extends BaseActivity_Issue{
    private Adapter_JobSearch_MeInfo mAdapter;
    @Override
    public String setTltle() {
        return "个人信息";
    }

    @Override
    public String setSaveText() {
        return "保存";
    }

    @Override
    public boolean setBaseSave() {
        return true;
    }

    @Override
    public boolean setGoback() {
        return true;
    }

    @Override
    public RecyclerView.Adapter setBaseAdapter() {
        mAdapter = new Adapter_JobSearch_MeInfo(this);
        return mAdapter;
    }

    @Override
    public boolean setLoadMoreEnable() {
        return false;
    }

    @Override
    public boolean setRefreshEnable() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is picked from requestCode alone, so any screen started for a result with 100
        // or 200 lands in the matching case.
        switch (requestCode){
            case 100:
                //修改手机号成功
                if (data!=null){
                    String s = data.getStringExtra("data");
                    mAdapter.changeMobile(s);
                }
                break;
            case 200:
                //选择学历成功
                if (data!=null){
                    String education = data.getStringExtra("Education");
                    // A missing EducationId extra yields 0, which is passed on to upDateDegree
                    // together with the name.
                    int educationId = data.getIntExtra("EducationId",0);

                    mAdapter.upDateDegree(education,educationId);
                }
                break;
        }


    }
}
