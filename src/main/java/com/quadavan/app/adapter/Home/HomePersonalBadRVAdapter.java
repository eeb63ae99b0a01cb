/*
 * Shows the blacklist records of an employee detail bean as a flat list, with one inflated
 * item_fragment_bad row per entry. Each row shows the record number, subject, details, department
 * number and formatted expiration date. A null list yields zero rows.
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
import com.quadavan.app.util.DateUtil;

import java.util.List;

public class HomePersonalBadRVAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept by reference; edits by the caller show only after the adapter is notified.
     */
    List<HomeEmplyoeeDetailBean.ValueBean.FindblacklistBean> findblacklist ;
    public HomePersonalBadRVAdapter(Context context,  List<HomeEmplyoeeDetailBean.ValueBean.FindblacklistBean> findblacklist) {
        this.context = context;
        this.findblacklist=findblacklist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_bad, parent, false);
        PersonalBusinessHolder infoHolder = new PersonalBusinessHolder(view);
        return infoHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonalBusinessHolder businessHolder=(PersonalBusinessHolder)holder;
       // Positions map one to one onto list indexes.
       HomeEmplyoeeDetailBean.ValueBean.FindblacklistBean findblacklistBean = findblacklist.get(position);
         businessHolder.tv_num.setText(findblacklistBean.getRecord_number());
         businessHolder.tv_zhuti.setText(findblacklistBean.getRecord_body());
         businessHolder.tv_content.setText(findblacklistBean.getRecord_details());
         businessHolder.tv_department.setText(findblacklistBean.getDepartment_number());
         // Concatenating with "" turns the formatted date into a String whatever long2Str returns;
         // a null result would appear as the text "null".
         businessHolder.tv_time.setText(""+DateUtil.long2Str(findblacklistBean.getExpiration_date()));

    }
    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to read from it.
        if(findblacklist!=null) {
            return findblacklist.size();
        }
        return 0;
    }
    class PersonalBusinessHolder extends RecyclerView.ViewHolder {
        TextView tv_num;
        TextView tv_zhuti;
        TextView tv_content;
        TextView tv_department;
        TextView tv_time;
        public PersonalBusinessHolder(View itemView) {
            super(itemView);
            tv_num=itemView.findViewById(R.id.tv_num);
            tv_zhuti=itemView.findViewById(R.id.tv_zhuti);
            tv_content=itemView.findViewById(R.id.tv_content);
            tv_department=itemView.findViewById(R.id.tv_department);
            tv_time=itemView.findViewById(R.id.tv_time);
        }
    }
}
