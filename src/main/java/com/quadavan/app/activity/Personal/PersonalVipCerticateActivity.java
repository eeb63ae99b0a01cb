/*
 * Lists every certificate entry of one type in the paged list provided by BaseLoadingActivity. The
 * type comes from the "fromn" extra (1 personal, 2 company) and is sent as data_type, and pages
 * are counted with currentNum and everyCount from the base class. Tapping an item opens the detail
 * screen with that entry and the status the adapter reports.
 */
package com.quadavan.app.activity.Personal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.quadavan.app.activity.BaseLoadingActivity;
import com.quadavan.app.adapter.BaseLoadingRVAddapter;
import com.quadavan.app.adapter.Personal.PersonalVipCerticateRVAdapter;
import com.quadavan.app.bean.personal.PersonalVipCerticateBean;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;

/**
 * 这里面会有私人的证书和企业的证书
 */

public class PersonalVipCerticateActivity extends BaseLoadingActivity<PersonalVipCerticateBean.ValueBean.ContentBean> {

    private static final String TAG = "PersonalVipCerticateAct";
    private SharedPreferences sp;
    private int from;
    private int user_id;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAbsractDataFromInter(0);
    }

    @Override
    public BaseLoadingRVAddapter setChildAdapter() {
        sp = getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        user_id = sp.getInt("id", 0);
        from = getIntent().getIntExtra("fromn", 0);
        if (from == 1) {
            tv_title.setText("个人证书");
        } else if (from == 2) {
            tv_title.setText("企业证书");
        }
        tv_right.setVisibility(View.GONE);
        PersonalVipCerticateRVAdapter rvAdapter = new PersonalVipCerticateRVAdapter(this, list, from);
        rvAdapter.setOnCerticateItemClickListener(new PersonalVipCerticateRVAdapter.OnCerticateItemClickListener() {
            @Override
            public void certicateItemClick(int status, int position) {
                Intent intent = new Intent();
                intent.setClass(PersonalVipCerticateActivity.this, PersonalCerficateDetailActivity.class);

                //获取哪条数据
                PersonalVipCerticateBean.ValueBean.ContentBean contentBean = list.get(position);
                intent.putExtra("data", contentBean);
                intent.putExtra("from", status);
                startActivity(intent);
            }
        });

        return rvAdapter;

    }

    @Override
    public void getAbsractDataFromInter(int state) {
        // State 0 restarts from page 1 and any other state moves on by one page; for example, two
        // loads after a reset request pages 2 and 3.
        if (state == 0) {
            currentNum = 1;
        } else {
            currentNum++;
        }
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("data_type", from);
        params.put("pageNo", currentNum);
        params.put("pageSize", everyCount);
        getDataFromInternet(state,"http://api.vipdata.example//find.vipUpDataList.by.vip.userid", params);
    }

    @Override
    public ArrayList getCurrentList(String json) {
        Log.e(TAG, "getCurrentList: " + json);
        // Returns only the content list of the page; the paging fields around it are not read.
        PersonalVipCerticateBean certicateBean = new Gson().fromJson(json, PersonalVipCerticateBean.class);
        ArrayList<PersonalVipCerticateBean.ValueBean.ContentBean> content = (ArrayList<PersonalVipCerticateBean.ValueBean.ContentBean>) certicateBean.getValue().getContent();
        return content;
    }
}
