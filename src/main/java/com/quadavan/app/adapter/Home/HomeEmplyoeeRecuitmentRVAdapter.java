/*
 * Binds each job-seeker item to a row showing a portrait, name, position category, wanted salary
 * range, sex, workplace, work type, self-evaluation, view and favorite counts, and a relative
 * creation time. onCreateViewHolder inflates the row and attaches one click listener to each new
 * holder. onBindViewHolder fills the fields and stores the bound position as the row's tag. The
 * click listener reads that tag back and passes the position to the optional registered listener.
 * The adapter keeps the caller's list reference, and a null list gives zero rows.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.home.HomeEmplyoeeRecruitmentBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.view.GlideApp;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HomeEmplyoeeRecuitmentRVAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Backing list, read by index in onBindViewHolder; getItemCount treats null as empty.
     */
    List<HomeEmplyoeeRecruitmentBean.ValueBean.ContentBean> content;
    /**
     * Optional; while it is null, row clicks do nothing.
     */
    OnEmplyoeeRecuitmentItemClickListener onEmplyoeeRecuitmentItemClickListener;

    public void setOnEmplyoeeRecuitmentItemClickListener(OnEmplyoeeRecuitmentItemClickListener onEmplyoeeRecuitmentItemClickListener) {
        this.onEmplyoeeRecuitmentItemClickListener = onEmplyoeeRecuitmentItemClickListener;
    }

    public HomeEmplyoeeRecuitmentRVAdapter(Context context, List<HomeEmplyoeeRecruitmentBean.ValueBean.ContentBean> content) {
        this.context = context;
        this.content = content;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_emplyoee_recruiment, parent, false);
        HomeEmplyoeeRecuitmentHolder holder = new HomeEmplyoeeRecuitmentHolder(view);
        // The listener is attached once for each holder, not on every bind, so it cannot capture a
        // position; it reads the row's tag at click time instead.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onEmplyoeeRecuitmentItemClickListener != null) {
                    // The tag is the Integer stored by onBindViewHolder, which runs before the row
                    // is shown, so a visible row always carries one.
                    int pos = (Integer) view.getTag();
                    onEmplyoeeRecuitmentItemClickListener.emplyoeeRecuitmentItemClick(pos);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeEmplyoeeRecuitmentHolder emplyoeeHolder = (HomeEmplyoeeRecuitmentHolder) holder;
        // Refreshed on every bind, so a recycled holder reports the position it currently shows
        // rather than the one it was created for.
        emplyoeeHolder.itemView.setTag(position);

        HomeEmplyoeeRecruitmentBean.ValueBean.ContentBean contentBean = content.get(position);
        String portrait = contentBean.getPortrait();
        // Glide shows loading_img while the portrait loads and error_img if loading fails.
        GlideApp.with(context).load(portrait).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(emplyoeeHolder.riv_img);
        emplyoeeHolder.tv_name.setText(contentBean.getName());
        emplyoeeHolder.tv_cat.setText(contentBean.getPosition_type_id_string());
        String want_salary_start = contentBean.getWant_salary_start();
        String want_salary_end = contentBean.getWant_salary_end();
        // The two salary strings are joined with a hyphen, for example "3000" and "5000" give
        // "3000-5000".
        emplyoeeHolder.tv_salary.setText(want_salary_start + "-" + want_salary_end);

        String sex = contentBean.getSex();
        // Only the string "1" selects the first label; any other value, including null, falls
        // through to the second. Calling equals on the literal keeps a null sex from throwing.
        if ("1".equals(sex)) {
            emplyoeeHolder.tv_sex.setText("男");
        } else {
            emplyoeeHolder.tv_sex.setText("女");
        }
        emplyoeeHolder.tv_city.setText(contentBean.getWorkplace_number_string());
        emplyoeeHolder.tv_job_cat.setText(contentBean.getWork_type_string());
        emplyoeeHolder.tv_desc.setText(contentBean.getSelf_evaluate());

        String hits_record = contentBean.getHits_record();
        // An empty count is shown as zero, for example "" gives "0人浏览" while "12" gives "12人浏览".
        if ("".equals(hits_record)) {
            emplyoeeHolder.tv_read.setText("0人浏览");
        } else {
            emplyoeeHolder.tv_read.setText(hits_record + "人浏览");
        }

        String collect_count = contentBean.getCollect_count();
        // Same rule as the view count: an empty string is shown as zero favorites.
        if ("".equals(collect_count)) {
            emplyoeeHolder.tv_collect.setText("0人收藏");
        } else {
            emplyoeeHolder.tv_collect.setText(collect_count + "人收藏");
        }

        String create_date = contentBean.getCreate_date();
        // The creation date is turned into a relative-time label by DateUtil.getBeforeTime rather
        // than shown as an absolute date.
        String beforeTime = DateUtil.getBeforeTime(create_date);
        emplyoeeHolder.tv_date.setText(beforeTime);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never asked for a position.
        if (content != null) {
            return content.size();
        } else {
            return 0;
        }
    }

    /**
     * Looks up each child view once when a row is inflated, so binding only sets content.
     */
    class HomeEmplyoeeRecuitmentHolder extends RecyclerView.ViewHolder {
        RoundedImageView riv_img;
        TextView tv_name;
        TextView tv_cat;
        TextView tv_salary;
        TextView tv_sex;
        TextView tv_city;
        TextView tv_job_cat;
        TextView tv_desc;
        TextView tv_read;
        TextView tv_collect;
        TextView tv_date;

        public HomeEmplyoeeRecuitmentHolder(View itemView) {
            super(itemView);
            riv_img = (RoundedImageView) itemView.findViewById(R.id.riv_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_cat = (TextView) itemView.findViewById(R.id.tv_cat);
            tv_salary = (TextView) itemView.findViewById(R.id.tv_salary);
            tv_sex = (TextView) itemView.findViewById(R.id.tv_sex);
            tv_city = (TextView) itemView.findViewById(R.id.tv_city);
            tv_job_cat = (TextView) itemView.findViewById(R.id.tv_job_cat);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_read = (TextView) itemView.findViewById(R.id.tv_read);
            tv_collect = (TextView) itemView.findViewById(R.id.tv_collect);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }

    /**
     * Receives the adapter position of the clicked row, read from the row's tag.
     */
    public interface OnEmplyoeeRecuitmentItemClickListener {
        void emplyoeeRecuitmentItemClick(int pos);
    }
}
