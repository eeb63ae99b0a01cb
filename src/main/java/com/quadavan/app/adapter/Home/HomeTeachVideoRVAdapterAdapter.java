/*
 * Shows recommended courses as item_home_teach_data_video cards with a cover, title, synopsis,
 * price and play count, and reports taps by position. As in the search list, one click listener is
 * attached per created view, and it reads the position that onBindViewHolder stored in the view's
 * tag. Recycled cards therefore report their current position. Each card's data comes from the
 * learningData nested inside the list entry at that position.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.home.HomeTeachRecommentBean;
import com.quadavan.app.view.GlideApp;

import java.util.List;

/**
 * 课程详情页的推荐课程网格：封面、标题、简介、价格、播放次数，点击回调位置
 */
public class HomeTeachVideoRVAdapterAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<HomeTeachRecommentBean.ValueBean> recoValue;
    /**
     * Stays null until setOnTeachRecommentClickListener is called; taps are ignored while it is
     * null.
     */
    private OnTeachRecommentClickListener onTeachRecommentClickListener;

    public HomeTeachVideoRVAdapterAdapter(Context context, List<HomeTeachRecommentBean.ValueBean> recoValue) {
        this.context = context;
        this.recoValue = recoValue;
    }

    public void setOnTeachRecommentClickListener(OnTeachRecommentClickListener onTeachRecommentClickListener) {
        this.onTeachRecommentClickListener = onTeachRecommentClickListener;
    }

    public interface OnTeachRecommentClickListener {
        void onTeachRecommentClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_teach_data_video, parent, false);
        RecommentHolder holder = new RecommentHolder(view);
        // Attached once per created view; the position is read from the tag at tap time rather
        // than captured here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTeachRecommentClickListener != null) {
                    onTeachRecommentClickListener.onTeachRecommentClick((Integer) v.getTag());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommentHolder recommentHolder = (RecommentHolder) holder;
        // Updated on every bind so the listener reports this position and not one from an earlier
        // use of the view.
        recommentHolder.itemView.setTag(position);
        // getLearningData is used without a null check, so every entry is expected to carry it.
        HomeTeachRecommentBean.ValueBean.LearningDataBean learningData = recoValue.get(position).getLearningData();
        // The cover loads asynchronously into the card. Glide replaces any earlier request on the
        // same ImageView, so a recycled card doesn't end up with the previous cover.
        GlideApp.with(context).load(learningData.getVideo_image_url())
                .placeholder(R.drawable.loading_img)
                .error(R.drawable.error_img)
                .into(recommentHolder.iv_img);
        recommentHolder.tv_title.setText(learningData.getData_title());
        recommentHolder.tv_desc.setText(learningData.getSynopsis());
        //0为免费
        if (learningData.getIs_charge() == 0) {
            recommentHolder.tv_price.setText("免费");
        } else {
            // Any nonzero is_charge shows the money after a yuan sign: money 29 gives "¥ 29".
            recommentHolder.tv_price.setText("¥ " + learningData.getMoney());
        }
        // The play count is followed by a fixed suffix: hits_show 120 gives "120次播放".
        recommentHolder.tv_count.setText(learningData.getHits_show() + "次播放");
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return recoValue == null ? 0 : recoValue.size();
    }

    class RecommentHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_price;
        TextView tv_count;
        TextView tv_title;
        TextView tv_desc;

        public RecommentHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        }
    }
}
