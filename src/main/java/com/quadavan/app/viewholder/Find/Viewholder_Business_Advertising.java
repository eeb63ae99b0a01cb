/*
 * Binds one related-business row shown inside the business detail screen: initiator, content, and
 * a braced, formatted creation time. Tapping the row asks the shared adapter to reload with this
 * row's id and scrolls the activity's list back to its first row. The constructor casts the
 * context to Activity_Find_Business_Info to reach its RecyclerView, so the holder must be created
 * with that activity. Bound positions are offset by one from the list indexes.
 */
package com.quadavan.app.viewholder.Find;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.activity.Find.Activity_Find_Business_Info;
import com.quadavan.app.adapter.Find.Adapter_Business_Info;
import com.quadavan.app.bean.find.FindBusinessListBean;
import com.quadavan.app.util.DateUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 商机资讯 -》 相关商机
 */

public class Viewholder_Business_Advertising extends RecyclerView.ViewHolder{
    public static ChangeQuickRedirect changeQuickRedirect;
    public  TextView mItemTitle;
    public TextView mItemInfo;
    public TextView mItemTime;
    public LinearLayout mItemLl;

    /**
     * Id of the most recently bound item. The click listener reads this field when clicked, so a
     * rebound holder uses its latest id.
     */
    private String mId;

    private final List<FindBusinessListBean.ValueBean.ContentBean> mBusinessListBean;
    private Context mContext;
    private RecyclerView mBaseRv;
    private Adapter_Business_Info mAdapter;
    private Activity_Find_Business_Info mActivity;

    public Viewholder_Business_Advertising(Adapter_Business_Info adapter,Context context,List<FindBusinessListBean.ValueBean.ContentBean> businesslistbean, View itemView) {
        super(itemView);
        mContext=context;
        mAdapter=adapter;
        mBusinessListBean=businesslistbean;
        // A context of any other type throws ClassCastException here.
        mActivity= (Activity_Find_Business_Info) mContext;
        mBaseRv=mActivity.getBaseRv();
        // 初始化控件
        mItemTitle=itemView.findViewById(R.id.find_businessitem_title);
        mItemInfo=itemView.findViewById(R.id.find_businessitem_info);
        mItemTime=itemView.findViewById(R.id.find_businessitem_time);
        mItemLl=itemView.findViewById(R.id.find_businessitem_ll);
    }

    //给组件绑定数据
    public void setPosition(int position){
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2701, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Adapter position 1 reads list element 0, so position 0 must never be bound to this
        // holder, because get(-1) throws.
        FindBusinessListBean.ValueBean.ContentBean contentbean = mBusinessListBean.get(position - 1);
        mItemTitle.setText(contentbean.getInitiator());
        mItemInfo.setText(contentbean.getContent());
        mId=contentbean.getId();
        // The value is passed to DateUtil as milliseconds. A non-numeric create_date throws
        // NumberFormatException here.
        Long createdate =Long.valueOf(contentbean.getCreate_date());
        // The formatted date is wrapped in literal braces, for example "{" + date + "}".
        mItemTime.setText("{" + DateUtil.long2Str(createdate) + "}");
        mItemLl.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2702, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                //点击相关资讯获取相应的信息
                mAdapter.initDate(mId,2);
                // After the adapter reload is started, the list jumps to its first row instead of
                // staying at the tapped position.
                mBaseRv.scrollToPosition(0);
            }
        });
    }
}
