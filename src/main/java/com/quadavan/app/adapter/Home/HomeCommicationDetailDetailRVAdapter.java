/*
 * Lists a comment thread with the main comment as the first row and its replies below it, all in
 * the same row layout. The constructor takes the thread bean and pulls out its reply list.
 * getItemCount adds one to that list's size for the main comment, and onBindViewHolder uses row 0
 * for the main comment and position minus one to index replies. Avatars load through GlideApp with
 * loading and error placeholders, and times are shown relative via DateUtil.getBeforeTime.
 * PatchProxy can replace each overridden method's result when a patch is supported.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.home.HomeCommentDetaiDetaiBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.view.CircleImageView;
import com.quadavan.app.view.GlideApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class HomeCommicationDetailDetailRVAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured once in the constructor, and it must be non-null because getItemCount calls size()
     * on it.
     */
    List<HomeCommentDetaiDetaiBean.ValueBean.PinglunhuineirongBean> pinglunhuineirong;
    HomeCommentDetaiDetaiBean.ValueBean value;
    OnCommentClickListener onCommentClickListener;
    private Context context;

    public HomeCommicationDetailDetailRVAdapter(Context context, HomeCommentDetaiDetaiBean.ValueBean value) {
        this.context = context;
        this.value = value;
        // value must be non-null here, and the reply list read now is the one every later count
        // and bind uses.
        pinglunhuineirong = value.getPinglunhuineirong();
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1194, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_commication_comment, parent, false);
        return new HomeCommicationDetailDetailCommentHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1195, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final HomeCommicationDetailDetailCommentHolder homeCommicationDetailDetailCommentHolder = (HomeCommicationDetailDetailCommentHolder) holder;
        // Only row 0 shows tv_num. Because holders are recycled between rows, both branches set
        // its visibility explicitly; otherwise a reply row could keep the count left from an
        // earlier main-comment binding.
        if (position == 0) {
            homeCommicationDetailDetailCommentHolder.tv_num.setVisibility(View.VISIBLE);
            //坐标楼主信息,用主评论内容填充
            String pinglunrentouxiang = value.getPinglunrentouxiang();
            String pinglunrenname = value.getPinglunrenname();
            String commen = value.getCommen();
            String create_date = value.getCreate_date();
            String hfnums = value.getHfnums();
            // The avatar is requested from the main commenter's image URL. GlideApp shows
            // loading_img while fetching and error_img if the load fails.
            GlideApp.with(context).load(pinglunrentouxiang).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(homeCommicationDetailDetailCommentHolder.civ_head);
            homeCommicationDetailDetailCommentHolder.tv_name.setText(pinglunrenname);
            homeCommicationDetailDetailCommentHolder.tv_content.setText(commen);
            homeCommicationDetailDetailCommentHolder.tv_time.setText(DateUtil.getBeforeTime(create_date));
            // The reply count string is joined to a fixed suffix, so "3" is shown as "3条回复".
            homeCommicationDetailDetailCommentHolder.tv_num.setText(hfnums + "条回复");
        } else {
            homeCommicationDetailDetailCommentHolder.tv_num.setVisibility(View.GONE);
            //改变回复内容
            HomeCommentDetaiDetaiBean.ValueBean.PinglunhuineirongBean pinglunhuineirongBean = pinglunhuineirong.get(position - 1);
            String pinglunrentouxiang = pinglunhuineirongBean.getHuifurentouxiang();
            String pinglunrenname = pinglunhuineirongBean.getHuifurenname();
            String commen = pinglunhuineirongBean.getCommen();
            String create_date = pinglunhuineirongBean.getCreate_date();
            GlideApp.with(context).load(pinglunrentouxiang).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(homeCommicationDetailDetailCommentHolder.civ_head);
            homeCommicationDetailDetailCommentHolder.tv_name.setText(pinglunrenname);
            homeCommicationDetailDetailCommentHolder.tv_content.setText(commen);
            homeCommicationDetailDetailCommentHolder.tv_time.setText(DateUtil.getBeforeTime(create_date));
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1196, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The extra one is the main-comment row, so an empty reply list still yields a single row.
        return pinglunhuineirong.size() + 1;
    }

    public interface OnCommentClickListener {
        public void commentClick(int position);
    }

    /**
     * Caches the avatar, name, content, time and reply-count views of the shared comment row
     * layout.
     */
    class HomeCommicationDetailDetailCommentHolder extends RecyclerView.ViewHolder {

        CircleImageView civ_head;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        TextView tv_num;


        public HomeCommicationDetailDetailCommentHolder(View itemView) {
            super(itemView);
            civ_head = (CircleImageView) itemView.findViewById(R.id.civ_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        }
    }
}
