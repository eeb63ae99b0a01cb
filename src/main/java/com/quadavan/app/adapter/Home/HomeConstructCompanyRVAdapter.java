/*
 * Shows a list of construction companies, one row per ValueBean, each with name, legal
 * representative and registered address. The list and context come from BaseLoadingRVAddapter. A
 * row click reports its adapter position to an optional OnHomeConstructCompanyItemClickListener.
 * The click handler is attached once per holder at creation and reads the position from the item
 * view's tag, which onBindViewHolder refreshes on every bind. Each method defers to PatchProxy
 * when it reports isSupported.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.adapter.BaseLoadingRVAddapter;
import com.quadavan.app.bean.home.HomeConstructCompanyBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class HomeConstructCompanyRVAdapter extends BaseLoadingRVAddapter<HomeConstructCompanyBean.ValueBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May stay null; clicks are then ignored.
     */
    OnHomeConstructCompanyItemClickListener onHomeConstructCompanyItemClickListener;

    public void setOnHomeConstructCompanyItemClickListener(OnHomeConstructCompanyItemClickListener onHomeConstructCompanyItemClickListener) {
        this.onHomeConstructCompanyItemClickListener = onHomeConstructCompanyItemClickListener;
    }

    public HomeConstructCompanyRVAdapter(Context context, List<HomeConstructCompanyBean.ValueBean> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,viewType}, this, changeQuickRedirect, false, 1233, new Class[]{ViewGroup.class,int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder)result.result;
        } else {


        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_construct_company, parent, false);
        HomeConstructCompanyHolder holder = new HomeConstructCompanyHolder(inflate);
        // Set once per holder, not per bind, so the handler reads the position from the view tag
        // instead of capturing it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // The click reaches the listener only when PatchProxy does not handle it and a
                // listener has been set.
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1235, new Class[]{View.class}, Void.TYPE).isSupported &&  onHomeConstructCompanyItemClickListener!=null) {
                    // The tag is the Integer stored at bind time; for example, a holder last bound
                    // at position 4 reports 4 even after being recycled from another position.
                    onHomeConstructCompanyItemClickListener.homeConstructCompanyItemClick(((Integer)v.getTag()).intValue());
                }
            }
        });
        return holder;

    }
    }

    /**
     * Caches the three TextViews so binding does not repeat findViewById.
     */
    class HomeConstructCompanyHolder extends RecyclerView.ViewHolder{

        TextView tv_name;
        TextView tv_fading;
        TextView tv_address;


        public HomeConstructCompanyHolder(View itemView) {
            super(itemView);
            tv_name= (TextView) itemView.findViewById(R.id.tv_name);
            tv_fading= (TextView) itemView.findViewById(R.id.tv_fading);
            tv_address= (TextView) itemView.findViewById(R.id.tv_address);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder,position}, this, changeQuickRedirect, false, 1234, new Class[]{RecyclerView.ViewHolder.class,int.class}, Void.TYPE).isSupported) {
            HomeConstructCompanyHolder holder1 = (HomeConstructCompanyHolder) holder;
            // Refreshing the tag on every bind keeps the click position current when RecyclerView
            // reuses holders.
            holder1.itemView.setTag(position);

            // list is inherited from BaseLoadingRVAddapter; position is assumed to be within its
            // bounds.
            HomeConstructCompanyBean.ValueBean dataBean = list.get(position);
            holder1.tv_name.setText(dataBean.getCompany_name());
            holder1.tv_address.setText(dataBean.getRegistered_address());
            // tv_fading holds the legal representative, not a separate field.
            holder1.tv_fading.setText(dataBean.getLegal_representative());
        }
    }

    /**
     * The position passed is the adapter position taken from the clicked row's tag.
     */
    public interface OnHomeConstructCompanyItemClickListener {
        void homeConstructCompanyItemClick(int position);
    }
}
