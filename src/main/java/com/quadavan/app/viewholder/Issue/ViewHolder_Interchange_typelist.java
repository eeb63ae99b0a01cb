/*
 * Shows one type name per row from a fetched type list and records the user's choice. The
 * constructor takes the content list from the list bean once and finds the row's text view.
 * setPosition binds a row by index and sets a click that writes the chosen name and id to shared
 * preferences under "CheckTypeName" and "CheckTypeId" and then closes the hosting
 * Activity_Interchange_typeList, so the choice passes through preferences, not an activity result.
 */
package com.quadavan.app.viewholder.Issue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.activity.Issue.Activity_Interchange_typeList;
import com.quadavan.app.adapter.Issue.Adapter_Interchange_typelist;
import com.quadavan.app.bean.issue.Issue_Typelist;
import com.quadavan.app.zht.utils.SpUtils;

import java.util.List;

public class ViewHolder_Interchange_typelist extends RecyclerView.ViewHolder {
    private Context mContext;
    //interchange
    private TextView mIssueJobtypeItem;
    /**
     * Taken once in the constructor, so rows bind against the list as it was then.
     */
    private List<Issue_Typelist.ValueBean.ContentBean> mContentBeen;
    private String mType_name;
    private String mType_Id;
    private int mUserId;
    private Activity_Interchange_typeList mActivityInterchange;
    private Adapter_Interchange_typelist mAdapter_interchange;
    private Issue_Typelist mTypelistBean;

    public ViewHolder_Interchange_typelist(Adapter_Interchange_typelist adapter_interchange, Context context, Issue_Typelist typelistBean,View inflate) {
        super(inflate);
        mContext = context;
        // The cast requires the context to be an Activity_Interchange_typeList, which the click
        // closes.
        mActivityInterchange = (Activity_Interchange_typeList) mContext;
        mAdapter_interchange = adapter_interchange;
        mTypelistBean = typelistBean;
        mContentBeen = mTypelistBean.getValue().getContent();
        mIssueJobtypeItem = (TextView) inflate.findViewById(R.id.issue_jobtype_item);
    }

    /**
     * The position must be a valid index into mContentBeen.
     */
    public void setPosition(int position) {
        mType_name = mContentBeen.get(position).getType_name();
        mType_Id = mContentBeen.get(position).getId();
        mIssueJobtypeItem.setText(mType_name);
        // The listener reads the name and id fields when tapped, so it saves the values from this
        // row's latest bind.
        mIssueJobtypeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.putStrings(mContext, "CheckTypeName", mType_name);
                SpUtils.putStrings(mContext, "CheckTypeId", mType_Id);
                mActivityInterchange.finish();
            }
        });
    }
}
