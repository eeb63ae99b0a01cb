/*
 * Shows a list of PersonalCollectionCommicationBean.ValueBean entries in a RecyclerView. Each row
 * has a title, a hit count, a formatted creation time and a selectable state icon.
 * onCreateViewHolder attaches two click handlers once per row view. onBindViewHolder writes the
 * row's current position into view tags, and those handlers read the tags back, so the reported
 * position follows whatever item a recycled row last showed. The caller's bean list and the two
 * listener fields are the shared state: each bean decides whether its icon is visible and which
 * drawable it shows.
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
import com.quadavan.app.bean.personal.PersonalCollectRecruitmentBean;
import com.quadavan.app.bean.personal.PersonalCollectionCommicationBean;
import com.quadavan.app.util.DateUtil;

import java.util.List;

public class PersonalShouCangCommicationVAdapter extends RecyclerView.Adapter {
    private Context context;
    List<PersonalCollectRecruitmentBean.ValueBean> value;
    List<PersonalCollectionCommicationBean.ValueBean> content;
    /**
     * Read when a click happens, not captured, so setting or clearing it affects rows that already
     * exist; while null, row taps do nothing.
     */
    OnCommicationItemClickListener onCommicationItemClickListener;
    OnStateClickListener onStateClickListener;

    public void setOnCommicationItemClickListener(OnCommicationItemClickListener onCommicationItemClickListener) {
        this.onCommicationItemClickListener = onCommicationItemClickListener;
    }

    public void setOnStateClickListener(OnStateClickListener onStateClickListener) {
        this.onStateClickListener = onStateClickListener;
    }

    /**
     * Receives the position of the row whose iv_state icon was tapped, as stored in that icon's
     * tag by onBindViewHolder.
     */
    public interface OnStateClickListener {
        void stateClick(int position);
    }

    public interface OnCommicationItemClickListener {
        void commicationItemClick(int position);

    }

    /**
     * Stores the caller's list reference rather than a copy, so changes the caller makes to its
     * beans, such as the selection flag, show on the next bind; a null list gives zero rows.
     */
    public PersonalShouCangCommicationVAdapter(Context context,
                                               List<PersonalCollectionCommicationBean.ValueBean> content) {
        this.context = context;
        this.content = content;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        // Passing the parent with attachToRoot false applies the row layout's params while leaving
        // attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_personal_shoucang, viewGroup, false);
        PersonalShouCangHolder infoHolder = new PersonalShouCangHolder(view);
        // Handlers are set here, once per holder, and look the position up from the tag instead of
        // capturing it, because a captured index would go stale once the holder is recycled.
        infoHolder.iv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStateClickListener != null) {
                    // For example, a holder first created for position 0 and last bound at
                    // position 4 reports stateClick(4).
                    onStateClickListener.stateClick((Integer) view.getTag());
                }
            }
        });

        infoHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCommicationItemClickListener != null) {
                    onCommicationItemClickListener.commicationItemClick((Integer) view.getTag());
                }
            }
        });
        viewHolder = infoHolder;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolderPersonal, int i) {
        PersonalShouCangHolder personalShouCangHolder = (PersonalShouCangHolder) viewHolderPersonal;
        // Both tags are rewritten on every bind so each click handler reports the item shown now.
        personalShouCangHolder.iv_state.setTag(i);
        personalShouCangHolder.itemView.setTag(i);
        PersonalCollectionCommicationBean.ValueBean valueBean = content.get(i);
        String article_title = valueBean.getTitle();
        personalShouCangHolder.tv_title.setText(article_title);
        // The hit count is shown with a fixed text suffix appended.
        personalShouCangHolder.tv_read.setText(valueBean.getHits_show() + "阅读");
        personalShouCangHolder.tv_time.setText(DateUtil.long2Str(valueBean.getCreate_date()));
        boolean needShow = valueBean.isNeedShow();
        // Visibility and drawable are each set in both branches, because a recycled holder keeps
        // the previous item's icon state.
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
        // A null list counts as empty instead of failing.
        int size = 0;
        if (this.content != null) {
            size = this.content.size();
        }
        return size;
    }

    /**
     * Looks the row's child views up once, so binding does not repeat findViewById.
     */
    class PersonalShouCangHolder extends RecyclerView.ViewHolder {
        ImageView iv_state;
        TextView tv_title;
        TextView tv_read;
        TextView tv_time;
        ImageView iv_img;

        public PersonalShouCangHolder(@NonNull View itemView) {
            super(itemView);
            this.iv_state = (ImageView) itemView.findViewById(R.id.iv_state);
            this.tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            this.tv_read = (TextView) itemView.findViewById(R.id.tv_read);
            this.tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            this.iv_img = (ImageView) itemView.findViewById(R.id.iv_img);

        }
    }
}
