/*
 * Shows a list of entries as rows, each with a modify button, a delete button and a clickable
 * body. onCreateViewHolder attaches three click listeners once per holder. onBindViewHolder fills
 * the text and stamps the row's adapter position as a tag on the row and on both buttons. At click
 * time the listeners read that tag and pass the position to whichever callback the host has
 * registered, and the host maps it back into its own list.
 */
package com.quadavan.app.adapter.Personal;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.personal.PersonalPublishCoopertationBean;

import java.util.List;

public class PersonalBusinessInfoRVAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Stored as the same reference passed to the constructor, so the caller's later edits show up
     * here once the adapter is notified; it may be null, and getItemCount then reports no rows.
     */
    List<PersonalPublishCoopertationBean.ValueBean.ContentBean> value;

    /**
     * All three callbacks are optional and are checked for null only at click time, so clicks are
     * ignored until a setter is called, and a listener set after holders exist still takes effect.
     */
    OnModifyClickListener onModifyClickListener;
    OnDeleteClickListener onDeleteClickListener;
    OnBussinessItemClickListener onBussinessItemClickListener;

    public void setOnModifyClickListener(OnModifyClickListener onModifyClickListener) {
        this.onModifyClickListener = onModifyClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setOnBussinessItemClickListener(OnBussinessItemClickListener onBussinessItemClickListener) {
        this.onBussinessItemClickListener = onBussinessItemClickListener;
    }

    public PersonalBusinessInfoRVAdapter(Context context, List<PersonalPublishCoopertationBean.ValueBean.ContentBean > value ) {
        this.context = context;
        this.value = value;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_personal_business_info, parent, false);
        final PersonalBusinessHolder holder = new PersonalBusinessHolder(inflate);
        // Listeners are attached once per holder rather than per bind; because a holder is reused
        // for different rows, the position comes from the tag written in onBindViewHolder, not
        // from a captured variable.
        holder.ll_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onModifyClickListener!=null){
                    // The tag is an Integer set during bind and is unboxed here, so the view must
                    // have been bound before it can be clicked.
                    int pos = (int) v.getTag();
                    onModifyClickListener.modifyClick(pos);
                }
            }
        });

        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClickListener!=null){
                    int pos = (int) v.getTag();
                    onDeleteClickListener.deleteClick(pos);
                }

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBussinessItemClickListener!=null){
                    int pos = (int) v.getTag();
                    onBussinessItemClickListener.bussinessItemClick(pos);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PersonalBusinessHolder businessHolder = (PersonalBusinessHolder) holder;
        PersonalPublishCoopertationBean.ValueBean.ContentBean contentBean = value.get(position);
        // All three tags are rewritten on every bind, otherwise a recycled holder would report the
        // position of the row it showed before.
        businessHolder.ll_delete.setTag(position);
        businessHolder.ll_modify.setTag(position);
        businessHolder.itemView.setTag(position);
        // The mapping follows the code, not the view ids: initiator goes to the title view,
        // content to the time view and linkman to the company-name view.
        businessHolder.tv_title.setText(contentBean.getInitiator());
        businessHolder.tv_time.setText(contentBean.getContent());
        businessHolder.tv_company_name.setText(contentBean.getLinkman());



    }

    @Override
    public int getItemCount() {
        // Counting zero for a null list lets the adapter be attached before any data arrives.
        int size = 0;
        if (value!=null){
            size = value.size();
        }
        return size;
    }

    class PersonalBusinessHolder extends RecyclerView.ViewHolder{
        TextView tv_title,tv_time,tv_company_name;
        LinearLayout ll_modify,ll_delete;


        public PersonalBusinessHolder( View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_company_name = (TextView) itemView.findViewById(R.id.tv_company_name);
            ll_modify = (LinearLayout) itemView.findViewById(R.id.ll_modify);
            ll_delete = (LinearLayout) itemView.findViewById(R.id.ll_delete);

        }
    }


    public interface OnModifyClickListener{
        void modifyClick(int pos);
    }

    public interface OnDeleteClickListener{
        void deleteClick(int pos);
    }

    public interface OnBussinessItemClickListener{
        void bussinessItemClick(int pos);
    }
}
