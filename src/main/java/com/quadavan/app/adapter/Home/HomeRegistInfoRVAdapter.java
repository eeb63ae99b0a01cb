/*
 * Shows a list of zhixingzhuce entries, one row of item_fragment_regist_info per entry. The
 * constructor keeps the caller's list, getItemCount reports its size, and onBindViewHolder copies
 * the entry's type, major, certificate number, seal number and validity date into the row's five
 * text views. The view holder finds those views once, so each bind only sets text.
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

/**
 * 注册人员详情 - 执业注册信息：每行一条注册记录
 */
public class HomeRegistInfoRVAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept by reference, so later changes to it show only after the caller notifies the adapter;
     * getItemCount treats null as empty.
     */
    private List<HomeEmplyoeeDetailBean.ValueBean.ZhixingzhuceBean> zhixingzhuce;

    public HomeRegistInfoRVAdapter(Context context, List<HomeEmplyoeeDetailBean.ValueBean.ZhixingzhuceBean> zhixingzhuce) {
        this.context = context;
        this.zhixingzhuce = zhixingzhuce;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_regist_info, parent, false);
        return new RegistInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView only binds positions from 0 to getItemCount() minus 1, so with a null list
        // this line is never reached.
        HomeEmplyoeeDetailBean.ValueBean.ZhixingzhuceBean bean = zhixingzhuce.get(position);
        RegistInfoHolder infoHolder = (RegistInfoHolder) holder;
        infoHolder.tv_type.setText(bean.getRegister_type());
        infoHolder.tv_major.setText(bean.getRegister_major());
        infoHolder.tv_number.setText(bean.getCertificate_number());
        infoHolder.tv_seal.setText(bean.getSeal_number());
        //有效期为毫秒值
        infoHolder.tv_time.setText(DateUtil.long2Str(bean.getValid_date()));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException, so the adapter can be
        // attached before data arrives.
        return zhixingzhuce == null ? 0 : zhixingzhuce.size();
    }

    /**
     * Holds the five text views of one row, looked up once at inflation so rebinding during
     * scrolling doesn't search the view tree again.
     */
    class RegistInfoHolder extends RecyclerView.ViewHolder {
        TextView tv_type;
        TextView tv_major;
        TextView tv_number;
        TextView tv_seal;
        TextView tv_time;

        public RegistInfoHolder(View itemView) {
            super(itemView);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_major = itemView.findViewById(R.id.tv_major);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_seal = itemView.findViewById(R.id.tv_seal);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
