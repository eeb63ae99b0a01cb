/*
 * Shows PersonalCollectCompanyBean.ValueBean.ContentBean entries in a RecyclerView. Each row has a
 * title, a remote picture, a hit count, a creation time and a state icon. Rows are inflated and
 * given their click handlers in onCreateViewHolder. onBindViewHolder fills a row from the bean at
 * its position and stores that position in tags, which the handlers pass to the registered
 * listener. Whether the icon appears and whether it looks selected come only from flags on the
 * beans in the caller's list, so the caller changes those flags and rebinds to update rows.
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
import com.quadavan.app.bean.personal.PersonalCollectCompanyBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.view.GlideApp;

import java.util.List;

public class PersonalShouCangCompanyVAdapter extends RecyclerView.Adapter {
    private Context context;
    List<PersonalCollectCompanyBean.ValueBean.ContentBean> value;

    /**
     * Looked up at click time; if it is null, taps on a row are ignored.
     */
    OnCompanyItemClickListener onCompanyItemClickListener;
    OnStateClickListener onStateClickListener;

    public void setOnCompanyItemClickListener(OnCompanyItemClickListener onCompanyItemClickListener) {
        this.onCompanyItemClickListener = onCompanyItemClickListener;
    }

    public void setOnStateClickListener(OnStateClickListener onStateClickListener) {
        this.onStateClickListener = onStateClickListener;
    }

    public interface OnStateClickListener {
        void stateClick(int position);
    }

    public interface OnCompanyItemClickListener {
        void companyItemClick(int position);

    }

    /**
     * Keeps the caller's list itself, so bean flags edited elsewhere are what the next bind draws;
     * null is allowed and means no rows.
     */
    public PersonalShouCangCompanyVAdapter(Context context,
                                           List<PersonalCollectCompanyBean.ValueBean.ContentBean> value) {
        this.context = context;
        this.value = value;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        // Inflated without attaching, so the RecyclerView adds the row itself while the layout
        // params still come from the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_personal_shoucang, viewGroup, false);
        PersonalShouCangHolder infoHolder = new PersonalShouCangHolder(view);
        // Wired once per holder; the position comes from the view's tag, which onBindViewHolder
        // refreshes, so recycled rows report their current item.
        infoHolder.iv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStateClickListener != null) {
                    // A row bound last at position 2 calls stateClick(2), whatever position it was
                    // created for.
                    onStateClickListener.stateClick((Integer) view.getTag());
                }
            }
        });

        infoHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCompanyItemClickListener != null) {
                    onCompanyItemClickListener.companyItemClick((Integer) view.getTag());
                }
            }
        });
        viewHolder = infoHolder;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolderPersonal, int i) {
        PersonalShouCangHolder personalShouCangHolder = (PersonalShouCangHolder) viewHolderPersonal;
        // Tags must be set before any click can arrive, and they are refreshed each bind for
        // recycling.
        personalShouCangHolder.iv_state.setTag(i);
        personalShouCangHolder.itemView.setTag(i);
        PersonalCollectCompanyBean.ValueBean.ContentBean valueBean = value.get(i);
        String article_title = valueBean.getData_title();
        personalShouCangHolder.tv_title.setText(article_title);
        // Glide loads the picture URL asynchronously into iv_img. It shows loading_img while
        // waiting and error_img if the load fails. Loading into the same ImageView replaces any
        // request a recycled row still had pending.
        GlideApp.with(context).load(valueBean.getData_picture_url()).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(personalShouCangHolder.iv_img);
        personalShouCangHolder.tv_read.setText(valueBean.getHits_show() + "阅读");
        personalShouCangHolder.tv_time.setText(DateUtil.long2Str(valueBean.getCreate_date()));
        boolean needShow = valueBean.isNeedShow();
        // Both visibility and image are reset in each branch, since a reused holder would
        // otherwise keep the last item's icon.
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
        // Returns 0 when the list is null, so the list just appears empty.
        int size = 0;
        if (this.value != null) {
            size = this.value.size();
        }
        return size;
    }

    /**
     * Caches the row's child views found by id once, at creation.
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
