/*
 * Shows one category title in a list and reports taps to a Handler. setPosition binds the entry at
 * the given index, and the click listener set once in the constructor sends whichever entry was
 * bound last as the message object, so the receiver gets the bean itself rather than an index.
 */
package com.quadavan.app.viewholder.Issue;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.issue.IssueInfoBean;

import java.util.List;

/**
 * 类别
 */
public class Viewholder_issue_type extends RecyclerView.ViewHolder  {
    private Context mContext;

    private List<IssueInfoBean.ValueBean.QylbBean> mQylb;

    public TextView mIssue_type_title;
    private IssueInfoBean.ValueBean.QylbBean mQylbBean;
    private Handler mHandler;
    private LinearLayout mIssue_issue_type_ll;
    public Viewholder_issue_type(Context context, List<IssueInfoBean.ValueBean.QylbBean> qylb, Handler handler, View itemView) {
        super(itemView);
        mContext = context;
        mHandler = handler;
        mQylb = qylb;
        mIssue_issue_type_ll = itemView.findViewById(R.id.issue_issue_type_ll);
        mIssue_type_title = itemView.findViewById(R.id.issue_issue_type_title);
        mIssue_issue_type_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //把点击的类型传递给activity
                Message message = new Message();
                message.obj=mQylbBean;
                mHandler.sendMessage(message);
            }
        });
    }

    public void setPosition(int position) {
        // With a null list nothing is bound, so the title and the bean sent on tap keep their
        // earlier values.
        if(mQylb!=null){
            mQylbBean = mQylb.get(position);
            String type_name = mQylbBean.getType_name();
            mIssue_type_title.setText(type_name);
        }
    }


}
