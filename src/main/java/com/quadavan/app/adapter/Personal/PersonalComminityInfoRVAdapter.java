/*
 * Turns a list of PersonalPublishCommicationBean.ValueBean entries into RecyclerView rows, one
 * inflated item_personal_comminity_info layout per entry. Click handlers are attached once per
 * holder in onCreateViewHolder. onBindViewHolder then writes the current position into the tag of
 * the row view and of the delete area, and the handlers read that tag back when tapped and pass it
 * to whichever listener the host registered. If no listener is registered, a tap does nothing. The
 * constructor keeps the caller's list as given, so the host must notify the adapter after changing
 * it.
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
import com.quadavan.app.bean.personal.PersonalPublishCommicationBean;
import com.quadavan.app.util.DateUtil;

import java.util.List;

/**
 * 个人中心-交流信息-资讯信息
 */

public class PersonalComminityInfoRVAdapter extends RecyclerView.Adapter {


    private Context context;
    /**
     * List passed to the constructor. getItemCount treats null as empty, but onBindViewHolder
     * indexes it directly.
     */
    List<PersonalPublishCommicationBean.ValueBean> value;

    /**
     * Receives the position of a tapped row, as read from the row view's tag.
     */
    public interface OnCommicationItemClickListener {
        void commicationItemClick(int position);
    }

    /**
     * Stays null until setOnCommicationItemClickListener is called. The row click handler checks
     * for null before calling it.
     */
    OnCommicationItemClickListener onCommicationItemClickListener;

    public void setOnCommicationItemClickListener(OnCommicationItemClickListener onCommicationItemClickListener) {
        this.onCommicationItemClickListener = onCommicationItemClickListener;
    }


    /**
     * Receives the position of the row whose delete area was tapped.
     */
    public interface OnDeleteClickListener {
        void deleteClick(int position);
    }

    OnDeleteClickListener onDeleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public PersonalComminityInfoRVAdapter(Context context, List<PersonalPublishCommicationBean.ValueBean> value) {
        this.context = context;
        this.value = value;
    }
        /**
         * Listeners are created once per holder, not per bind. A holder is reused for many rows,
         * so the listeners cannot capture a position and instead read the Integer tag set in
         * onBindViewHolder. Inflating with attachToRoot false lets RecyclerView attach the view
         * itself.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent,final int viewType){
            View view = LayoutInflater.from(context).inflate(R.layout.item_personal_comminity_info, parent, false);
            PersonalComminityHolder personalComminityHolder = new PersonalComminityHolder(view);
            personalComminityHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteClickListener!=null)onDeleteClickListener.deleteClick((Integer) v.getTag());
                }
            });
            personalComminityHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCommicationItemClickListener!=null)onCommicationItemClickListener.commicationItemClick((Integer) v.getTag());
                }
            });
            return personalComminityHolder;
        }

        @Override
        public void onBindViewHolder (RecyclerView.ViewHolder holder,final int position){
            // Both tags must be rewritten on every bind, or a recycled holder would report the row
            // it last showed. For example, a holder bound at position 0 and later rebound at
            // position 7 must report 7 when tapped.
            PersonalPublishCommicationBean.ValueBean valueBean = value.get(position);
            PersonalComminityHolder personalComminityHolder = (PersonalComminityHolder) holder;
            personalComminityHolder.ll_delete.setTag(position);
            personalComminityHolder.itemView.setTag(position);
            String hits_show = valueBean.getHits_show();
            String title = valueBean.getTitle();
            personalComminityHolder.tv_title.setText(title);
            // Appending "" turns the value into a String, so a null content shows as the text
            // null.
            personalComminityHolder.tv_desc.setText(valueBean.getContent() + "");
            // The creation date is converted to a String before DateUtil.getBeforeTime formats it.
            personalComminityHolder.tv_time.setText(DateUtil.getBeforeTime( valueBean.getCreate_date() + ""));
            // A null or empty hits_show shows "0" instead of a blank field.
            if (TextUtils.isEmpty(hits_show)) {
                personalComminityHolder.tv_read.setText("0");
            } else {
                personalComminityHolder.tv_read.setText(hits_show + "");
            }
            personalComminityHolder.tv_pinglun.setText(valueBean.getHfnum() + "");

        }

        @Override
        public int getItemCount () {
            // A null list yields zero rows, so RecyclerView never calls onBindViewHolder on it.
            return value == null ? 0 : value.size();
        }


        /**
         * Looks up each view once when the holder is created, so binding does not repeat
         * findViewById.
         */
        class PersonalComminityHolder extends RecyclerView.ViewHolder {

            TextView tv_title;
            TextView tv_time;
            TextView tv_desc;
            TextView tv_read;
            TextView tv_pinglun;
            TextView tv_delete;
            LinearLayout ll_delete;

            public PersonalComminityHolder(View itemView) {
                super(itemView);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
                tv_read = (TextView) itemView.findViewById(R.id.tv_read);
                tv_pinglun = (TextView) itemView.findViewById(R.id.tv_pinglun);
                tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
                ll_delete = (LinearLayout) itemView.findViewById(R.id.ll_delete);
            }
        }
    }
