/*
 * Right column of the category picker that shows the type name of each ZwlxBean and reports a
 * tapped row's position to an OnRightItemClickListener. The click handler is attached once per
 * holder to its whole item view and reads the position from a tag that each bind refreshes. The
 * handler calls the listener with no null check, so the listener must be set before a row can be
 * tapped.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.home.HomeJobCatBean;

import java.util.List;

public class HomeJobCatRightRVAdapter extends RecyclerView.Adapter {
    private Context context;
    List<HomeJobCatBean.ValueBean.ZwlxBean> zwlx;

    public HomeJobCatRightRVAdapter(Context context, List<HomeJobCatBean.ValueBean.ZwlxBean> zwlx) {
        this.context = context;
        this.zwlx = zwlx;
    }

    OnRightItemClickListener onRightItemClickListener;
    public void setOnRightItemClickListener(OnRightItemClickListener onRightItemClickListener) {
        this.onRightItemClickListener = onRightItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_job_cat_right_cat, viewGroup, false);
        HomeJobCatRightHolder homeJobCatRightHolder = new HomeJobCatRightHolder(view);

        homeJobCatRightHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unboxes the position stored by the latest bind, so a recycled holder reports its
                // current row, not its first one.
                int tag = (int) v.getTag();
                onRightItemClickListener.rightItemClick(tag);
            }
        });
        return homeJobCatRightHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HomeJobCatRightHolder homeJobCatRightHolder = (HomeJobCatRightHolder) viewHolder;
        HomeJobCatBean.ValueBean.ZwlxBean zwlxBean = zwlx.get(i);

        //因为这里设置int值，所以使用Integer
        homeJobCatRightHolder.itemView.setTag(i);

        homeJobCatRightHolder.tv_name.setText(zwlxBean.getType_name());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (zwlx != null) {
            return zwlx.size();
        }
        return 0;
    }

    class HomeJobCatRightHolder extends RecyclerView.ViewHolder{

        TextView tv_name;

        public HomeJobCatRightHolder(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Receives only the tapped row's index into this adapter's zwlx list; the caller looks up the
     * entry itself.
     */
    public interface OnRightItemClickListener{
        void rightItemClick(int position);
    }
}
