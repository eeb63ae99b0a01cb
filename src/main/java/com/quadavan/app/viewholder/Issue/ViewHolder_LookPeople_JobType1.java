/*
 * Binds one row of a first-level job-type list. The list is shared with the adapter, and the row
 * is drawn from its item's selected flag and type name. A tap makes that item the only selected
 * entry, passes its name and id to the second-level adapter, and asks the first adapter to redraw
 * every row so the old highlight clears.
 */
package com.quadavan.app.viewholder.Issue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.adapter.Issue.Adapter_LookPeople_JobType1;
import com.quadavan.app.adapter.Issue.Adapter_LookPeople_JobType2;
import com.quadavan.app.bean.issue.JobTypeBean1;

import java.util.List;

public class ViewHolder_LookPeople_JobType1 extends RecyclerView.ViewHolder {

    private Adapter_LookPeople_JobType1 mAdapter1;

    private Adapter_LookPeople_JobType2 mAdapter2;

    private List<JobTypeBean1.ValueBean.ZwlxBean> mZwlxBean1;

    private TextView mItem;
    private Context mContext;
    /**
     * Holds the preset default until a tap replaces it with the tapped item's id.
     */
    private String mJobTypeId1 = "533";


    public ViewHolder_LookPeople_JobType1(Adapter_LookPeople_JobType1 adapter1, Adapter_LookPeople_JobType2
            adapter2, List<JobTypeBean1.ValueBean.ZwlxBean> zwlxBean1, Context context, View itemView) {
        super(itemView);

        this.mContext = context;
        this.mAdapter1 = adapter1;
        this.mAdapter2 = adapter2;
        this.mZwlxBean1 = zwlxBean1;

        mItem = itemView.findViewById(R.id.issue_jobtype_item);

    }

    public void setPosition(int position) {
        // An empty list leaves the row untouched and installs no click listener.
        if (mZwlxBean1.size() == 0)
            return;

        final JobTypeBean1.ValueBean.ZwlxBean zwlxBean = mZwlxBean1.get(position);
        mItem.setSelected(zwlxBean.getSelected());
        final String type_name = zwlxBean.getType_name();
        mItem.setText(type_name);
        mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every item is cleared before the tapped one is marked, which keeps at most one
                // selection across the shared list.
                for (JobTypeBean1.ValueBean.ZwlxBean data : mZwlxBean1) {
                    data.setSelected(false);
                }
                zwlxBean.setSelected(true);
                mJobTypeId1 = zwlxBean.getId();
                mAdapter2.setTypeAndName(type_name, mJobTypeId1);
                // The whole range is refreshed, not just this row, because the previously selected
                // row is also redrawn from its now-cleared flag.
                mAdapter1.notifyItemRangeChanged(0, mZwlxBean1.size());
            }
        });
    }
}
