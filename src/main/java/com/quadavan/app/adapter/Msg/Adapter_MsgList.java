/*
 * Adapter for the message category list: it holds the icon list bean and the unread count bean,
 * passes both plus itself to every Viewholder_MsgList, and when binding only tells each holder its
 * position.
 */
package com.quadavan.app.adapter.Msg;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quadavan.app.R;
import com.quadavan.app.bean.msg.MsgIconListBean;
import com.quadavan.app.bean.msg.NoReadMsgBean;
import com.quadavan.app.viewholder.Msg.Viewholder_MsgList;

public class Adapter_MsgList extends RecyclerView.Adapter {
    private Context mContext;
    private MsgIconListBean mMsgIconListBean;
    private NoReadMsgBean mNoReadMsgBean;

    public Adapter_MsgList(Context context, MsgIconListBean msgIconListBean, NoReadMsgBean noReadMsgBean) {
        this.mContext = context;
        this.mMsgIconListBean = msgIconListBean;
        this.mNoReadMsgBean = noReadMsgBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Viewholder_MsgList(this, mContext,mMsgIconListBean,mNoReadMsgBean, LayoutInflater.from(mContext).inflate(R.layout.fragment_xiaoxi, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       Viewholder_MsgList mholder= (Viewholder_MsgList) holder;
        mholder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        // With no value in the icon bean the list has zero rows; when value is present, its
        // content list must be non-null.
        if (mMsgIconListBean.getValue()!=null){
            return mMsgIconListBean.getValue().getContent().size();
        }
        return 0;
    }


}
