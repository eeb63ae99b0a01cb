/*
 * Adapter with one row per PersoanlMingXiBean list entry, showing its subject, formatted creation
 * time and money amount. It keeps the list reference it is given, so the caller changes that list
 * and then notifies the adapter.
 */
package com.quadavan.app.adapter.Personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.personal.PersoanlMingXiBean;
import com.quadavan.app.util.DateUtil;

import java.util.List;

public class PersonalMingXiRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    List<PersoanlMingXiBean.ValueBean.ListBean> list;

    public PersonalMingXiRVAdapter(Context context, List<PersoanlMingXiBean.ValueBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_personal_mingxi, parent, false);
        return new PersonalMingXiHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersoanlMingXiBean.ValueBean.ListBean listBean = list.get(position);
        PersonalMingXiHolder personalMingXiHolder = (PersonalMingXiHolder) holder;
        personalMingXiHolder.tv_type.setText(listBean.getSubject());
        // The creation time is converted to text by DateUtil.long2Str, which decides the format.
        personalMingXiHolder.tv_time.setText(DateUtil.long2Str(listBean.getCreate_time()));
        // The amount gets a "¥ " prefix; for example, a money value of 12.50 is shown as "¥
        // 12.50".
        personalMingXiHolder.tv_current.setText("¥ " + listBean.getMoney());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a crash in getItemCount.
        int itemCount = 0;
        if (list != null) {
            itemCount = list.size();
        }
        return itemCount;
    }

    class PersonalMingXiHolder extends RecyclerView.ViewHolder {
        TextView tv_type;
        TextView tv_time;
        TextView tv_current;
        TextView tv_all;

        public PersonalMingXiHolder(View itemView) {
            super(itemView);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_current = (TextView) itemView.findViewById(R.id.tv_current);
            tv_all = (TextView) itemView.findViewById(R.id.tv_all);
        }
    }
}
