/*
 * Lists published job postings, one row per element of the supplied list, and reports four kinds
 * of taps to the caller by adapter position. onCreateViewHolder attaches the click handlers once
 * per holder. onBindViewHolder writes the current position into the tag of each clickable view, so
 * a recycled holder reports the row it now shows. Each callback is optional and is checked at tap
 * time; if it is unset, the tap does nothing. Each row shows title, category and description, plus
 * either a pinned time or a prompt.
 */
package com.quadavan.app.adapter.Personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.personal.PersonalPublishRecruitmentBean;
import com.quadavan.app.util.DateUtil;

import java.util.List;

public class PersonalRetruimentInfoRVAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept by reference; a null list gives zero rows through getItemCount. Changes to the list
     * appear only after the caller notifies the adapter.
     */
    List<PersonalPublishRecruitmentBean.ValueBean.JoblistBean> value;

    public void setOnRecruitmentItemClickListener(OnRecruitmentItemClickListener onRecruitmentItemClickListener) {
        this.onRecruitmentItemClickListener = onRecruitmentItemClickListener;
    }

    OnRecruitmentItemClickListener onRecruitmentItemClickListener;
    public void setDeleteClickListener(OnRecruitmentDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    OnRecruitmentDeleteClickListener deleteClickListener;

    public void setOnRefreshTopClickListener(OnRefreshTopClickListener onRefreshTopClickListener) {
        this.onRefreshTopClickListener = onRefreshTopClickListener;
    }

    OnRefreshTopClickListener onRefreshTopClickListener;
    public PersonalRetruimentInfoRVAdapter(Context context, List<PersonalPublishRecruitmentBean.ValueBean.JoblistBean>  value) {
        this.context = context;
        this.value=value;
    }

    public void setOnModifyClickListener(OnModifyClickListener onModifyClickListener) {
        this.onModifyClickListener = onModifyClickListener;
    }

    OnModifyClickListener onModifyClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_personal_retruiment_info, parent, false);
        HomeBindingInfoHolder holder = new HomeBindingInfoHolder(inflate);
        // The delete area is a LinearLayout; its Integer tag is the position written in
        // onBindViewHolder.
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteClickListener!=null){
                    Integer tag = (Integer) v.getTag();
                    deleteClickListener.recruitmentDeleteClick(tag);
                }
            }
        });
        // A tap anywhere on the row that the inner views do not consume opens the posting, using
        // the position tag on itemView.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecruitmentItemClickListener!=null){
                    Integer tag = (Integer) v.getTag();
                    onRecruitmentItemClickListener.recruitmentItemClick(tag);
                }
            }
        });
        holder.tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRefreshTopClickListener!=null){
                    Integer tag = (Integer) v.getTag();
                    onRefreshTopClickListener.refreshTopClick(tag);
                }
            }
        });

        // The cast requires the tag to be an Integer, which holds because onBindViewHolder always
        // sets it before the row is shown.
        holder.ll_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onModifyClickListener!=null){
                    Integer tag =  (Integer)v.getTag();
                    onModifyClickListener.modifyClick(tag);
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeBindingInfoHolder holder1 = (HomeBindingInfoHolder) holder;
        // All four tags are rewritten on every bind because holders are reused; skipping one would
        // report the previous row's position.
        holder1.tv_delete.setTag(position);
        holder1.itemView.setTag(position);
        holder1.tv_refresh.setTag(position);
        holder1.ll_modify.setTag(position);

        // position runs from 0 to getItemCount() - 1, so it always indexes the list.
        PersonalPublishRecruitmentBean.ValueBean.JoblistBean bean = value.get(position);
        String jobname = bean.getJobname();
        holder1.tv_title.setText(jobname);
        String second_typename= bean.getSecond_typename();
        holder1.tv_cat.setText(second_typename);
        String description= bean.getDescription();
        holder1.tv_time.setText(description);
        String refreshtime = bean.getRefreshtime();
        // An empty refresh time hides the pin marker tv_zhi and shows a prompt. Otherwise the
        // marker is shown and the time is formatted by DateUtil.long2DetailStr. Both branches set
        // the visibility, so a recycled row never keeps the other state.
        if (TextUtils.isEmpty(refreshtime)){
            holder1.tv_zhi.setVisibility(View.GONE);
           holder1.tv_time_refresh.setText("置顶可以让更多人看见");
        }else {
            holder1.tv_zhi.setVisibility(View.VISIBLE);
            holder1.tv_time_refresh.setText(DateUtil.long2DetailStr(refreshtime));
        }
    }

    @Override
    public int getItemCount() {
        // Counting a null list as zero rows lets the adapter be attached before data arrives; a
        // list of three postings gives 3.
        int size=0;
        if (value!=null){
            size=value.size();
        }
        return size;
    }

    class HomeBindingInfoHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_cat;
        TextView tv_time;
        TextView tv_refresh;
        TextView tv_time_refresh;
        TextView tv_zhi;
        /**
         * Declared as a LinearLayout despite its prefix; it is the tappable delete region.
         */
        LinearLayout tv_delete;
        LinearLayout ll_modify;
        public HomeBindingInfoHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_cat = itemView.findViewById(R.id.tv_cat);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            tv_refresh = itemView.findViewById(R.id.tv_refresh);
            ll_modify = itemView.findViewById(R.id.ll_modify);
            tv_time_refresh = itemView.findViewById(R.id.tv_time_refresh);
            tv_zhi = itemView.findViewById(R.id.tv_zhi);
        }
    }
    /**
     * Receives the position of the row whose delete area was tapped.
     */
    public interface OnRecruitmentDeleteClickListener{
        public void recruitmentDeleteClick(int position);
    }
    public interface OnRefreshTopClickListener{
        public void refreshTopClick(int position);
    }
    /**
     * Receives the position of the row whose modify area was tapped.
     */
    public interface OnModifyClickListener{
        public void modifyClick(int position);
    }

    public interface OnRecruitmentItemClickListener{
        public void recruitmentItemClick(int position);
    }
}
