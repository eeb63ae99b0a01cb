/*
 * Renders a job detail in a RecyclerView. Position 0 is a head row with the job's image and
 * fields, and each later position shows one entry of the bean's jobList. getItemCount returns 0
 * when there is no value, 1 when from is 2 or jobList is null, and otherwise 1 plus the list size.
 * Clicks go out through two optional listeners: the phone text passes the job's phone, and a
 * related row passes its jobList index, which onBindViewHolder stores in the row's tag.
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
import com.quadavan.app.bean.home.HomeRecruitmentDetailBean;
import com.quadavan.app.view.CircleImageView;
import com.quadavan.app.view.GlideApp;

import java.util.List;

/**
 * 职位详情：第0行为职位信息，后面每行是一个相关职位(行样式同职位列表)。
 * 从"我的发布"打开(from为2)时只显示职位本身
 */
public class HomeRecuimentDetailRVAdapter extends RecyclerView.Adapter {
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_MORE = 1;

    private Context context;
    private HomeRecruitmentDetailBean detailBean;
    private int from;
    /**
     * Optional; phone taps are ignored while it is null.
     */
    private OnPhoneClickListener onPhoneClickListener;
    private OnMoreClickListener onMoreClickListener;

    public HomeRecuimentDetailRVAdapter(Context context, HomeRecruitmentDetailBean detailBean, int from) {
        this.context = context;
        this.detailBean = detailBean;
        this.from = from;
    }

    public void setOnPhoneClickListener(OnPhoneClickListener onPhoneClickListener) {
        this.onPhoneClickListener = onPhoneClickListener;
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    public interface OnPhoneClickListener {
        void phoneClick(String phone);
    }

    /**
     * position为相关职位在jobList中的下标
     */
    public interface OnMoreClickListener {
        void moreClick(int position);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_recruitment_detail_head, parent, false);
            HeadHolder headHolder = new HeadHolder(view);
            // The listener is attached once per head holder and reads the phone from detailBean at
            // click time, not at creation.
            headHolder.tv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPhoneClickListener != null) {
                        onPhoneClickListener.phoneClick(detailBean.getValue().getJob().getPhone());
                    }
                }
            });
            return headHolder;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_recruiment_rv, parent, false);
        MoreHolder moreHolder = new MoreHolder(view);
        // The listener is set once when the holder is created. It reads the index from the tag set
        // in onBindViewHolder, so a recycled row reports the item it currently shows.
        moreHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMoreClickListener != null) {
                    onMoreClickListener.moreClick((Integer) v.getTag());
                }
            }
        });
        return moreHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEAD) {
            HeadHolder headHolder = (HeadHolder) holder;
            HomeRecruitmentDetailBean.ValueBean.JobBean job = detailBean.getValue().getJob();
            GlideApp.with(context).load(job.getImageurl()).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(headHolder.iv_img);
            headHolder.tv_job_name.setText(job.getName());
            headHolder.tv_name.setText(job.getEnterprisename());
            headHolder.tv_job_cat.setText(job.getFirstTypeName() + " - " + job.getSecondTypeName());
            headHolder.tv_address.setText(job.getAddress());
            headHolder.tv_phone.setText(job.getPhone());
            headHolder.tv_desc.setText(job.getWork_describe());
            // The more label shows only when related rows exist, that is, when the item count is
            // above 1. With from 2 the count is 1, so the label stays hidden.
            headHolder.tv_more.setVisibility(getItemCount() > 1 ? View.VISIBLE : View.GONE);
        } else {
            MoreHolder moreHolder = (MoreHolder) holder;
            //tag为jobList中的下标
            moreHolder.itemView.setTag(position - 1);
            // Row position 3 reads jobList index 2, because row 0 is the head.
            HomeRecruitmentDetailBean.ValueBean.JobListBean jobListBean = detailBean.getValue().getJobList().get(position - 1);
            GlideApp.with(context).load(jobListBean.getImageurl()).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(moreHolder.civ_head);
            moreHolder.tv_name.setText(jobListBean.getName());
            moreHolder.tv_address.setText(jobListBean.getAddress());
            moreHolder.tv_first.setText(jobListBean.getFirstTypeName());
            moreHolder.tv_second.setText(jobListBean.getSecondTypeName());
            moreHolder.tv_other.setText("正在招聘其他" + jobListBean.getCount() + "个职位");
        }
    }

    @Override
    public int getItemCount() {
        // A null bean or value gives an empty list, so onBindViewHolder never reads a missing
        // value.
        if (detailBean == null || detailBean.getValue() == null) {
            return 0;
        }
        List<HomeRecruitmentDetailBean.ValueBean.JobListBean> jobList = detailBean.getValue().getJobList();
        // from 2 hides the related jobs even when the list has items.
        if (from == 2 || jobList == null) {
            return 1;
        }
        return 1 + jobList.size();
    }

    class HeadHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_job_name;
        TextView tv_name;
        TextView tv_job_cat;
        TextView tv_address;
        TextView tv_phone;
        TextView tv_desc;
        TextView tv_more;

        public HeadHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_job_name = (TextView) itemView.findViewById(R.id.tv_job_name);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_job_cat = (TextView) itemView.findViewById(R.id.tv_job_cat);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_more = (TextView) itemView.findViewById(R.id.tv_more);
        }
    }

    class MoreHolder extends RecyclerView.ViewHolder {
        CircleImageView civ_head;
        TextView tv_name;
        TextView tv_address;
        TextView tv_first;
        TextView tv_second;
        TextView tv_other;

        public MoreHolder(View itemView) {
            super(itemView);
            civ_head = (CircleImageView) itemView.findViewById(R.id.civ_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_first = (TextView) itemView.findViewById(R.id.tv_first);
            tv_second = (TextView) itemView.findViewById(R.id.tv_second);
            tv_other = (TextView) itemView.findViewById(R.id.tv_other);
        }
    }
}
