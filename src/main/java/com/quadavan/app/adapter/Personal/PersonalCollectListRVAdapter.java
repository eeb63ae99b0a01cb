/*
 * Lists entries from the list inherited from BaseLoadingRVAddapter, which also supplies context.
 * Each row shows a title and a formatted creation time. Entries whose deleteflag is not "1" are
 * greyed out, and their time is replaced by an expiry label. A per-entry needShow flag reveals a
 * state icon and a select flag picks its checked or unchecked drawable, so changing selection
 * means changing the bean and rebinding the row. Row clicks are reported by the position tag set
 * during bind.
 */
package com.quadavan.app.adapter.Personal;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.adapter.BaseLoadingRVAddapter;
import com.quadavan.app.bean.personal.PersonalCollectListBean;
import com.quadavan.app.util.DateUtil;

import java.util.List;

public class PersonalCollectListRVAdapter extends BaseLoadingRVAddapter{

    /**
     * Optional; clicks are ignored while it is null.
     */
    OnCollectItemClickListener onCollectItemClickListener;

    public void setOnCollectItemClickListener(OnCollectItemClickListener onCollectItemClickListener) {
        this.onCollectItemClickListener = onCollectItemClickListener;
    }

    public PersonalCollectListRVAdapter(Context context, List list) {
        super(context, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_collect_list, parent, false);
        final PersonalCollectListHolder holder = new PersonalCollectListHolder(inflate);
        // One listener per holder; it reads the position tag written in onBindViewHolder, so it
        // stays correct after the holder is recycled.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCollectItemClickListener!=null){
                    int pos = (int) v.getTag();
                    onCollectItemClickListener.collectItemClick(pos);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PersonalCollectListHolder collectListHolder = (PersonalCollectListHolder) holder;
        collectListHolder.itemView.setTag(position);
        // The inherited list is untyped, so each element must be a
        // PersonalCollectListBean.ValueBean, or this cast throws ClassCastException.
        PersonalCollectListBean.ValueBean valueBean = (PersonalCollectListBean.ValueBean) this.list.get(position);
        if (valueBean!=null){
            String createtime = valueBean.getCreatetime();
            String title = valueBean.getTitle();
            collectListHolder.tv_title.setText(title);
            // The time set here is overwritten below for inactive entries, so this line has to
            // stay before the deleteflag check.
            collectListHolder.tv_time.setText(DateUtil.long2Str(createtime));

            boolean needShow = valueBean.isNeedShow();
            boolean select = valueBean.isSelect();
            String deleteflag = valueBean.getDeleteflag();
            // Both branches set both colours because holders are recycled; without either
            // setTextColor, grey text could carry over into an active row. TextUtils.equals
            // accepts a null deleteflag and treats it as not "1", so such an entry is shown as
            // inactive.
            if (TextUtils.equals("1",deleteflag)){
                collectListHolder.tv_title.setTextColor(context.getResources().getColor(R.color.text_black));
                collectListHolder.tv_time.setTextColor(context.getResources().getColor(R.color.text_black));
            }else {
                collectListHolder.tv_title.setTextColor(Color.GRAY);
                collectListHolder.tv_time.setText("已经失效");
                collectListHolder.tv_time.setTextColor(Color.GRAY);

            }

            // Visibility is set on every bind, for the same recycling reason.
            if (needShow){
                collectListHolder.iv_state.setVisibility(View.VISIBLE);
            }else {
                collectListHolder.iv_state.setVisibility(View.GONE);
            }


            // The drawable is chosen even while the icon is hidden, so it is already correct when
            // needShow turns on.
            if (select){
                collectListHolder.iv_state.setImageResource(R.drawable.select);
            }else {
                collectListHolder.iv_state.setImageResource(R.drawable.weixuanz);
            }

        }
    }

    /**
     * Caches the title, time and state-icon views once per inflated row.
     */
    class PersonalCollectListHolder extends RecyclerView.ViewHolder {
        TextView tv_title,tv_time;
        ImageView iv_state;
        public PersonalCollectListHolder( View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_state = (ImageView) itemView.findViewById(R.id.iv_state);

        }
    }

    public interface OnCollectItemClickListener{
        void collectItemClick(int pos);
    }
}
