/*
 * Shows one second-level job type in a list row and, when the row is tapped, returns both levels'
 * names and ids to the hosting activity and closes it. The first level comes from the constructor
 * or a later setType call. setPosition fills in the second level and installs the click handler.
 */
package com.quadavan.app.viewholder.Issue;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.activity.Issue.Activity_LookPeople_JobType;
import com.quadavan.app.bean.issue.JobTypeBean2;

import java.util.List;

/**
 * 二级联动选择
 */
public class ViewHolder_LookPeople_JobType2 extends RecyclerView.ViewHolder {
    private Context mContext;
    private Activity_LookPeople_JobType mActivity;
    private TextView mItem;
    private String mTypeName1, mTypeName2;
    private String mJobTypeId1, mJobTypeId2;
    private List<JobTypeBean2.ValueBean.ZwlxBean> mZwlxBean2;

    /**
     * The context must be an Activity_LookPeople_JobType, or the cast throws ClassCastException.
     * The list is kept by reference, so later changes to it are seen by setPosition.
     */
    public ViewHolder_LookPeople_JobType2(Context context, String typeName1, String typeId1, List<JobTypeBean2.ValueBean.ZwlxBean> mZwlxBean2, View itemView) {
        super(itemView);
        mContext = context;
        this.mTypeName1 = typeName1;
        this.mJobTypeId1 = typeId1;
        this.mZwlxBean2 = mZwlxBean2;
        mActivity = (Activity_LookPeople_JobType) mContext;
        mItem = (TextView) itemView.findViewById(R.id.issue_jobtype_item);
    }

    public void setType(String typeName1, String typeId1) {
        mTypeName1 = typeName1;
        mJobTypeId1 = typeId1;
    }

    /**
     * On an empty list this returns without touching the row, so the text and listener from an
     * earlier bind stay. Otherwise position must be in range. The handler reads the fields at tap
     * time, so a setType call after binding changes what is returned.
     */
    public void setPosition(int position) {
        if (mZwlxBean2.size() == 0) return;
        JobTypeBean2.ValueBean.ZwlxBean zwlxBean = mZwlxBean2.get(position);
        mTypeName2 = zwlxBean.getType_name();
        mJobTypeId2 = zwlxBean.getId();
        mItem.setText(mTypeName2);
        mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hand both selected levels back to the calling activity
                Intent intent = new Intent();
                intent.putExtra("TypeName1", mTypeName1);
                intent.putExtra("TypeName2", mTypeName2);
                intent.putExtra("TypeId1", mJobTypeId1);
                intent.putExtra("TypeId2", mJobTypeId2);
                // The caller gets result code 30 with the four extras keyed TypeName1, TypeName2,
                // TypeId1 and TypeId2.
                mActivity.setResult(30, intent);
                mActivity.finish();
            }
        });
    }
}
