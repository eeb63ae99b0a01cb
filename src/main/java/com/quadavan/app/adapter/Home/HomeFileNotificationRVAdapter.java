/*
 * Builds on BaseLoadingRVAddapter, which supplies the context and list used here, to render title
 * and time rows. Each row's position is stored as its tag at bind time. The click listener
 * attached in onCreateViewHolder reads that tag back and passes it to the optional listener. The
 * type given at construction is fixed for the adapter's life and is checked on every bind to pick
 * the title field.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.adapter.BaseLoadingRVAddapter;
import com.quadavan.app.bean.home.HomeInnerSearchBean;
import com.quadavan.app.util.DateUtil;

import java.util.List;

/**
 * Shows title and time rows for several sources, all HomeInnerSearchBean.ValueBean items. The
 * type chooses which title field is read.
 */
public class HomeFileNotificationRVAdapter extends BaseLoadingRVAddapter {
    /**
     * 1 and 2 read the article title, 3 the announcement title, and 4 and 5 the tender title.
     */
    int type;
    /**
     * Optional; with none set, taps on rows do nothing.
     */
    OnFileItemClickListener onFileItemClickListener;

    public void setOnFileItemClickListener(OnFileItemClickListener onFileItemClickListener) {
        this.onFileItemClickListener = onFileItemClickListener;
    }

    /**
     * Every type expects HomeInnerSearchBean.ValueBean items, and a mismatch throws
     * ClassCastException on bind.
     */
    public HomeFileNotificationRVAdapter(Context context, List list, int type) {
        super(context, list);
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_file_notification, parent, false);
        HomeFileNotificationHolder holder = new HomeFileNotificationHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFileItemClickListener != null) {
                    // The tag holds the position stored by onBindViewHolder, so it always matches
                    // the row's latest bind.
                    int pos = (Integer) view.getTag();
                    onFileItemClickListener.fileItemClick(pos);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeFileNotificationHolder notificationHolder = (HomeFileNotificationHolder) holder;
        // The position is stored before any type branch, so clicks work whatever the type.
        notificationHolder.itemView.setTag(position);
        if (type == 1) {
            HomeInnerSearchBean.ValueBean valueBean = (HomeInnerSearchBean.ValueBean) list.get(position);
            notificationHolder.tv_title.setText(valueBean.getArticle_title());
            // create_date is formatted as an absolute date by DateUtil.long2Str, unlike the
            // relative time used by the recruitment list.
            notificationHolder.tv_time.setText(DateUtil.long2Str(valueBean.getCreate_date()));
        } else {
            HomeInnerSearchBean.ValueBean valueBean = (HomeInnerSearchBean.ValueBean) list.get(position);
            // The time is set before the type checks, so every type other than 1 shows a date.
            notificationHolder.tv_time.setText(DateUtil.long2Str(valueBean.getCreate_date()));
            if (type==2) {
                notificationHolder.tv_title.setText(valueBean.getArticle_title());
            }else if (type==3) {
                notificationHolder.tv_title.setText(valueBean.getAnnouncement_title());
            }else if (type==4){
                // Types 4 and 5 both read the tender title, so they look the same in this list.
                notificationHolder.tv_title.setText(valueBean.getTender_title());
            }else if (type==5){
                notificationHolder.tv_title.setText(valueBean.getTender_title());
            }

        }

    }

    /**
     * Holds the two text views found once at inflation, so binding only sets their text.
     */
    class HomeFileNotificationHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_time;

        public HomeFileNotificationHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }


    public interface OnFileItemClickListener {
        /**
         * Receives the adapter position of the tapped row.
         */
        void fileItemClick(int pos);
    }
}
