/*
 * Shows an employee's change records in a RecyclerView, one row per ChangeBean with a type label
 * and the recorded contents. onCreateViewHolder inflates the row and caches its two TextViews in
 * PersonalBusinessHolder. onBindViewHolder fills those views from the bean at the same position,
 * and getItemCount sizes the list. Each method asks PatchProxy first and returns the patched
 * result when one is supported.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.home.HomeEmplyoeeDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class HomeChangeRVAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * May be null, in which case getItemCount reports zero rows and onBindViewHolder is never
     * asked to read it.
     */
    List<HomeEmplyoeeDetailBean.ValueBean.ChangeBean> change;

    public HomeChangeRVAdapter(Context context, List<HomeEmplyoeeDetailBean.ValueBean.ChangeBean> change) {
        this.context = context;
        this.change = change;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1191, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_fragment_change, parent, false);
        return new PersonalBusinessHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1192, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast holds because the unpatched onCreateViewHolder builds only
        // PersonalBusinessHolder.
        PersonalBusinessHolder personalBusinessHolder = (PersonalBusinessHolder) holder;
        HomeEmplyoeeDetailBean.ValueBean.ChangeBean changeBean = change.get(position);
        String change_flag = changeBean.getChange_flag();
        String change_contents = changeBean.getChange_contents();
        // Concatenating with an empty string turns a null flag into the text "null" instead of
        // passing null to setText.
        personalBusinessHolder.tv_type.setText("" + change_flag);
        personalBusinessHolder.tv_record.setText(change_contents);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1193, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return change == null ? 0 : change.size();
    }

    /**
     * Looks up the two row TextViews once, when the row is inflated, so binding does not repeat
     * findViewById.
     */
    class PersonalBusinessHolder extends RecyclerView.ViewHolder {

        TextView tv_type;
        TextView tv_record;

        public PersonalBusinessHolder(View itemView) {
            super(itemView);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_record = (TextView) itemView.findViewById(R.id.tv_record);
        }
    }
}
