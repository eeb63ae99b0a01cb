/*
 * Builds a post detail screen in one RecyclerView with three row types: a header with the post's
 * title, time and content, a fixed section row, and one row per comment. getItemViewType maps
 * position 0 to the header, position 1 to the section row and every later position to comments.
 * onCreateViewHolder and onBindViewHolder switch on that type to inflate and fill the matching
 * holder. Each comment row carries its comment index as a view tag, and the click listener set at
 * creation passes that index to OnCommentClickListener. PatchProxy can replace each overridden
 * method's result when a patch is supported.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.home.HomeCommicationDetailBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.view.CircleImageView;
import com.quadavan.app.view.GlideApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

//多类型RecyclerView
public class HomeCommicationDetailRVAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once from value in the constructor. When it is null, the list shows only the header
     * row.
     */
    List<HomeCommicationDetailBean.ValueBean.CommentsBean> comments;
    HomeCommicationDetailBean.ValueBean value;
    /**
     * Null until setOnCommentClickListener is called, and clicks on comment rows are ignored while
     * it is null.
     */
    OnCommentClickListener onCommentClickListener;
    private Context context;

    public HomeCommicationDetailRVAdapter(Context context, HomeCommicationDetailBean.ValueBean value) {
        this.context = context;
        this.value = value;
        // value must be non-null. Only the comments list may be null, and getItemCount handles
        // that case.
        comments = value.getComments();
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1197, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        // Stays null for any view type other than 0, 1 or 2, and getItemViewType never produces
        // another type.
        RecyclerView.ViewHolder holder = null;
        View inflate;

        switch (viewType) {
            case 0:
                inflate = LayoutInflater.from(context).inflate(R.layout.item_home_commication_head, parent, false);
                holder = new HomeCommicationHeadHolder(inflate);
                break;
            case 1:
                inflate = LayoutInflater.from(context).inflate(R.layout.item_home_commication_newcomment, parent, false);
                holder = new HomeCommicationNewCommentHolder(inflate);
                break;
            case 2:
                inflate = LayoutInflater.from(context).inflate(R.layout.item_home_commication_comment, parent, false);
                holder = new HomeCommicationCommentHolder(inflate);
                // The listener is attached once per created holder, not per bind, so it reads the
                // comment index from the view's tag at click time instead of capturing a position.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1200, new Class[]{View.class}, Void.TYPE).isSupported && HomeCommicationDetailRVAdapter.this.onCommentClickListener != null) {
                            // The tag is the index into comments set by onBindViewHolder, not the
                            // adapter position.
                            HomeCommicationDetailRVAdapter.this.onCommentClickListener.commentClick(((Integer) v.getTag()).intValue());
                        }
                    }
                });
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1198, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (getItemViewType(position)) {
            case 0:
                HomeCommicationHeadHolder homeCommicationHeadHolder = (HomeCommicationHeadHolder) holder;
                // The header formats its time with DateUtil.long2Str, while comment rows use
                // DateUtil.getBeforeTime, so the two show time differently.
                homeCommicationHeadHolder.tv_time.setText(DateUtil.long2Str(value.getCreate_date()));
                homeCommicationHeadHolder.tv_desc.setText(value.getContent());
                homeCommicationHeadHolder.tv_title.setText(value.getTitle());
                return;
            case 1:
                // The section row has no data to bind, and its holder keeps no views, so its
                // content comes from its layout alone.
                return;
            case 2:
                // Comment rows start at position 2, so position minus two is the comment index:
                // with three comments, positions 2 to 4 map to indices 0 to 2.
                HomeCommicationDetailBean.ValueBean.CommentsBean commentsBean = comments.get(position - 2);
                HomeCommicationCommentHolder homeCommicationCommentHolder = (HomeCommicationCommentHolder) holder;
                String pinglunrentouxiang = commentsBean.getPinglunrentouxiang();
                String pinglunrenname = commentsBean.getPinglunrenname();
                String content = commentsBean.getCommen();
                String create_date = commentsBean.getCreate_date();
                String hfnum = commentsBean.getHfnum();
                GlideApp.with(context).load(pinglunrentouxiang).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(homeCommicationCommentHolder.civ_head);
                homeCommicationCommentHolder.tv_name.setText(pinglunrenname);
                homeCommicationCommentHolder.tv_content.setText(content);
                homeCommicationCommentHolder.tv_time.setText(DateUtil.getBeforeTime(create_date));
                homeCommicationCommentHolder.tv_num.setText(hfnum + "条回复");
                // Stores the comment index, not the adapter position, so the click handler can
                // pass it straight to commentClick.
                homeCommicationCommentHolder.itemView.setTag(Integer.valueOf(position - 2));
                return;
            default:
                return;
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1199, new Class[0], Integer.TYPE);
        // When comments is null, only the header row is counted. Otherwise two fixed rows are
        // added, so three comments give five rows.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : comments == null ? 1 : comments.size() + 2;
    }

    /**
     * Position 0 is type 0 (header), position 1 is type 1 (section row) and every later position
     * is type 2 (comment). These values must match the cases in onCreateViewHolder and
     * onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return position == 1 ? 1 : 2;
    }

    public interface OnCommentClickListener {
        public void commentClick(int position);
    }

    class HomeCommicationHeadHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_desc;

        public HomeCommicationHeadHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        }
    }

    class HomeCommicationAdjustHolder extends RecyclerView.ViewHolder {
        TextView tv_adjust;

        public HomeCommicationAdjustHolder(View itemView) {
            super(itemView);
            tv_adjust = (TextView) itemView.findViewById(R.id.tv_adjust);
        }
    }

    class HomeCommicationNewCommentHolder extends RecyclerView.ViewHolder {
        public HomeCommicationNewCommentHolder(View itemView) {
            super(itemView);
        }
    }

    class HomeCommicationCommentHolder extends RecyclerView.ViewHolder {

        CircleImageView civ_head;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        TextView tv_num;


        public HomeCommicationCommentHolder(View itemView) {
            super(itemView);
            civ_head = (CircleImageView) itemView.findViewById(R.id.civ_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        }
    }
}
