/*
 * Personal introduction step of the resume: a thin setup of the shared issue list screen that sets
 * the title and a "保存" save label, turns the save action and back button on, hands the list to
 * Adapter_JobSearch_MeIntroduce, and enables refresh but not load-more.
 */
package com.quadavan.app.activity.Issue;

import android.support.v7.widget.RecyclerView;

import com.quadavan.app.activity.BaseActivity_Issue;
import com.quadavan.app.adapter.Issue.Adapter_JobSearch_MeIntroduce;

public class Activity_JobSearch_MeIntroduce extends BaseActivity_Issue{
    @Override
    public String setTltle() {
        return "个人介绍";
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
        return new Adapter_JobSearch_MeIntroduce(this);
    }

    @Override
    public boolean setLoadMoreEnable() {
        return false;
    }

    @Override
    public boolean setRefreshEnable() {
        return true;
    }
}
