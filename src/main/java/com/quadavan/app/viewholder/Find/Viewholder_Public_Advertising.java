/*
 * Binds one advertised enterprise from a shared content list into a row. Tapping the row makes the
 * owning adapter reload with that enterprise's id, then scrolls the activity's base list back to
 * its top. The constructor casts the context to Activity_Find_Public_Info to get that list, so the
 * holder must be created with that activity as its context. setPosition reads the list at position
 * minus one, so adapter position 1 shows the first entry.
 */
package com.quadavan.app.viewholder.Find;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.activity.Find.Activity_Find_Public_Info;
import com.quadavan.app.adapter.Find.Adapter_Public_Info;
import com.quadavan.app.bean.find.FindPublicListBean;
import com.quadavan.app.view.GlideApp;

import java.util.List;

public class Viewholder_Public_Advertising extends RecyclerView.ViewHolder
{
    private Context mContext;
    public LinearLayout mAdvertising;
    public ImageView mAdvertising_image;
    public TextView mAdvertising_title;
    public TextView mAdvertising_info;
    private RecyclerView mBaseRv;

    private int mToPosition;
    private boolean mShouldScroll;

    private List<FindPublicListBean.ValueBean.ContentBean> mContentBeanList;
    private Adapter_Public_Info mAdapter;



    public Viewholder_Public_Advertising(Adapter_Public_Info adapter_public_info,Context context, List<FindPublicListBean.ValueBean.ContentBean> contentBean, View itemView)
    {
        super(itemView);
        mContext = context;
        mAdapter = adapter_public_info;
        // The cast throws ClassCastException for any other context type. The RecyclerView fetched
        // here is the one scrolled after a click.
        Activity_Find_Public_Info activity_find_public_info = (Activity_Find_Public_Info) mContext;
        mBaseRv = activity_find_public_info.getBaseRv();
        mContentBeanList = contentBean;
        mAdvertising = (LinearLayout) itemView.findViewById(R.id.advertising);
        mAdvertising_image = (ImageView) itemView.findViewById(R.id.advertising_image);
        mAdvertising_title = (TextView) itemView.findViewById(R.id.advertising_title);
        mAdvertising_info = (TextView) itemView.findViewById(R.id.advertising_info);

    }
    public void setPosition(int position)
    {
        if (mContentBeanList==null) {
            return;
        }
        // The list is offset by one: adapter position 1 reads entry 0. Position must be between 1
        // and the list size, or get throws; position 0 would ask for index -1.
        final FindPublicListBean.ValueBean.ContentBean contentBean = mContentBeanList.get(position-1);

        // Glide shows loading_img while the picture loads and error if loading fails.
        GlideApp.with(mContext).load(contentBean.getPicture_url()).placeholder(R.drawable.loading_img).error(R.drawable.error).into(mAdvertising_image);
        mAdvertising_title.setText(contentBean.getEnterprise_name());
        mAdvertising_info.setText(contentBean.getEnterprise_briefly());
        mAdvertising.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // The final contentBean is captured, so the click uses the entry bound at this
                // moment; rebinding sets a new listener in place of this one.
                String enterprise_id = contentBean.getId();
                // The adapter is given the id with 2, then initMore with 1; the scroll runs only
                // after both calls return.
                mAdapter.initData(enterprise_id,2);
                mAdapter.initMore(1);
                // Target adapter position 0 brings the reloaded content into view from its first
                // row.
                smoothMoveToPosition(mBaseRv, 0);

            }
        });
    }
    /**
     * Compares the target with the layout positions of the first and last attached children to
     * pick a strategy. Example: visible items 3 to 8, target 0 gives smoothScrollToPosition(0);
     * target 5 gives child index 2, scrolled by its top.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Keeps the child index within the attached children before getChildAt is called.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                // A positive top scrolls the content up until the target child's top meets the
                // RecyclerView's top edge.
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }
}
