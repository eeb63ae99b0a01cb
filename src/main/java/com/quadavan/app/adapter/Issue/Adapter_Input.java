/*
 * Wraps one ViewHolder_Input, inflated from issue_job_info_input, in a one-row list. The holder
 * receives only the context, and this adapter binds nothing to it.
 */
package com.quadavan.app.adapter.Issue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quadavan.app.R;
import com.quadavan.app.viewholder.Issue.ViewHolder_Input;

/**
 * 职位描述输入，只有一行输入框，保存由ViewHolder_Input处理
 */
public class Adapter_Input extends RecyclerView.Adapter {
    private Context mContext;

    public Adapter_Input(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_Input(mContext, LayoutInflater.from(mContext).inflate(R.layout.issue_job_info_input, parent, false));
    }

    /**
     * Left empty because the adapter passes no per-position data to the single row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
