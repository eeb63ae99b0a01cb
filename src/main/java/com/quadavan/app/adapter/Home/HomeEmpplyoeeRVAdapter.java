/*
 * Binds each item to a row showing its name, certificate number and category id, and reports row
 * clicks by position. onBindViewHolder stores the bound position as the row's tag. The single
 * click listener attached in onCreateViewHolder reads the tag back and forwards it to the optional
 * registered listener. A null list gives zero rows.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.home.HomeEmplyoeeBean;

import java.util.List;

public class HomeEmpplyoeeRVAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Backing list, indexed by adapter position; may be null, in which case getItemCount returns
     * zero.
     */
    List<HomeEmplyoeeBean.ValueBean> value;
    /**
     * Optional; while it is null, row clicks are ignored.
     */
    OnHomeEmplyoeeItemClickListener onHomeEmplyoeeItemClickListener;

    public void setOnHomeEmplyoeeItemClickListener(OnHomeEmplyoeeItemClickListener onHomeEmplyoeeItemClickListener) {
        this.onHomeEmplyoeeItemClickListener = onHomeEmplyoeeItemClickListener;
    }

    public HomeEmpplyoeeRVAdapter(Context context, List<HomeEmplyoeeBean.ValueBean> value) {
        this.context = context;
        this.value = value;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_emplyoee, parent, false);
        HomeEmplyoeeHolder holder = new HomeEmplyoeeHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onHomeEmplyoeeItemClickListener != null) {
                    // The Integer tag was stored by onBindViewHolder, so it reflects the position
                    // of the row's latest bind.
                    int pos = (Integer) view.getTag();
                    onHomeEmplyoeeItemClickListener.onHomeEmplyoeeItemClick(pos);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeEmplyoeeHolder emplyoeeHolder = (HomeEmplyoeeHolder) holder;
        // Keeps the click listener's tag in step with the position this recycled holder now shows.
        emplyoeeHolder.itemView.setTag(position);

        HomeEmplyoeeBean.ValueBean valueBean = value.get(position);
        String name = valueBean.getName();
        emplyoeeHolder.tv_name.setText(name);
        emplyoeeHolder.tv_number.setText(valueBean.getCertificate_number());
        // The category id is shown as the raw string from the item, with no lookup to a label.
        emplyoeeHolder.tv_regist_type.setText(valueBean.getCategory_id());
    }

    @Override
    public int getItemCount() {
        // Null is treated as an empty list.
        if (value != null) {
            return value.size();
        } else {
            return 0;
        }
    }

    class HomeEmplyoeeHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_number;
        TextView tv_regist_type;

        public HomeEmplyoeeHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_regist_type = (TextView) itemView.findViewById(R.id.tv_regist_type);
        }
    }

    public interface OnHomeEmplyoeeItemClickListener {
        void onHomeEmplyoeeItemClick(int pos);
    }
}
