/*
 * Shows PersonalCollectFileBean.ValueBean entries in a RecyclerView with a smaller row layout that
 * has only a title, a time and a state icon. A flag fixed at construction chooses for every row
 * whether the title is the article title or the announcement title. Click handlers are attached
 * when a row is created. They report the position that onBindViewHolder last stored in the row's
 * tags, through OnFileItemClickListener or OnStateClickListener. Each bean's flags decide the
 * icon's visibility and whether it shows the selected or the unselected drawable.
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
import com.quadavan.app.bean.personal.PersonalCollectFileBean;
import com.quadavan.app.util.DateUtil;

import java.util.List;

public class PersonalShouCangFileNotificationRVAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Read at click time, so setting it later still reaches existing rows; null means item taps
     * are ignored.
     */
    OnFileItemClickListener onFileItemClickListener;
    OnStateClickListener onStateClickListener;

    public void setOnFileItemClickListener(OnFileItemClickListener onFileItemClickListener) {
        this.onFileItemClickListener = onFileItemClickListener;
    }

    public void setOnStateClickListener(OnStateClickListener onStateClickListener) {
        this.onStateClickListener = onStateClickListener;
    }


    public interface OnStateClickListener {
        void stateClick(int position);
    }

    public interface OnFileItemClickListener {
        void fileItemClick(int position);

    }

    /**
     * Fixed at construction; onBindViewHolder uses it for every row to choose the title getter.
     */
    boolean isFile;

    /**
     * Keeps the caller's list reference, so bean flag changes made there are drawn on the next
     * bind; null gives no rows.
     */
    public PersonalShouCangFileNotificationRVAdapter(Context context, List<PersonalCollectFileBean.ValueBean> value, boolean isFile) {
        this.context = context;
        this.value = value;
        this.isFile = isFile;

    }

    private List<PersonalCollectFileBean.ValueBean> value;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        // Uses the second row layout, which the holder below reads for only three views.
        View view = LayoutInflater.from(context).inflate(R.layout.item_personal_shoucang02, viewGroup, false);
        PersonalShouCangHolder infoHolder = new PersonalShouCangHolder(view);
        // Set once per holder; the tag supplies the position, so a recycled row reports its new
        // item instead of the one it was created for.
        infoHolder.iv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStateClickListener != null) {
                    onStateClickListener.stateClick((Integer) view.getTag());
                }
            }
        });

        infoHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFileItemClickListener != null) {
                    onFileItemClickListener.fileItemClick((Integer) view.getTag());
                }
            }
        });
        viewHolder = infoHolder;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolderPersonal, int i) {
        PersonalShouCangHolder personalShouCangHolder = (PersonalShouCangHolder) viewHolderPersonal;
        // The tags are refreshed on each bind; a row rebound at position 5 then reports
        // fileItemClick(5).
        personalShouCangHolder.itemView.setTag(i);
        personalShouCangHolder.iv_state.setTag(i);
        PersonalCollectFileBean.ValueBean valueBean = value.get(i);
        String article_title = null;
        // With isFile true the row shows getArticle_title; with false it shows
        // getAnnouncement_title. For example, an adapter built with false shows announcement
        // titles on all rows.
        if (isFile) {
            article_title = valueBean.getArticle_title();
        } else {
            article_title = valueBean.getAnnouncement_title();
        }
        personalShouCangHolder.tv_title.setText(article_title);
        personalShouCangHolder.tv_time.setText(DateUtil.long2Str(valueBean.getCreate_date()));
        boolean needShow = valueBean.isNeedShow();
        // Visibility and drawable are set in both branches so a reused holder never keeps the
        // previous item's icon state.
        if (!needShow) {
            personalShouCangHolder.iv_state.setVisibility(View.GONE);
        } else {
            personalShouCangHolder.iv_state.setVisibility(View.VISIBLE);
        }
        boolean currentSelectState = valueBean.isCurrentSelectState();
        if (!currentSelectState) {
            //未选中
            personalShouCangHolder.iv_state.setImageResource(R.drawable.weixuanz);
        } else {
            //选中
            personalShouCangHolder.iv_state.setImageResource(R.drawable.select);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        int size = 0;
        if (this.value != null) {
            size = this.value.size();
        }
        return size;
    }

    /**
     * Holds only the three views that item_personal_shoucang02 is read for here, each looked up
     * once.
     */
    class PersonalShouCangHolder extends RecyclerView.ViewHolder {
        ImageView iv_state;
        TextView tv_title;
        TextView tv_time;

        public PersonalShouCangHolder(@NonNull View itemView) {
            super(itemView);
            this.iv_state = (ImageView) itemView.findViewById(R.id.iv_state);
            this.tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            this.tv_time = (TextView) itemView.findViewById(R.id.tv_time);

        }
    }
}
