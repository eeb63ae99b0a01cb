/*
 * Shows the qylb list from a shared IssueInfoBean, one row per entry, and gives each holder that
 * list plus the caller's Handler. getItemCount reads the list from the bean on each call and
 * caches it in mQylb, which onCreateViewHolder then passes on. Holders receive only their index at
 * bind time.
 */
package com.quadavan.app.adapter.Issue;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quadavan.app.R;
import com.quadavan.app.bean.issue.IssueInfoBean;
import com.quadavan.app.viewholder.Issue.Viewholder_issue_type;

import java.util.List;

public class Adapter_Issue_type extends RecyclerView.Adapter {

    private Context mContext;
    private Handler mHandler;

    private Viewholder_issue_type mViewholder_issue_type;
    private IssueInfoBean mIssueInfoBean;

    private Viewholder_issue_type mMyHolder;
    private List<IssueInfoBean.ValueBean.QylbBean> mQylb;

    public Adapter_Issue_type(Context context, IssueInfoBean issueInfoBean, Handler handler) {
        mContext = context;
        mHandler = handler;
        mIssueInfoBean = issueInfoBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes mQylb as last read by getItemCount; the most recently created holder is also kept
        // in mViewholder_issue_type.
        mViewholder_issue_type = new Viewholder_issue_type(mContext,mQylb,mHandler,LayoutInflater.from(mContext).inflate(R.layout.issue_issue_type, parent, false));
        return mViewholder_issue_type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // mMyHolder ends up as whichever holder was bound last.
        mMyHolder = ((Viewholder_issue_type)holder);
        mMyHolder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        // A null bean yields no rows. Otherwise the count follows the bean's current qylb list, so
        // changes made to the bean appear after a notify call.
        if (mIssueInfoBean != null) {
            IssueInfoBean.ValueBean value = mIssueInfoBean.getValue();
            mQylb = value.getQylb();
            return mQylb.size();
        }else{
            return 0;
        }
    }
}
