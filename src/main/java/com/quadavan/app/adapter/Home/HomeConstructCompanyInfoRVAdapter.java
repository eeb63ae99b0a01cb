/*
 * Lists plain strings as tappable rows inflated from
 * item_home_construct_company_info_detail_detail, each showing one string in tv_name.
 * onBindViewHolder tags the item view with its position. The click listener, created once per
 * holder, reads that tag and reports the index to an optional
 * OnHomeConstructCompanyInfoItemClickListener. Each overridden method first defers to a Robust
 * patch when PatchProxy reports one.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadavan.app.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class HomeConstructCompanyInfoRVAdapter extends RecyclerView.Adapter{
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Held by reference; null gives zero rows, and entries are shown exactly as stored.
     */
    List<String> contents;

    OnHomeConstructCompanyInfoItemClickListener infoItemClickListener;

    public HomeConstructCompanyInfoRVAdapter(Context context, List<String> contents) {
        this.context = context;
        this.contents = contents;
    }

    /**
     * Can be set or replaced at any time, because click handlers read this field when tapped
     * rather than when they are created.
     */
    public void setInfoItemClickListener(OnHomeConstructCompanyInfoItemClickListener infoItemClickListener) {
        this.infoItemClickListener = infoItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1224, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)){
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1224, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_construct_company_info_detail_detail, parent, false);
            final HomeConstructCompanyInfoHolder holder = new HomeConstructCompanyInfoHolder(view);
            // Attached once per holder, so the position must come from the tag at click time
            // rather than from a captured variable.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1227, new Class[]{View.class}, Void.TYPE)){ PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 1227, new Class[]{View.class}, Void.TYPE);return;}


                    // Taps made before a listener is set are ignored.
                    if (infoItemClickListener != null) {
                        Integer index = (Integer) v.getTag();
                        infoItemClickListener.homeConstructCompanyInfoItemClick(index);
                    }

                }
            });
            return holder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1225, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)){ PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1225, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);return;}

        HomeConstructCompanyInfoHolder infoHolder = (HomeConstructCompanyInfoHolder) holder;

        // Refreshed on each bind so a reused holder reports the index it now shows.
        infoHolder.itemView.setTag(position);

        infoHolder.tv_name.setText(contents.get(position));
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1226, new Class[0], Integer.TYPE)){ return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1226, new Class[0], Integer.TYPE)).intValue();}

        // A null list counts as zero rows rather than failing.
        return contents != null ? contents.size() : 0;
    }


    class HomeConstructCompanyInfoHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public HomeConstructCompanyInfoHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);


        }
    }

    /**
     * Receives the position of the tapped string within contents.
     */
    public interface OnHomeConstructCompanyInfoItemClickListener {
        void homeConstructCompanyInfoItemClick(int index);

    }
}
