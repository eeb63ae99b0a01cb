/*
 * Shows category names in a RecyclerView and reports taps by adapter position to an optional
 * listener. The position travels from binding to clicking through the item view's tag.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.home.HomeTeachCatBean;

import java.util.List;

public class HomeTeachCatRVAdapter extends RecyclerView.Adapter {
    OnCatItemClickListener onCatItemClickListener;

    public void setOnCatItemClickListener(OnCatItemClickListener onCatItemClickListener) {
        this.onCatItemClickListener = onCatItemClickListener;
    }

    public interface OnCatItemClickListener{
         public void catItemClick(int position);
    }
    private Context context;
    List<HomeTeachCatBean.ValueBean.ContentBean> content;

    public HomeTeachCatRVAdapter(Context context, List<HomeTeachCatBean.ValueBean.ContentBean> content) {
        this.context = context;
        this.content = content;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_teach_cat, parent, false);
        holder=new HomeTeachCatHolder(view);
        // Each holder gets its click listener once, at creation. The listener field is read at
        // click time, so a listener set later still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCatItemClickListener!=null){
                    // The tag holds the position of the most recent bind, so after recycling this
                    // reports the item now on screen rather than the one first bound.
                    onCatItemClickListener.catItemClick((Integer) v.getTag());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeTeachCatHolder catHolder=(HomeTeachCatHolder) holder;
        HomeTeachCatBean.ValueBean.ContentBean contentBean = content.get(position);
        catHolder.tv_name.setText(contentBean.getType_name());
        // The click handler relies on this tag. A row with no bind yet has no tag, and the Integer
        // cast would fail on it.
        catHolder.itemView.setTag(position);

    }


    @Override
    public int getItemCount() {
        // A null list shows as empty rather than throwing.
        if (content != null) {
            return content.size();
        }
        return 0;
    }

    class HomeTeachCatHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public HomeTeachCatHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
