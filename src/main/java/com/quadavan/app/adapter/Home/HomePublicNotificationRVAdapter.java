/*
 * Lists announcement rows, each showing a title and a formatted creation date, and reports a tap
 * on a row to an optional OnHomePublicNotificationClickListener as that row's position. The click
 * listener is attached once per holder in onCreateViewHolder. onBindViewHolder stores the current
 * adapter position in the row view's tag each time it binds, and the click handler reads that tag
 * back, so a recycled view reports the position of its latest bind. The list is kept as passed in,
 * and a null list counts as zero rows. Each overridden method, and the click handler, first offers
 * its call to PatchProxy.proxy and returns early when the result is supported.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.home.HomeInnerSearchBean;
import com.quadavan.app.util.DateUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class HomePublicNotificationRVAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    List<HomeInnerSearchBean.ValueBean>list;

    public HomePublicNotificationRVAdapter(Context context, List<HomeInnerSearchBean.ValueBean> list) {
        this.context = context;
        this.list = list;
    }
    /**
     * Null until the setter runs; the click handler checks for null, so taps before then do
     * nothing.
     */
    OnHomePublicNotificationClickListener onHomePublicNotificationClickListener;
    public void setOnHomePublicNotificationClickListener(OnHomePublicNotificationClickListener onHomePublicNotificationClickListener){
        this.onHomePublicNotificationClickListener=onHomePublicNotificationClickListener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 1313, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        View view= LayoutInflater.from(context).inflate(R.layout.item_home_public_notification,parent,false);
        final HomePublicNotificationHolder homePublicNotificationHolder=new HomePublicNotificationHolder(view);
        // Attached at creation rather than on every bind, so each recycled view keeps a single
        // listener; the position comes from the view's tag because the holder is reused for other
        // positions.
        homePublicNotificationHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside the anonymous class, this is the listener object, while
                // changeQuickRedirect resolves to the adapter's static field.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1316, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if(onHomePublicNotificationClickListener!=null){
                    // The tag is the Integer set in onBindViewHolder; unboxing it depends on a
                    // bind having happened before the click, which RecyclerView does before it
                    // shows a row.
                    onHomePublicNotificationClickListener.onHomePublicNotification((Integer) v.getTag());
                }
            }
        });
        return homePublicNotificationHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 1314, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HomeInnerSearchBean.ValueBean valueBean=list.get(position);
        HomePublicNotificationHolder homePublicNotificationHolder= (HomePublicNotificationHolder) holder;
        // Refreshed on every bind so the click handler reports the current position; a view first
        // bound at 0 and later rebound at 7 reports 7.
        homePublicNotificationHolder.itemView.setTag(position);
        homePublicNotificationHolder.tv_title.setText(valueBean.getAnnouncement_title());
        String add_date=valueBean.getCreate_date();
        // create_date arrives as a String and is handed to DateUtil.long2Str, which produces the
        // text shown.
        homePublicNotificationHolder.tv_time.setText(DateUtil.long2Str(add_date));
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1315, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    class HomePublicNotificationHolder extends RecyclerView.ViewHolder{
        TextView tv_title;
        TextView tv_time;

        public HomePublicNotificationHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
    public interface OnHomePublicNotificationClickListener{
        void onHomePublicNotification(int pos);
    }
}
