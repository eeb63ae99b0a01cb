/*
 * Shows the type_name of each IssueExpectBean content entry as a tappable row and reports taps as
 * row positions to an optional listener. The list is taken at construction and read by reference,
 * so later changes appear only after the caller notifies the adapter. Each row's text view carries
 * its position as a tag. The tag is written during binding and read by the click handler that is
 * created once per holder.
 */
package com.quadavan.app.adapter.Issue;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.issue.IssueExpectBean;

import java.util.List;

public class Adapter_WantJob_Area extends RecyclerView.Adapter {
    Context mContext;
    List<IssueExpectBean.ValueBean.ContentBean> content;

    public Adapter_WantJob_Area(Context mContext,List<IssueExpectBean.ValueBean.ContentBean> content) {
        this.mContext = mContext;
        this.content = content;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.iitem_want_job_rv,parent,false);
        Adapter_WantJob_Holder holder = new  Adapter_WantJob_Holder(view);
        // The handler is attached once per holder and reads the position from the tag rather than
        // capturing it, because the holder is reused for other rows.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, so it can be set after rows exist; with
                // none set, taps do nothing.
                if (onWantAreaItemClickListener!=null){
                    onWantAreaItemClickListener.wantAreaItemClick((Integer) v.getTag());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Adapter_WantJob_Holder wantJob_holder = (Adapter_WantJob_Holder) holder;
        // The tag is reset on every bind, so a holder rebound from row 3 to row 10 reports 10.
        wantJob_holder.tv_name.setTag(position);
        IssueExpectBean.ValueBean.ContentBean contentBean = content.get(position);
        String type_name = contentBean.getType_name();
        wantJob_holder.tv_name.setText(type_name);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return content==null?0:content.size();
    }

    class Adapter_WantJob_Holder extends RecyclerView.ViewHolder{
        TextView tv_name;
        public Adapter_WantJob_Holder(View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnWantAreaItemClickListener{
        void wantAreaItemClick(int position);
    }

    /**
     * Only one listener is held; a later setter call replaces the earlier one, and it stays null
     * until set.
     */
    OnWantAreaItemClickListener onWantAreaItemClickListener;

    public void setOnWantAreaItemClickListener(OnWantAreaItemClickListener onWantAreaItemClickListener) {
        this.onWantAreaItemClickListener = onWantAreaItemClickListener;
    }
}
