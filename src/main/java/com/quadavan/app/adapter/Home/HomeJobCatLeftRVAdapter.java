/*
 * Left column of a category picker that shows the type name of each ZwlxBean and reports row taps
 * to an OnLeftItemClickListener. Each bind stores the row's position as a tag on ll_all, and the
 * click handler set once per holder reads it back. The first bind of row 0 paints that row and its
 * divider in statabarcolor and calls the listener itself, so the first entry starts selected
 * without a tap. Both the click handler and that first bind call the listener with no null check,
 * so setOnLeftItemClickListener must run before row 0 is bound.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.home.HomeJobCatBean;

import java.util.List;

public class HomeJobCatLeftRVAdapter extends RecyclerView.Adapter {
    private Context context;
    List<HomeJobCatBean.ValueBean.ZwlxBean> zwlx;
    /**
     * Set to false after the first bind of row 0, so only that bind highlights it and calls the
     * listener.
     */
    private boolean isFirst = true;

    public HomeJobCatLeftRVAdapter(Context context, List<HomeJobCatBean.ValueBean.ZwlxBean> zwlx) {
        this.context = context;
        this.zwlx = zwlx;
    }

    OnLeftItemClickListener onLeftItemClickListener;
    public void setOnLeftItemClickListener(OnLeftItemClickListener onLeftItemClickListener) {
        this.onLeftItemClickListener = onLeftItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_job_cat_left_cat, viewGroup, false);
        HomeJobCatLeftHolder homeJobCatLeftHolder = new HomeJobCatLeftHolder(view);
        homeJobCatLeftHolder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Integer tag is unboxed here; holders are recycled, so it holds whatever row
                // was bound to this holder last.
                int position = (int) view.getTag();
                // The holder's divider and name views are passed so the listener can restyle this
                // row directly.
                onLeftItemClickListener.leftItemClick(position,view, homeJobCatLeftHolder.v_divider, homeJobCatLeftHolder.tv_name);
            }
        });
        return homeJobCatLeftHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HomeJobCatLeftHolder homeJobCatLeftHolder = (HomeJobCatLeftHolder) viewHolder;
        // Set on every bind because a recycled holder may now show a different row than when it
        // was created.
        homeJobCatLeftHolder.ll_all.setTag(i);
        HomeJobCatBean.ValueBean.ZwlxBean zwlxBean = zwlx.get(i);
        String type_name = zwlxBean.getType_name();
        homeJobCatLeftHolder.tv_name.setText(type_name);

        // isFirst belongs to the adapter, so later rebinds of row 0 after scrolling or
        // notifyDataSetChanged neither repaint it nor call the listener again.
        if(i == 0 && isFirst){
            isFirst = false;
            homeJobCatLeftHolder.ll_all.setBackgroundColor(context.getResources().getColor(R.color.statabarcolor));
            homeJobCatLeftHolder.v_divider.setBackgroundColor(context.getResources().getColor(R.color.statabarcolor));
            onLeftItemClickListener.leftItemClick(i, homeJobCatLeftHolder.ll_all, homeJobCatLeftHolder.v_divider, homeJobCatLeftHolder.tv_name);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows rather than failing.
        if (zwlx != null) {
            return zwlx.size();
        }
        return 0;
    }

    class HomeJobCatLeftHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_all;
        View v_divider;
        TextView tv_name;

        public HomeJobCatLeftHolder(View itemView) {
            super(itemView);

            ll_all = itemView.findViewById(R.id.ll_all);
            v_divider = itemView.findViewById(R.id.v_divider);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * 左边item监听
     */
    public interface OnLeftItemClickListener{
        void leftItemClick(int position,View view,View v_divider,TextView tv_name);
    }
}
