/*
 * Board picker opened from the post screen: it sets the title, gives no save label or save action,
 * makes the back button just finish, fills the list with Adapter_Interchange_typelist, and turns
 * pull-to-refresh on and load-more off.
 */
package com.quadavan.app.activity.Issue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quadavan.app.activity.BaseActivity_Issue;
import com.quadavan.app.adapter.Issue.Adapter_Interchange_typelist;

public class Activity_Interchange_typeList extends BaseActivity_Issue{
    @Override
    public String setTltle() {
        return "请选择板块";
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
        // The base class's back view is wired here to close the picker, returning to the post
        // screen, whose onStart then re-reads the stored board keys.
        getBaseGoback().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        return true;
    }

    @Override
    public RecyclerView.Adapter setBaseAdapter() {
        return new Adapter_Interchange_typelist(this);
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
