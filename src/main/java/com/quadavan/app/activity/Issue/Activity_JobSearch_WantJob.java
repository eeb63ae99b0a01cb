/*
 * Job-intention step of the resume: the adapter draws the form, and onActivityResult feeds it
 * picks from child screens, a city under request code 10 and a job type under 30.
 */
package com.quadavan.app.activity.Issue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quadavan.app.activity.BaseActivity_Issue;
import com.quadavan.app.adapter.Issue.Adapter_JobSearch_WantJob;

public class Activity_JobSearch_WantJob extends BaseActivity_Issue{
    private Adapter_JobSearch_WantJob mAdapter;
    @Override
    public String setTltle() {
        return "求职意向";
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
        mAdapter = new Adapter_JobSearch_WantJob(this);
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

        // A result without an intent is ignored before any extras are read, so neither branch sees
        // null data.
        if (data==null)
            return;

        switch (requestCode){
            case 10:
                // The city id travels in the "data" extra and its display name in "cityName"; both
                // go to changeCity.
                String cityId = data.getStringExtra("data");
                String cityName = data.getStringExtra("cityName");
                mAdapter.changeCity(cityId,cityName);
                break;
            case 30:
                String typeName1 = data.getStringExtra("TypeName1");
                String typeName2 = data.getStringExtra("TypeName2");

                String typeId1 = data.getStringExtra("TypeId1");
                String typeId2 = data.getStringExtra("TypeId2");

                // Of the two-level job type, only the second level's name and id, TypeName2 and
                // TypeId2, reach the adapter.
                mAdapter.setJobType(typeName2,typeId2);
                break;
        }
    }
}
