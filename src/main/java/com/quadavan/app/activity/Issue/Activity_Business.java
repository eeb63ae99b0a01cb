/*
 * Configures the shared publishing screen for business cooperation. It sets the title, a save
 * button labelled for publishing, and a back button. Refresh is on and load-more is off. The list
 * adapter is built on an empty FindBusinessInfoBean. City choices that come back as activity
 * results are passed on to that adapter.
 */
package com.quadavan.app.activity.Issue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quadavan.app.activity.BaseActivity_Issue;
import com.quadavan.app.adapter.Issue.Adapter_Business;
import com.quadavan.app.bean.find.FindBusinessInfoBean;

public class Activity_Business extends BaseActivity_Issue {

    /**
     * This is set only when the base class asks for the adapter, so it can be null before that.
     */
    private Adapter_Business mAdapter;


    @Override
    public String setTltle() {
        return "商务合作";
    }

    @Override
    public String setSaveText() {
        return "发布";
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
        // A fresh empty bean, so the form starts blank each time the adapter is built.
        FindBusinessInfoBean infoBean = new FindBusinessInfoBean();
        mAdapter = new Adapter_Business(this,infoBean);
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
        if (data != null){
            // The switch is on resultCode, not requestCode, so any launched screen that returns
            // code 10 is treated as a city choice.
            switch (resultCode){
                //设置城市
                case 10:
                    // The city id comes in the "data" extra, while the names and province id have
                    // their own keys.
                    String cityId = data.getStringExtra("data");
                    String cityName = data.getStringExtra("cityName");
                    String provinceId = data.getStringExtra("provinceId");
                    String provinceName = data.getStringExtra("provinceName");
                    if (mAdapter != null){
                        mAdapter.setcity(cityId,cityName,provinceId,provinceName);
                    }
                    break;
            }
        }
    }

}
