/*
 * Adapter on BaseLoadingRVAddapter, which supplies the context and list fields used here. Each row
 * shows the picture, name, quantity and integral of one PersonalRecordDetailBean.ValueBean. Only
 * row creation and binding are defined here, and getItemCount is not overridden, so the item count
 * comes from the base class.
 */
package com.quadavan.app.adapter.Personal;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.adapter.BaseLoadingRVAddapter;
import com.quadavan.app.bean.personal.PersonalRecordDetailBean;
import com.quadavan.app.view.GlideApp;

import java.util.List;

public class PersonalRecordListAdapter extends BaseLoadingRVAddapter<PersonalRecordDetailBean.ValueBean> {
    public PersonalRecordListAdapter(Context context, List list) {
        super(context, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The viewType is ignored: every row uses the item_record_list layout and the same holder
        // class.
        View view = LayoutInflater.from(context).inflate(R.layout.item_record_list, parent, false);
        holder = new PersonalDetailRecordHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PersonalDetailRecordHolder recordHolder = (PersonalDetailRecordHolder) holder;
        // The position is used directly as an index into list, so each bound position must be a
        // valid index there.
        PersonalRecordDetailBean.ValueBean detailBean = list.get(position);
        String picture = detailBean.getPicture();
        // Glide shows loading_img while loading and error_img if the picture fails to load.
        GlideApp.with(context).load(picture).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(recordHolder.iv_img);
        String name = detailBean.getName();
        recordHolder.tv_name.setText(name);
        String number = detailBean.getNumber();
        // The quantity gets a fixed label; for example, a number of 3 is shown as "数量: x3".
        recordHolder.tv_num.setText("数量: x" + number);
        String intergral = detailBean.getIntegral();
        // The integral is shown as the raw string returned by the bean.
        recordHolder.tv_jifen.setText(intergral);
    }

    class PersonalDetailRecordHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_name;
        TextView tv_num;
        TextView tv_jifen;

        public PersonalDetailRecordHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_jifen = (TextView) itemView.findViewById(R.id.tv_jifen);
        }
    }
}
