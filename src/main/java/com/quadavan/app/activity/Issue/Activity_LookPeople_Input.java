/*
 * Hosts the job description editor on the shared issue base activity, with a save action, a back
 * arrow and a single Adapter_Input list. Fetching the back button view also clears the stored
 * description text.
 */
package com.quadavan.app.activity.Issue;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.quadavan.app.activity.BaseActivity_Issue;
import com.quadavan.app.adapter.Issue.Adapter_Input;
import com.quadavan.app.zht.utils.SpUtils;

public class Activity_LookPeople_Input extends BaseActivity_Issue {
    private Adapter_Input mAdapter_input;

    @Override
    public String setTltle() {
        return "职位描述";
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
        mAdapter_input = new Adapter_Input(this);
        return mAdapter_input;
    }

    @Override
    public boolean setLoadMoreEnable() {
        return false;
    }

    @Override
    public boolean setRefreshEnable() {
        return false;
    }

    @Override
    public ImageView getBaseGoback() {
        // The cache is wiped whenever the base asks for the back view, not only when the arrow is
        // actually clicked.
        SpUtils.putStrings(this, "JobInfoImput", ""); //当点击返回的时候消除加载的缓存
        return super.getBaseGoback();
    }
}
