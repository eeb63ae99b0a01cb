/*
 * Shows comments as RecyclerView rows. Each row loads the commenter's avatar from the touxiang
 * value with Glide and fills in the name, the content and a time text derived from the creation
 * date. The comment list is kept as passed to the constructor and read by position in
 * onBindViewHolder, while getItemCount treats a null list as empty. A comment-click callback can
 * be stored through its setter. Every overridden method first offers its call to PatchProxy.proxy
 * and returns that result when it reports isSupported.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.home.HomePublicNotificationDetailBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.view.CircleImageView;
import com.quadavan.app.view.GlideApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class HomePublicDetailDetailRVAdapter extends RecyclerView.Adapter{
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Comment rows, stored by reference; null yields zero items, so binding never indexes a null
     * list.
     */
    List<HomePublicNotificationDetailBean.ValueBean> comments;

    public HomePublicDetailDetailRVAdapter(Context context, List<HomePublicNotificationDetailBean.ValueBean> comments) {
        this.context = context;
        this.comments = comments;
    }
    /**
     * Null until setOnCommentClickListener is called; the setter simply replaces any earlier
     * listener.
     */
    OnCommentClickListener onCommentClickListener;
    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener){
        this.onCommentClickListener=onCommentClickListener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 1310, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        // Inflated without attaching, since RecyclerView adds the row itself; the parent supplies
        // layout params.
        View view= LayoutInflater.from(context).inflate(R.layout.item_home_commication_comment,parent,false);
        HomeCommicationDetailDetailCommentHolder commicationDetailDetailCommentHolder=new HomeCommicationDetailDetailCommentHolder(view);
    return commicationDetailDetailCommentHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 1311, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HomeCommicationDetailDetailCommentHolder holder1= (HomeCommicationDetailDetailCommentHolder) holder;
        HomePublicNotificationDetailBean.ValueBean valueBean =comments.get(position);
        String touxiang=valueBean.getTouxiang();

        // Glide shows loading_img while the image loads and error_img if the load fails; into()
        // also replaces any request still pending on the recycled civ_head.
        GlideApp.with(context).load(touxiang).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(holder1.civ_head);
        holder1.tv_content.setText(valueBean.getContent());
        // The raw create date goes through DateUtil.getBeforeTime, and whatever text it returns is
        // displayed unchanged.
        holder1.tv_time.setText(DateUtil.getBeforeTime(valueBean.getCreate_date()));
        holder1.tv_name.setText(valueBean.getUsername());
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1312, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (comments != null) {
            return comments.size();
        }
        return 0;
    }

    class HomeCommicationDetailDetailCommentHolder extends RecyclerView.ViewHolder{
        CircleImageView civ_head;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        TextView tv_num;

        public HomeCommicationDetailDetailCommentHolder(View itemView) {
            super(itemView);
            civ_head = itemView.findViewById(R.id.civ_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_num = itemView.findViewById(R.id.tv_num);
        }
    }
    /**
     * Single-method callback that receives the int position of a comment row.
     */
    public interface OnCommentClickListener {
        void commentClick(int pos);
    }
}
