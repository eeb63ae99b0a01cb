/*
 * Shows one resume record as the single row of a RecyclerView and passes two kinds of taps on to
 * the caller. onCreateViewHolder attaches the click handlers once per holder. onBindViewHolder
 * fills the views from the first element of the supplied list and stores the values those handlers
 * need as view tags, so a tap reports whatever was last bound. Callers register
 * OnRefreshTopClickListener and OnPhoneNumClickListener through the setters, and a tap before a
 * listener is set does nothing. setDegree turns the stored degree code into the label for one
 * field.
 */
package com.quadavan.app.adapter.Personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.personal.PersonalResumeInfoBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.view.GlideApp;

import java.util.List;

public class PersonalResumeInfoRVAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept by reference from the constructor; only element 0 is ever read, so the list must hold
     * at least one entry before the row is bound.
     */
    List<PersonalResumeInfoBean.ValueBean.ContentBean> content;


    public void setOnRefreshTopClickListener(OnRefreshTopClickListener onRefreshTopClickListener) {
        this.onRefreshTopClickListener = onRefreshTopClickListener;
    }

    /**
     * Null until set. The click handler checks it on every tap, so it can be set or replaced after
     * holders already exist.
     */
    OnRefreshTopClickListener onRefreshTopClickListener;

    public void setOnPhoneNumClickListener(OnPhoneNumClickListener onPhoneNumClickListener) {
        this.onPhoneNumClickListener = onPhoneNumClickListener;
    }

    OnPhoneNumClickListener onPhoneNumClickListener;
    public PersonalResumeInfoRVAdapter(Context context, List<PersonalResumeInfoBean.ValueBean.ContentBean> content) {
        this.context = context;
        this.content=content;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_personal_resume_info_02, parent, false);
        HomeBindingInfoHolder holder = new HomeBindingInfoHolder(inflate);
        // Handlers are attached here once per holder rather than on every bind; the data they
        // report comes from the view tag written in onBindViewHolder.
        holder.tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRefreshTopClickListener != null) {
                    // The tag is the adapter position stored at bind time, which is always 0 for
                    // the only row.
                    Integer tag = (Integer) v.getTag();
                    onRefreshTopClickListener.refreshTopClick(tag);
                }
            }
        });
        holder.tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPhoneNumClickListener != null) {
                    // The tag holds the phone string stored at bind time, so the callback gets the
                    // number currently shown; it is null if the bean had no phone.
                    String tag = (String) v.getTag();
                    onPhoneNumClickListener.phoneNumClick(tag);
                }
            }
        });


        return holder;
    }

    // The list always shows a single resume entry.
    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HomeBindingInfoHolder holder1 = (HomeBindingInfoHolder) holder;
        holder1.tv_refresh.setTag(position);
        // Reads index 0 whatever the position is, which matches the fixed row count of one.
        PersonalResumeInfoBean.ValueBean.ContentBean bean = content.get(0);
        String portrait = bean.getPortrait();
        // Glide shows loading_img while the portrait loads and error_img if the load fails.
        GlideApp.with(context).load(portrait).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(holder1.iv_img);
        String name = bean.getName();
        holder1.tv_name.setText(name);

        String want_salary_start = bean.getWant_salary_start();
        String want_salary_end = bean.getWant_salary_end();
        // Joined before the checks run; for a start of "3000" and an end of "5000" the text is
        // "3000-5000".
        String s=want_salary_start+"-"+want_salary_end;
        // Only both empty, or both exactly "0", give the negotiable label. A single empty side
        // still uses the joined text, so a start of "" and an end of "5000" shows "-5000".
        if (TextUtils.isEmpty(want_salary_start)&&TextUtils.isEmpty(want_salary_end)){
            holder1.tv_money.setText("面议");
        }else if (TextUtils.equals("0",want_salary_end)&&TextUtils.equals("0",want_salary_start)){
            holder1.tv_money.setText("面议");
        }else {
            holder1.tv_money.setText(s);
        }

        String nature_name = bean.getPosition_type_id_string();
        holder1.tv_job_name.setText(nature_name);

        String sex = bean.getSex();
        // Only "1" selects the male label; any other value, such as "0" or "2", falls to female.
        // sex must be non-null because equals is called on it.
        if (sex.equals("1")){
            holder1.tv_sex.setText("男");
        }else {
            holder1.tv_sex.setText("女");
        }

        String job_cat_name = bean.getWork_type_string();
        holder1.tv_job_cat.setText(job_cat_name);

        String city_name = bean.getWorkplace_number_string();
        holder1.tv_city.setText(city_name);

        String degree = bean.getDegree();
        // Writes the degree label into tv_ben; tv_study is a separate view set on the next line.
        setDegree(degree,holder1);
        holder1.tv_study.setText("AAAA");
        if (TextUtils.isEmpty(bean.getWorked())){
            holder1.tv_year.setText("");
        }else {
            // A worked value of "3" is shown as 3 followed by the years-of-experience suffix; an
            // empty value clears the field so a reused view keeps no old text.
            holder1.tv_year.setText(bean.getWorked() + "年经验");
        }

        if (TextUtils.isEmpty(bean.getBirthday())){
            holder1.tv_birth.setText("");
        }else {
            // Only the year that DateUtil.getYear derives from the birthday is shown, followed by
            // the birth-year suffix.
            holder1.tv_birth.setText(DateUtil.getYear(bean.getBirthday()) +"年生");
        }
        String phone = bean.getPhone();
        // The tag is what the phone click handler set up in onCreateViewHolder passes to
        // phoneNumClick.
        holder1.tv_phone.setTag(phone);
        holder1.tv_phone.setText(phone);

        holder1.tv_desc.setText(bean.getSelf_evaluate());
        String update_date = bean.getUpdate_date();
        // With no update date, a prompt inviting the user to pin the resume replaces the formatted
        // pinned time.
        if (TextUtils.isEmpty(update_date)){
            holder1.tv_refresh_time.setText("置顶可以让更多人看见");
        }else {
            holder1.tv_refresh_time.setText("置顶时间:"+DateUtil.long2DetailStr(update_date));
        }

    }

    /**
     * Works in two steps. The code string "0" through "10" is matched to an int, and the int is
     * matched to a degree label; for example "5" gives 5 and then the bachelor label. Any other
     * string leaves i at -1, so tv_ben is set to empty text. degree must be non-null, because a
     * switch on a null String throws NullPointerException.
     */
    public void setDegree(String degree,HomeBindingInfoHolder holder) {
        String mDegreee = "";
        int i = -1;
        switch (degree) {
            case "0":
                i = 0;
                break;
            case "1":
                i = 1;
                break;
            case "2":
                i = 2;
                break;
            case "3":
                i = 3;
                break;
            case "4":
                i = 4;
                break;
            case "5":
                i = 5;
                break;
            case "6":
                i = 6;
                break;
            case "7":
                i = 7;
                break;
            case "8":
                i = 8;
                break;
            case "9":
                i = 9;
                break;
            case "10":
                i = 10;
                break;
            default:
                break;
        }
        switch (i) {
            case 0:
                mDegreee = "初中";
                break;
            case 1:
                mDegreee = "中技";
                break;
            case 2:
                mDegreee = "高中";
                break;
            case 3:
                mDegreee = "中专";
                break;
            case 4:
                mDegreee = "大专";
                break;
            case 5:
                mDegreee = "本科";
                break;
            case 6:
                mDegreee = "硕士";
                break;
            case 7:
                mDegreee = "MBA";
                break;
            case 8:
                mDegreee = "EMBA";
                break;
            case 9:
                mDegreee = "博士";
                break;
            case 10:
                mDegreee = "其他";
                break;
            default:
                break;
        }
        holder.tv_ben.setText(mDegreee);
    }

    /**
     * Each child view is looked up once when the holder is created, so binding does no
     * findViewById calls.
     */
    class HomeBindingInfoHolder extends RecyclerView.ViewHolder{
        TextView tv_name;
        TextView tv_money;
        TextView tv_job_name;
        TextView tv_sex;
        TextView tv_job_cat;
        TextView tv_city;
        TextView tv_ben;
        TextView tv_study;
        TextView tv_year;
        TextView tv_birth;
        TextView tv_phone;
        TextView tv_desc;
        ImageView iv_img;
        TextView tv_refresh;
        TextView tv_refresh_time;
        public HomeBindingInfoHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_job_name = itemView.findViewById(R.id.tv_job_name);
            tv_sex = itemView.findViewById(R.id.tv_sex);
            tv_job_cat = itemView.findViewById(R.id.tv_job_cat);
            tv_city = itemView.findViewById(R.id.tv_city);
            tv_ben = itemView.findViewById(R.id.tv_ben);
            tv_study = itemView.findViewById(R.id.tv_study);
            tv_year = itemView.findViewById(R.id.tv_year);
            tv_birth = itemView.findViewById(R.id.tv_birth);

            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_refresh = itemView.findViewById(R.id.tv_refresh);
            tv_refresh_time = itemView.findViewById(R.id.tv_refresh_time);
        }
    }
    /**
     * Receives the bound adapter position, which is 0 in this adapter.
     */
    public interface OnRefreshTopClickListener{
        public void refreshTopClick(int position);
    }
    /**
     * Receives the phone text stored in the tag when the row was bound.
     */
    public interface OnPhoneNumClickListener{
        public void phoneNumClick(String number);
    }
}
