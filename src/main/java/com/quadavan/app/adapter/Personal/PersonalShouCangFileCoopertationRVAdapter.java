/*
 * Shows PersonalCollectCoopertationBean.ValueBean.ContentBean entries in a RecyclerView using the
 * shared row layout. Each row shows a title, a hit count, a creation time and a state icon. Rows
 * get two click handlers when created. Each bind stores the row's position in tags on the row and
 * on its icon, and the handlers forward that number to OnFileItemClickListener or
 * OnStateClickListener. The icon's visibility and its selected or unselected drawable come only
 * from each bean's flags, so updating those flags in the caller's list and rebinding is how
 * selection is shown.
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
import com.quadavan.app.bean.personal.PersonalCollectCoopertationBean;
import com.quadavan.app.util.DateUtil;

import java.util.List;

public class PersonalShouCangFileCoopertationRVAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Read when a tap happens, so it may be set after rows were created; null means taps are
     * dropped.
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
     * Saves the caller's list reference, not a copy, so later flag changes on its beans show when
     * rows are bound again.
     */
    public PersonalShouCangFileCoopertationRVAdapter(Context context, List<PersonalCollectCoopertationBean.ValueBean.ContentBean> value) {
        this.context = context;
        this.value = value;

    }

    /**
     * Assigned only in the constructor; may be null, which getItemCount treats as empty.
     */
    List<PersonalCollectCoopertationBean.ValueBean.ContentBean> value;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        View view = LayoutInflater.from(context).inflate(R.layout.item_personal_shoucang, viewGroup, false);
        PersonalShouCangHolder infoHolder = new PersonalShouCangHolder(view);
        // Attached once per holder; the handler reads the position from the tag, not from a
        // captured index, so it stays right after recycling.
        infoHolder.iv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStateClickListener != null) {
                    // For example, a holder rebound from position 1 to position 6 reports
                    // stateClick(6).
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
        // Both tags are set on every bind so both handlers see the current position.
        personalShouCangHolder.itemView.setTag(i);
        personalShouCangHolder.iv_state.setTag(i);
        PersonalCollectCoopertationBean.ValueBean.ContentBean valueBean = value.get(i);
        String article_title = valueBean.getData_title();
        personalShouCangHolder.tv_title.setText(article_title);
        // Shows the hit count followed by a fixed text suffix.
        personalShouCangHolder.tv_read.setText(valueBean.getHits_show() + "阅读");
        personalShouCangHolder.tv_time.setText(DateUtil.long2Str(valueBean.getCreate_date()));
        boolean needShow = valueBean.isNeedShow();
        // Each branch sets visibility and image explicitly, because a recycled holder keeps
        // whatever the previous item left.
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
        // A null list yields a count of 0 instead of an exception.
        int size = 0;
        if (this.value != null) {
            size = this.value.size();
        }
        return size;
    }

    /**
     * Finds the child views once per inflated row; iv_img is looked up but this adapter does not
     * bind it.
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
