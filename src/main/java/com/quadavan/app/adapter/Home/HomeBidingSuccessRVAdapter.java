/*
 * Shows HomeBidingSucessInfoBean.ValueBean items as rows of tender title and formatted creation
 * date, and reports row taps to an OnBidingItemClickListener as a position. Each bind stores the
 * row's position as the item view's tag, and the click listener, attached once when the holder is
 * created, reads that tag back. A reused holder therefore reports the position of its latest bind.
 * The list is kept by reference, so changes made by the caller show after the caller notifies the
 * adapter.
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

public class HomeBidingSuccessRVAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<HomeBidingSucessInfoBean.ValueBean> value;
    OnBidingItemClickListener onBidingItemClickListener;

    /**
     * onClick calls this listener without a null check, so it has to be set before any row can be
     * tapped.
     */
    public void setOnBidingItemClickListener(OnBidingItemClickListener onBidingItemClickListener) {
        this.onBidingItemClickListener = onBidingItemClickListener;
    }

    public HomeBidingSuccessRVAdapter(Context context, List<HomeBidingSucessInfoBean.ValueBean> value) {
        this.context = context;
        this.value = value;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_biding_sucess, parent, false);
        HomeBidingSucessHolder homeBidingSucessHolder = new HomeBidingSucessHolder(view);
        homeBidingSucessHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the position written in onBindViewHolder.
                Integer position = (Integer) view.getTag();
                onBidingItemClickListener.bidingItemClick(position);
            }
        });
        return homeBidingSucessHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeBidingSucessInfoBean.ValueBean valueBean = value.get(position);
        String create_date = valueBean.getCreate_date();
        valueBean.getNotice_summary();
        HomeBidingSucessHolder sucessHolder = (HomeBidingSucessHolder) holder;
        sucessHolder.itemView.setTag(position);
        sucessHolder.tv_title.setText(valueBean.getTender_title());
        // The creation date is a string that DateUtil.long2Str turns into display text.
        sucessHolder.tv_time.setText(DateUtil.long2Str(create_date));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        if (value != null) {
            return value.size();
        }
        return 0;

    }

    class HomeBidingSucessHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_time;

        public HomeBidingSucessHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);

        }
    }

    public interface OnBidingItemClickListener {
        void bidingItemClick(int position);
    }
}
