/*
 * Shows HomeCompanySearchDataBean content entries as rows inflated from item_company_search_rv02,
 * each displaying only its type name. onBindViewHolder stores the row position as the item view's
 * tag. The click listener set up in onCreateViewHolder reads that tag and forwards it, with the iv
 * field, to an optional OnSearchItemClickListener. Unlike HomeCompanySearchRVAdapter, no selection
 * state is kept or redrawn here. Each overridden method first defers to a Robust patch when
 * PatchProxy reports one.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.home.HomeCompanySearchDataBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class HomeCompanySearchDataRVAdapter extends RecyclerView.Adapter{
    public static ChangeQuickRedirect changeQuickRedirect;

    Context context;

    /**
     * Held by reference, not copied; a null list gives zero rows.
     */
    List<HomeCompanySearchDataBean.ValueBean.ContentBean> content;
    OnSearchItemClickListener onSearchItemClickListener;
    /**
     * Handed as it stands to searchItemClick along with each tapped index.
     */
    private ImageView iv;

    public HomeCompanySearchDataRVAdapter(Context context, List<HomeCompanySearchDataBean.ValueBean.ContentBean> content) {
        this.context = context;
        this.content = content;
    }

    public void setOnSearchItemClickListener(OnSearchItemClickListener onSearchItemClickListener) {
        this.onSearchItemClickListener = onSearchItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1212, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)){
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1212, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_company_search_rv02, parent, false);
            final HomeCompanySearchItemHolder holder = new HomeCompanySearchItemHolder(view);

            // One listener per created holder; the row is identified at click time through the
            // tag, because the holder can be rebound to other positions.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1215, new Class[]{View.class}, Void.TYPE)){ PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 1215, new Class[]{View.class}, Void.TYPE);return;}


                    if(onSearchItemClickListener != null){
                        Integer index = (Integer) v.getTag();

                        // The index is the position most recently bound into this holder.
                        onSearchItemClickListener.searchItemClick(iv,index);
                    }
                }
            });

            return holder;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1213, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)){ PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1213, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);return;}

        HomeCompanySearchItemHolder itemHolder = (HomeCompanySearchItemHolder) holder;

        HomeCompanySearchDataBean.ValueBean.ContentBean contentBean = content.get(position);

        // Must be set on every bind so a recycled holder reports its new position when tapped.
        itemHolder.itemView.setTag(position);

        itemHolder.tv_name.setText(contentBean.getType_name());

    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1214, new Class[0], Integer.TYPE)){ return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1214, new Class[0], Integer.TYPE)).intValue();}

        // A null list counts as zero rows rather than failing.
        return content != null ? content.size() : 0;
    }


    /**
     * Callback that receives the iv field and the tapped position.
     */
    public interface OnSearchItemClickListener {
        void searchItemClick(ImageView iv, int index);
    }

    class HomeCompanySearchItemHolder extends RecyclerView.ViewHolder {

        TextView tv_name;

        public HomeCompanySearchItemHolder(View itemView) {
            super(itemView);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);

        }
    }
}
