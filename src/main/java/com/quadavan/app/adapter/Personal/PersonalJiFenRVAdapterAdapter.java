/*
 * Adapter for the grid nested in PersonalJiFenRVAdapter, with one cell per entry of listValue
 * showing its picture, name, integral and number. onBindViewHolder stores each cell's position as
 * the item view's tag. The click listener added in onCreateViewHolder reads that tag, so clicks
 * report the list index through OnMailClickListener.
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
import com.quadavan.app.bean.personal.PersonalMailBean2;
import com.quadavan.app.view.GlideApp;

import java.util.List;

public class PersonalJiFenRVAdapterAdapter extends RecyclerView.Adapter {
    Context context;
    List<PersonalMailBean2.ValueBean> listValue;
    public PersonalJiFenRVAdapterAdapter(Context context, List<PersonalMailBean2.ValueBean> listValue) {
        this.context = context;
        this.listValue = listValue;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = LayoutInflater.from(context).inflate(R.layout.item_jifen_mail_mail, parent, false);
        holder = new PersonalJifenHolderHolder(view);
        // One listener is created per view, and it reads the tag set at bind time instead of
        // capturing a position, so a recycled view reports the position it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMailClickListener != null) {
                    // The tag is unboxed as Integer, which matches the int position stored by
                    // onBindViewHolder.
                    onMailClickListener.mailClick((Integer) view.getTag());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PersonalMailBean2.ValueBean valueBean = listValue.get(position);
        PersonalJifenHolderHolder holderHolder = (PersonalJifenHolderHolder) holder;
        // The tag must be refreshed on every bind, otherwise a recycled cell would report its old
        // index.
        holderHolder.itemView.setTag(position);
        String picture = valueBean.getPicture();
        // Glide shows loading_img while the picture loads and error_img if loading fails.
        GlideApp.with(context).load(picture).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(holderHolder.iv_img);
        String name = valueBean.getName();
        holderHolder.tv_name.setText(name);
        // The integral and number values are set as text exactly as returned, with no formatting.
        String integral = valueBean.getIntegral();
        holderHolder.tv_jifen.setText(integral);
        String number = valueBean.getNumber();
        holderHolder.tv_left.setText(number);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells, so onBindViewHolder is never reached with it.
        int size = 0;
        if (listValue != null) {
            size = listValue.size();
        }
        return size;
    }

    class PersonalJifenHolderHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_name;
        TextView tv_jifen;
        TextView tv_left;

        public PersonalJifenHolderHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_jifen = (TextView) itemView.findViewById(R.id.tv_jifen);
            tv_left = (TextView) itemView.findViewById(R.id.tv_left);
        }
    }

    OnMailClickListener onMailClickListener;

    public void setOnMailClickListener(OnMailClickListener onMailClickListener) {
        this.onMailClickListener = onMailClickListener;
    }

    public interface OnMailClickListener {
        void mailClick(int position);
    }
}
