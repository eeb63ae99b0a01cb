/*
 * Binds a list of HomeCommicationListBean.ValueBean entries to rows inflated from
 * item_home_commication. Each row shows a title, the content text, a relative time from DateUtil,
 * a read count and the hfnum value. onBindViewHolder stores each row's position as the item view's
 * tag. The click listener, attached once in onCreateViewHolder, reads that tag back and reports
 * the tapped index to an optional OnBidingItemClickListener. Each overridden method first asks
 * Robust's PatchProxy whether changeQuickRedirect supports it and, if so, returns the patched
 * result instead of running its own body.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.home.HomeCommicationListBean;
import com.quadavan.app.util.DateUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class HomeCommicationRVAdapter extends RecyclerView.Adapter{

    /**
     * Robust redirect holder consulted by every PatchProxy check in this adapter, including the
     * one inside the click listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    OnBidingItemClickListener onBidingItemClickListener;
    /**
     * Backing list held by reference, not copied, so later caller changes appear after a notify
     * call; it may be null, which getItemCount treats as zero rows.
     */
    List<HomeCommicationListBean.ValueBean> value ;

    public HomeCommicationRVAdapter(Context context, List<HomeCommicationListBean.ValueBean> content) {
        this.context = context;
        this.value = content;
    }

    public void setOnBidingItemClickListener(OnBidingItemClickListener onBidingItemClickListener) {
        this.onBidingItemClickListener = onBidingItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When a patch claims this method, its holder is returned and no view is inflated or
        // listener attached here.
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1205, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)){
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1205, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_commication, parent, false);
            final HomeCommicationHolder holder = new HomeCommicationHolder(view);

            // The listener is attached once per holder, not per bind, so it cannot capture a
            // position; it reads the tag that onBindViewHolder refreshes whenever the holder is
            // reused.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1208, new Class[]{View.class}, Void.TYPE)){ PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 1208, new Class[]{View.class}, Void.TYPE);return;}


                    if (onBidingItemClickListener != null) {
                        // The tag is the boxed int stored by onBindViewHolder; a holder rebound
                        // from row 2 to row 7 reports 7.
                        Integer index = (Integer) v.getTag();
                        onBidingItemClickListener.bidingItemClick(index);
                    }
                }
            });

            return holder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1206, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)){ PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1206, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);return;}

        HomeCommicationListBean.ValueBean valueBean = value.get(position);
        HomeCommicationHolder commicationHolder = (HomeCommicationHolder) holder;
        // Kept current on every bind so the listener created in onCreateViewHolder reports this
        // row and not one the holder showed earlier.
        commicationHolder.itemView.setTag(position);

        String title = valueBean.getTitle();
        commicationHolder.tv_title.setText(title);

        String content = valueBean.getContent();
        commicationHolder.tv_desc.setText(content);

        String create_date = valueBean.getCreate_date();
        // The raw create_date string is turned into relative text by DateUtil.getBeforeTime before
        // display.
        String disVals = DateUtil.getBeforeTime(create_date);
        commicationHolder.tv_time.setText(disVals);

        String hits_show = valueBean.getHits_show();
        // A null or empty hits_show shows "0" rather than a blank count, while hfnum below has no
        // such fallback and is shown as it comes.
        if(TextUtils.isEmpty(hits_show)){
            commicationHolder.tv_read.setText("0");
        }else {
            commicationHolder.tv_read.setText(hits_show);
        }

        String hfnum = valueBean.getHfnum();
        commicationHolder.tv_comment.setText(hfnum);

    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1207, new Class[0], Integer.TYPE)){ return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1207, new Class[0], Integer.TYPE)).intValue();}

        // A null list yields zero rows, so the RecyclerView stays empty instead of failing.
        return value != null ? value.size() : 0;
    }

    /**
     * Looks up its five TextViews once per inflation so each bind only sets text.
     */
    class HomeCommicationHolder extends RecyclerView.ViewHolder {
        TextView tv_title,tv_desc,tv_read,tv_comment,tv_time;
        public HomeCommicationHolder(View itemView) {
            super(itemView);

            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_read = (TextView) itemView.findViewById(R.id.tv_read);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
        }
    }

    /**
     * Receives the tapped row's adapter position as read from the item view's tag.
     */
    public interface OnBidingItemClickListener {
        void bidingItemClick(int position);
    }

}
