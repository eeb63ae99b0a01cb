/*
 * Binds one business list row showing initiator, content and formatted creation time. Tapping it
 * opens Activity_Find_Business_Info with the row's id under the extra "id". One Intent is built
 * per holder in the constructor and reused, and each click overwrites its "id" extra before
 * starting the activity. Binding does nothing when the list is null, and the position indexes the
 * list directly with no offset.
 */
package com.quadavan.app.viewholder.Find;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.activity.Find.Activity_Find_Business_Info;
import com.quadavan.app.bean.find.FindBusinessListBean;
import com.quadavan.app.util.DateUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 发现->商机资讯 ->具体信息
 */

public class Viewholder_Business_List extends RecyclerView.ViewHolder{
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView mItemTitle;
    private TextView mItemInfo;
    private TextView mItemTime;
    private LinearLayout mItemLl;
    /**
     * Created once per holder. putExtra replaces the previous "id", so repeated clicks and rebinds
     * do not pile up extras.
     */
    private Intent mIntent;

    private String mId;
    private List<FindBusinessListBean.ValueBean.ContentBean> mContentBean;
    private Context mContext;

    public Viewholder_Business_List(Context context, List<FindBusinessListBean.ValueBean.ContentBean> contentbean, View itemView) {
        super(itemView);
        mContext=context;
        mContentBean=contentbean;
        //初始化控件
        mItemTitle=itemView.findViewById(R.id.find_businessitem_title);
        mItemInfo=itemView.findViewById(R.id.find_businessitem_info);
        mItemTime=itemView.findViewById(R.id.find_businessitem_time);
        mItemLl=itemView.findViewById(R.id.find_businessitem_ll);
        mIntent=new Intent(mContext,Activity_Find_Business_Info.class);
    }
    /**
     * 添加数据
     * @param position 数据项
     */
    public void setPosition(int position) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2707, new Class[]{Integer.TYPE}, Void.TYPE).isSupported&&mContentBean!=null) {
            // The adapter position is used as the list index directly. For example, position 0
            // reads element 0.
            FindBusinessListBean.ValueBean.ContentBean contentBean = mContentBean.get(position);
            //获取发起人
            mItemTitle.setText(contentBean.getInitiator());
            //获取信息内容
            mItemInfo.setText(contentBean.getContent());
            //获取id
            mId=contentBean.getId();
            //获取时间
            Long createdate = Long.valueOf(contentBean.getCreate_date());
            // Long.valueOf throws on a non-numeric create_date. The formatted time is shown
            // without the braces the related-business row adds.
            mItemTime.setText(DateUtil.long2Str(createdate));

            mItemLl.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2708, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    //点击item条目跳转到 Activity_Find_Business_Info
                    mIntent.putExtra("id",mId);
                    // mId is read when clicked, so the activity gets the id from this holder's
                    // latest bind.
                    mContext.startActivity(mIntent);
                }
            });
        }
    }
}
