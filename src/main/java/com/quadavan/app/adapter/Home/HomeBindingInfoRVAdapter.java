/*
 * Shows HomeBidingSucessInfoBean.ValueBean items as rows of tender title and formatted update
 * date, and reports row taps to an OnBindingInfoItemClickListener as a position. onBindViewHolder
 * stores each row's position as the item view's tag. The click listener, made once per holder in
 * onCreateViewHolder, reads it back, so a recycled row reports its latest position. Taps are
 * ignored while no listener is set. The list is held by reference and may be null, which gives an
 * empty list.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.home.HomeBidingSucessInfoBean;
import com.quadavan.app.util.DateUtil;

import java.util.List;

public class HomeBindingInfoRVAdapter extends RecyclerView.Adapter {
    private Context context;
    OnBindingInfoItemClickListener onBindingInfoItemClickListener;

    public void setOnBindingInfoItemClickListener(OnBindingInfoItemClickListener onBindingInfoItemClickListener) {
        this.onBindingInfoItemClickListener = onBindingInfoItemClickListener;
    }

    /**
     * Held by reference; the caller must notify the adapter after changing it.
     */
    List<HomeBidingSucessInfoBean.ValueBean> value;

    public HomeBindingInfoRVAdapter(Context context, List<HomeBidingSucessInfoBean.ValueBean> value) {
        this.context = context;
        this.value = value;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_binding_info, parent, false);
        HomeBindingInfoRVAdapter.HomeBindingInfoHolder infoHolder = new HomeBindingInfoRVAdapter.HomeBindingInfoHolder(view);
        infoHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap is dropped, so rows can be shown before one is set.
                if (onBindingInfoItemClickListener != null) {
                    Integer position = (Integer) view.getTag();
                    onBindingInfoItemClickListener.bindInfoItemClick(position);
                }
            }
        });
        return infoHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeBidingSucessInfoBean.ValueBean valueBean = value.get(position);
        HomeBindingInfoHolder infoHolder = (HomeBindingInfoHolder) holder;
        // Stored here for the click listener above to read back on a tap.
        infoHolder.itemView.setTag(position);
        infoHolder.tv_title.setText(valueBean.getTender_title());
        // Uses the update date, not the creation date. The empty-string concatenation makes the
        // text a String, and a null result would show as "null".
        infoHolder.tv_time.setText("" + DateUtil.long2Str(valueBean.getUpdate_date()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return value == null ? 0 : value.size();
    }

    class HomeBindingInfoHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_time;

        public HomeBindingInfoHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
        }

    }

    public interface OnBindingInfoItemClickListener {
        void bindInfoItemClick(int position);
    }

}
