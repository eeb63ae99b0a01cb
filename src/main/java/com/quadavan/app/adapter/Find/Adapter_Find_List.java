/*
 * Shows a list of find items supplied by the caller, one row per element. Each row inflates
 * fragment_find_item and gets a Viewholder_Find_List built with the list, which renders the row
 * for the position set at bind time. The caller owns the list: setData only swaps the reference
 * and triggers no notify call.
 */
package com.quadavan.app.adapter.Find;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quadavan.app.R;
import com.quadavan.app.bean.find.FindListBean;
import com.quadavan.app.viewholder.Find.Viewholder_Find_List;

import java.util.List;

public class Adapter_Find_List extends RecyclerView.Adapter {

    private Context mContext;
    private List<FindListBean.ValueBean.ContentBean> mContentBeanList;

    public Adapter_Find_List(Context context, List<FindListBean.ValueBean.ContentBean> content) {
        mContext = context;
        mContentBeanList = content;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Viewholder_Find_List(mContext,mContentBeanList,LayoutInflater.from(mContext).inflate(R.layout.fragment_find_item, parent, false));
    }

    /**
     * Holds only the most recently bound holder; each bind overwrites it.
     */
    private Viewholder_Find_List mMyholder;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mMyholder = (Viewholder_Find_List) holder;
        mMyholder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        // The list is read without a null check, so neither the constructor nor setData may be
        // given null.
        return mContentBeanList.size();
    }

    public void setData(List<FindListBean.ValueBean.ContentBean> findBean) {
        this.mContentBeanList = findBean;
    }
}
