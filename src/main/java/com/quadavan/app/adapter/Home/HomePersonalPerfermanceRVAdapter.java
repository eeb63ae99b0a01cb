/*
 * Shows a list of GongchengxiangmuBean entries in a RecyclerView as one item_fragment_perfermance
 * row per entry, with a 1-based serial number and five text fields copied from the bean. The list
 * given to the constructor is stored as the same reference. getItemCount reads its size and treats
 * null as empty, and onBindViewHolder indexes it by adapter position, so changes to that list
 * appear only after the adapter is notified. Each overridden method first passes its arguments to
 * PatchProxy.proxy with the static changeQuickRedirect. When the returned result reports
 * isSupported, the method returns that result instead of running its own body.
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

public class HomePersonalPerfermanceRVAdapter extends RecyclerView.Adapter {
    /**
     * Static field handed to every PatchProxy.proxy call below; the method's own body runs only
     * when the returned result reports isSupported as false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Rows to display, kept as the reference passed in; a null list gives zero rows in
     * getItemCount, so onBindViewHolder is never asked to read it.
     */
    List<HomeEmplyoeeDetailBean.ValueBean.GongchengxiangmuBean>zhixingzhuce;

    public HomePersonalPerfermanceRVAdapter(Context context, List<HomeEmplyoeeDetailBean.ValueBean.GongchengxiangmuBean> zhixingzhuce) {
        this.context = context;
        this.zhixingzhuce = zhixingzhuce;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 1307, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        // Inflated with attachToRoot false because RecyclerView adds the row itself; the parent is
        // still passed so the row's layout params are resolved against it.
        View view= LayoutInflater.from(context).inflate(R.layout.item_fragment_perfermance,parent,false);
        PersonalBusinessHolder personalBusinessHolder=new PersonalBusinessHolder(view);
        return personalBusinessHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 1308, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HomeEmplyoeeDetailBean.ValueBean.GongchengxiangmuBean zhixingzhuceBean = zhixingzhuce.get(position);
        PersonalBusinessHolder personalBusinessHolder= (PersonalBusinessHolder) holder;
        // The int is turned into text first because TextView.setText(int) would treat it as a
        // string resource id; position 0 shows 1, position 4 shows 5.
        personalBusinessHolder.tv_id.setText(""+(position+1));
        personalBusinessHolder.tv_num.setText(zhixingzhuceBean.getProject_number());
        personalBusinessHolder.tv_name.setText(zhixingzhuceBean.getProject_name());
        personalBusinessHolder.tv_address.setText(zhixingzhuceBean.getProject_address());
        // Concatenating with an empty string converts the value to text, so a null type name shows
        // as the word null rather than being passed as null.
        personalBusinessHolder.tv_cat.setText(zhixingzhuceBean.getType_name()+"");
        personalBusinessHolder.tv_company.setText(zhixingzhuceBean.getDevelopment_organization());
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1309, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (zhixingzhuce != null) {
            return zhixingzhuce.size();
        }
        return 0;
    }
    class PersonalBusinessHolder extends RecyclerView.ViewHolder{
        TextView tv_id;
        TextView tv_num;
        TextView tv_name;
        TextView tv_address;
        TextView tv_cat;
        TextView tv_company;
        /**
         * Looks up the six text views once per holder, so binding a recycled row does not search
         * the view tree again.
         */
        public PersonalBusinessHolder(View itemView) {
            super(itemView);
            tv_id = itemView.findViewById(R.id.tv_id);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_cat = itemView.findViewById(R.id.tv_cat);
            tv_company = itemView.findViewById(R.id.tv_company);
        }
    }

}
