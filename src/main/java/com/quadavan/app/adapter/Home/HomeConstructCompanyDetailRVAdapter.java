/*
 * Adapter that always has exactly one row, inflated from item_home_construct_company_detail;
 * nothing is bound, so the row shows only what the layout itself contains.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadavan.app.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomeConstructCompanyDetailRVAdapter extends RecyclerView.Adapter{
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    public HomeConstructCompanyDetailRVAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view creation checks for a Robust patch; onBindViewHolder and getItemCount below
        // always run their own bodies.
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1220, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)){
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1220, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_construct_company_detail, parent, false);
            final HomeConstructCompanyDetailHolder holder = new HomeConstructCompanyDetailHolder(view);

            return holder;
        }

    }

    /**
     * Left empty because the single row has no data to fill in.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A fixed count of one, independent of any data.
        return 1;
    }

    /**
     * Caches no child views, since the bind step reads none.
     */
    class HomeConstructCompanyDetailHolder extends RecyclerView.ViewHolder {

        public HomeConstructCompanyDetailHolder(View itemView) {
            super(itemView);

        }
    }
}
