/*
 * Binds points-detail rows for a subclass of BaseLoadingRVAddapter. The context and list are
 * handed to the base constructor and read back through its context and list fields. Each list
 * element is cast to PersonalSignDetailBean.ValueBean on bind. A row shows the formatted creation
 * time, the type name, and the amount with a sign chosen by revenue_or_expenses.
 */
package com.quadavan.app.adapter.Personal;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.adapter.BaseLoadingRVAddapter;
import com.quadavan.app.bean.personal.PersonalSignDetailBean;
import com.quadavan.app.util.DateUtil;

import java.util.List;

/**
 * 我的积分-详情
 */

public class PersonalJiFenDetailAdapter extends BaseLoadingRVAddapter {



    /**
     * The list is raw, so nothing checks element types here. Any element that is not a ValueBean
     * fails with ClassCastException when its row binds.
     */
    public PersonalJiFenDetailAdapter(Context context, List list) {
        super(context, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jifen_detail, parent, false);
        PersonalJiFenDetailHolder personalJiFenDetailHolder = new PersonalJiFenDetailHolder(view);
        return personalJiFenDetailHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The adapter position is used directly as the index into the base class's list.
        PersonalSignDetailBean.ValueBean valueBean = (PersonalSignDetailBean.ValueBean) list.get(position);
        PersonalJiFenDetailHolder personalJiFenDetailHolder = (PersonalJiFenDetailHolder) holder;
        String create_date = valueBean.getCreate_date();
        // The creation date string is passed unchanged to DateUtil.long2Str for display.
        personalJiFenDetailHolder.tv_time.setText(DateUtil.long2Str(create_date));
        String type_name = valueBean.getType_name();
        personalJiFenDetailHolder.tv_type.setText(type_name);
        String revenue_or_expenses = valueBean.getRevenue_or_expenses();
        String number = valueBean.getNumber();
        // Only the exact string "1" gets "+"; any other value, including null, gets "-". For
        // example, "1" with number "5" shows "+5", and "2" with "5" shows "-5". A null number
        // appears as the text null after the sign.
        if ("1".equals(revenue_or_expenses)) {
            personalJiFenDetailHolder.tv_jifen.setText("+" + number);
        }else {
            personalJiFenDetailHolder.tv_jifen.setText("-" + number);
        }

    }


    /**
     * Caches the three text views found in item_jifen_detail.
     */
    class PersonalJiFenDetailHolder extends RecyclerView.ViewHolder {

        TextView tv_time, tv_type, tv_jifen;

        public PersonalJiFenDetailHolder(View itemView) {
            super(itemView);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_jifen = (TextView) itemView.findViewById(R.id.tv_jifen);
        }
    }
}
