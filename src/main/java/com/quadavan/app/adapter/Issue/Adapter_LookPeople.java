/*
 * Hosts the single-row job posting form and gives its holder this adapter, the city picker and the
 * loading image view. Outside data comes in through setQYXX, setZWLB and setZWMS, which pass it to
 * the holder kept from onCreateViewHolder.
 */
package com.quadavan.app.adapter.Issue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quadavan.app.R;
import com.quadavan.app.bean.issue.IssueInfoBean;
import com.quadavan.app.viewholder.Issue.ViewHolder_LookPeople;
import com.lljjcoder.style.citypickerview.CityPickerView;

public class Adapter_LookPeople extends RecyclerView.Adapter {

    private Context mContext;
    private ViewHolder_LookPeople mViewHolder;
    private CityPickerView mPicker;
    private ImageView mBaseLoading;
    private IssueInfoBean mInfoBean;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is saved when it is created rather than when it is bound, so the setters can
        // reach it as soon as the row exists.
        mViewHolder = new ViewHolder_LookPeople(this, mContext, mPicker, mBaseLoading,
                LayoutInflater.from(mContext).inflate(R.layout.issue_lookpeople, parent, false));
        // Hands over info that setQYXX stored before this holder existed.
        if (mInfoBean != null) mViewHolder.setQYXX(mInfoBean);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder_LookPeople holder1 = (ViewHolder_LookPeople) holder;
        holder1.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public Adapter_LookPeople(Context context, CityPickerView picker, ImageView baseLoading) {
        this.mContext = context;
        mPicker = picker;
        mBaseLoading = baseLoading;
    }

    public void setQYXX(IssueInfoBean bean) {
        // Info that arrives before the holder exists is kept and handed to it when it is created.
        mInfoBean = bean;
        if (mViewHolder != null) mViewHolder.setQYXX(bean);
    }
    /**
     * Unlike setQYXX, this method does not store its values, so any that arrive before the holder
     * exists are dropped; setZWMS behaves the same way.
     */
    public void setZWLB(String position , String workArr, String positionId, String parentId) {
        if (mViewHolder != null) {
            mViewHolder.setZWLB(position,workArr, positionId, parentId);
        }
    }
    public void setZWMS(String description) {
        if (mViewHolder != null) {
            mViewHolder.setZWMS(description);
        }
    }
}
