/*
 * Renders HomeCompanySearchDataTypeBean content entries as single-choice rows from
 * item_company_search_rv, each with a type name and a selection icon. Selection is kept in two
 * places: the select flag on each bean, which onBindViewHolder reads to pick the select or
 * weixuanz drawable, and the iv field, which remembers the icon last switched on. A tap reads the
 * position from the item view's tag and reports it. It then marks only that bean as selected,
 * clears the flag on every other bean and calls notifyDataSetChanged, so each visible row is
 * redrawn from the flags. Each overridden method first defers to a Robust patch when PatchProxy
 * reports one.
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
import com.quadavan.app.bean.home.HomeCompanySearchDataTypeBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class HomeCompanySearchRVAdapter extends RecyclerView.Adapter{

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Icon view of the row most recently tapped; it stays null until the first tap made while a
     * listener is set.
     */
    private ImageView iv;

    Context context;

    List<HomeCompanySearchDataTypeBean.ValueBean.ContentBean> content;
    OnSearchItemClickListener onSearchItemClickListener;

    public HomeCompanySearchRVAdapter(Context context, List<HomeCompanySearchDataTypeBean.ValueBean.ContentBean> content) {
        this.context = context;
        this.content = content;
    }

    public void setOnSearchItemClickListener(OnSearchItemClickListener onSearchItemClickListener) {
        this.onSearchItemClickListener = onSearchItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1216, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)){
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1216, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_company_search_rv, parent, false);
            final HomeCompanySearchItemHolder holder = new HomeCompanySearchItemHolder(view);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1219, new Class[]{View.class}, Void.TYPE)){ PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 1219, new Class[]{View.class}, Void.TYPE);return;}


                    // With no listener set, taps change nothing: neither icons nor select flags
                    // are touched.
                    if(onSearchItemClickListener != null){
                        // single selection: clear the previously selected icon
                        if(iv != null){
                            iv.setImageResource(R.drawable.weixuanz);
                        }
                        Integer index = (Integer) v.getTag();

                        // Called before iv is reassigned below, so the listener receives the
                        // previously selected icon (null on the first tap) together with the new
                        // index.
                        onSearchItemClickListener.searchItemClick(iv,index);

                        // Remembered so the next tap can reset this icon to the unselected
                        // drawable.
                        iv = holder.iv_xuanze;

                        holder.iv_xuanze.setImageResource(R.drawable.select);

                        // Rewrites every flag so exactly one bean is selected; tapping row 2 of 4
                        // leaves the flags false, false, true, false.
                        for (int i = 0; i < content.size(); i++) {
                            HomeCompanySearchDataTypeBean.ValueBean.ContentBean contentBean = content.get(i);
                            if (i == index){
                                contentBean.setSelect(true);
                            }else {
                                contentBean.setSelect(false);
                            }

                        }
                        // A full refresh redraws every bound row from the flags, so the icons
                        // match the beans even where a holder has been recycled to show another
                        // row.
                        notifyDataSetChanged();
                    }
                }
            });

            return holder;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1217, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)){ PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1217, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);return;}

        HomeCompanySearchItemHolder itemHolder = (HomeCompanySearchItemHolder) holder;

        HomeCompanySearchDataTypeBean.ValueBean.ContentBean contentBean = content.get(position);
        // The icon always follows the bean's flag, so a reused holder never keeps a stale selected
        // drawable.
        if(contentBean.isSelect()){
            itemHolder.iv_xuanze.setImageResource(R.drawable.select);
        }else {
            itemHolder.iv_xuanze.setImageResource(R.drawable.weixuanz);
        }


        itemHolder.itemView.setTag(position);

        itemHolder.tv_name.setText(contentBean.getType_name());

    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1218, new Class[0], Integer.TYPE)){ return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1218, new Class[0], Integer.TYPE)).intValue();}

        // A null list counts as zero rows.
        return content != null ? content.size() : 0;
    }


    /**
     * Receives the icon recorded before this tap, possibly null, and the tapped position.
     */
    public interface OnSearchItemClickListener {
        void searchItemClick(ImageView iv, int index);
    }

    class HomeCompanySearchItemHolder extends RecyclerView.ViewHolder {

        ImageView iv_xuanze;
        TextView tv_name;

        public HomeCompanySearchItemHolder(View itemView) {
            super(itemView);

            iv_xuanze = (ImageView) itemView.findViewById(R.id.iv_xuanze);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);

        }
    }
}
