/*
 * Shows a list of job postings, one row per JoblistBean, with a round head image, a name, an
 * address, two type names and a line built around a count. Each bind stores the row position in
 * the item view's tag. The click listener fixed when the holder is created reads that tag back to
 * tell OnHomeRecruimentItemClickListener which row was tapped. A null list shows no rows.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.home.HomeRecruitmentBean;
import com.quadavan.app.view.CircleImageView;
import com.quadavan.app.view.GlideApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class HomeRecruimentRVAdapter extends RecyclerView.Adapter{
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    OnHomeRecruimentItemClickListener onHomeRecruimentItemClickListener;
    /**
     * Held by reference; it may be null, which getItemCount treats as an empty list.
     */
    List<HomeRecruitmentBean.ValueBean.JoblistBean> joblist;

    public HomeRecruimentRVAdapter(Context context, List<HomeRecruitmentBean.ValueBean.JoblistBean> joblist) {
        this.context = context;
        this.joblist=joblist;
    }

    /**
     * The listener may be set at any time because the click handler checks it when a tap happens;
     * while it is null, taps do nothing.
     */
    public void setOnHomeRecruimentItemClickListener(OnHomeRecruimentItemClickListener listener){
        this.onHomeRecruimentItemClickListener=listener;
    }

    public interface OnHomeRecruimentItemClickListener {
        /**
         * position is the bound index into joblist.
         */
        public void homeRecruimentItemClick(int position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When PatchProxy.isSupport reports a redirect, the call goes to accessDispatch and the
        // body is skipped; each method here opens this way.
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1365, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1365, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }

        // item_home_recruiment_rv must contain the six views that HomeRecruitmentHolder looks up.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_recruiment_rv, parent, false);

        HomeRecruitmentHolder homeRecruitmentHolder=new HomeRecruitmentHolder(inflate);
        // Attached once per holder, so the position comes from the tag written in onBindViewHolder
        // and a recycled row reports its current position.
        homeRecruitmentHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1368, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 1368, new Class[]{View.class}, Void.TYPE);
                    return;
                }


                if (onHomeRecruimentItemClickListener!=null){
                    // The tag is the Integer stored by setTag(position) and is unboxed for the
                    // callback.
                    onHomeRecruimentItemClickListener.homeRecruimentItemClick((Integer) v.getTag());
                }

            }
        });
        return homeRecruitmentHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1366, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1366, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }

        HomeRecruitmentHolder homeRecruitmentHolder= (HomeRecruitmentHolder) holder;
        // The tag is rewritten on every bind, so clicks stay in step with the row now shown.
        homeRecruitmentHolder.itemView.setTag(position);


        HomeRecruitmentBean.ValueBean.JoblistBean joblistBean = joblist.get(position);

        // Glide shows loading_img while the head image loads and error_img if the load fails.
        GlideApp.with(context).load(joblistBean.getImageurl()).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(homeRecruitmentHolder.civ_head);
        homeRecruitmentHolder.tv_name.setText(joblistBean.getName());
        homeRecruitmentHolder.tv_address.setText(joblistBean.getAddress());
        homeRecruitmentHolder.tv_first.setText(joblistBean.getFirstTypeName());
        homeRecruitmentHolder.tv_second.setText(joblistBean.getSecondTypeName());
        // getCount() is placed inside a fixed sentence.
        homeRecruitmentHolder.tv_other.setText("正在招聘其他"+joblistBean.getCount()+"个职位");
    }



    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1367, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1367, new Class[0], Integer.TYPE)).intValue();
        }

        // A null list gives zero rows instead of throwing.
        return joblist==null?0:joblist.size();
    }

    /**
     * Each view is found once here, so binds do not repeat findViewById.
     */
    class HomeRecruitmentHolder extends RecyclerView.ViewHolder {


        CircleImageView civ_head;
        TextView tv_name;
        TextView tv_address;
        TextView tv_first;
        TextView tv_second;
        TextView tv_other;

        public HomeRecruitmentHolder(View itemView) {
            super(itemView);

            civ_head=(CircleImageView)itemView.findViewById(R.id.civ_head);
            tv_name=(TextView) itemView.findViewById(R.id.tv_name);
            tv_address=(TextView) itemView.findViewById(R.id.tv_address);
            tv_first=(TextView) itemView.findViewById(R.id.tv_first);
            tv_second=(TextView) itemView.findViewById(R.id.tv_second);
            tv_other=(TextView) itemView.findViewById(R.id.tv_other);
        }
    }
}
