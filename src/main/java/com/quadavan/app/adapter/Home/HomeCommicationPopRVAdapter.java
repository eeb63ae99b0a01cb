/*
 * Fills a popup list with category names, one row per ContentBean showing its type name, and
 * reports which row was tapped. onCreateViewHolder inflates each row and attaches a single click
 * listener. onBindViewHolder writes the name and stores the row's position as the view tag, and
 * the listener reads that tag to call OnPopItemClickListener. PatchProxy can replace each
 * overridden method's result when a patch is supported.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.home.HomeCommicationHeadBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class HomeCommicationPopRVAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context context;
    /**
     * Null is allowed and gives an empty list, since getItemCount returns zero for it.
     */
    List<HomeCommicationHeadBean.ValueBean.ContentBean> content;
    /**
     * Null until setOnPopItemClickListener is called, and taps are ignored while it is null.
     */
    OnPopItemClickListener onPopItemClickListener;

    public void setOnPopItemClickListener(OnPopItemClickListener onPopItemClickListener) {
        this.onPopItemClickListener = onPopItemClickListener;
    }

    public HomeCommicationPopRVAdapter(Context context, List<HomeCommicationHeadBean.ValueBean.ContentBean> content) {
        this.context = context;
        this.content = content;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1201, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_commication_pop, parent, false);
        MyHolder myHolder = new MyHolder(inflate);
        // Attached once per holder, so a click learns its row from the tag set at bind time. A
        // recycled holder reports whichever position it was last bound to.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1204, new Class[]{View.class}, Void.TYPE).isSupported && HomeCommicationPopRVAdapter.this.onPopItemClickListener != null) {
                    // The reported value is the index into content, so the receiver can look up
                    // the chosen ContentBean directly.
                    HomeCommicationPopRVAdapter.this.onPopItemClickListener.onPopItemClick(((Integer) v.getTag()).intValue());
                }
            }
        });
        return myHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1202, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HomeCommicationHeadBean.ValueBean.ContentBean contentBean = content.get(position);
        MyHolder myHolder = (MyHolder) holder;
        myHolder.tv_cat.setText(contentBean.getType_name());
        // Set again on every bind, which keeps the tag current when RecyclerView reuses this
        // holder for another position.
        myHolder.itemView.setTag(Integer.valueOf(position));
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1203, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return content == null ? 0 : content.size();
    }

    public interface OnPopItemClickListener {
        public void onPopItemClick(int position);
    }

    /**
     * Holds the row views, looked up once at inflation.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_cat;
        TextView tv_cat;

        public MyHolder(View itemView) {
            super(itemView);
            ll_cat = (LinearLayout) itemView.findViewById(R.id.ll_cat);
            tv_cat = (TextView) itemView.findViewById(R.id.tv_cat);
        }
    }
}
