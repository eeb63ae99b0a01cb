/*
 * Binds a system message row. setPosition fills time, title and content from the shared list, sets
 * the unread dot and wires the detail link. The detail intent is built once per holder and reused,
 * with its extras overwritten on each click. The dot exists only when SpUtils gave a non-zero user
 * id, and every badge use tests that cached id.
 */
package com.quadavan.app.viewholder.Msg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.activity.Msg.Activity_SystemAndTodayMsg_Info;
import com.quadavan.app.adapter.Msg.Adapter_MsgXTXX;
import com.quadavan.app.bean.msg.SystemOrTodayMsgListBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.zht.utils.SpUtils;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 系统消息的一行：时间、标题、内容，未读时显示红点，点击"查看详情"打开消息详情
 */
public class Viewholder_MsgXTXX extends RecyclerView.ViewHolder {
    private Context mContext;
    private List<SystemOrTodayMsgListBean.ValueBean.ContentBean> mContentBeanList;
    //系统标题
    private TextView mSystemTitle;
    //系统内容
    private TextView mSystemInfo;
    //系统时间
    private TextView mSystemTime;
    //系统查看详情
    private LinearLayout mSystemLookall;
    //跳转消息详情的intent
    private Intent mIntent;
    private Badge mBadge;
    private int mUserId;

    public Viewholder_MsgXTXX(Adapter_MsgXTXX adapter, Context context, List<SystemOrTodayMsgListBean.ValueBean.ContentBean> contentBeanList, View view) {
        super(view);
        mContext = context;
        mContentBeanList = contentBeanList;
        mSystemTime = (TextView) view.findViewById(R.id.msg_system_time);
        mSystemTitle = (TextView) view.findViewById(R.id.msg_system_title);
        mSystemInfo = (TextView) view.findViewById(R.id.msg_system_info);
        mSystemLookall = (LinearLayout) view.findViewById(R.id.msg_system_lookall);
        mIntent = new Intent(mContext, Activity_SystemAndTodayMsg_Info.class);
        // Cached once. setPosition and the click handler test this value instead of mBadge, which
        // matches exactly when the badge was created.
        mUserId = SpUtils.getUserId(mContext);
        //登录后才有阅读状态
        if (mUserId != 0) {
            mBadge = new QBadgeView(mContext)
                    .bindTarget(view.findViewById(R.id.isread))
                    .setBadgeBackgroundColor(Color.RED)
                    .setGravityOffset(0, true)
                    .setBadgePadding(5, true)
                    .setShowShadow(false);
        }
    }

    public void setPosition(int position) {
        // With an empty list nothing is bound, and the views keep whatever they showed before.
        if (mContentBeanList.size() == 0) return;
        final SystemOrTodayMsgListBean.ValueBean.ContentBean contentBean = mContentBeanList.get(position);
        mSystemTime.setText(DateUtil.long2Str(contentBean.getCreate_date()));
        mSystemTitle.setText(contentBean.getTitle());
        mSystemInfo.setText(contentBean.getContent());
        //"0"为未读
        final String is_read = contentBean.getIs_read();
        if (mUserId != 0) {
            // A reused holder may have a hidden badge from a read row, so the badge is shown first
            // with -1 and then hidden unless is_read is "0". Example: is_read "1" or null ends
            // hidden.
            mBadge.setBadgeNumber(-1);
            if (!"0".equals(is_read)) {
                mBadge.hide(true);
            }
        }
        //点击查看详情，详情页会把消息标为已读
        mSystemLookall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras go onto the shared intent just before starting, so the detail page gets
                // the latest click's ID and IsRead.
                mIntent.putExtra("ID", contentBean.getId());
                mIntent.putExtra("IsRead", is_read);
                mContext.startActivity(mIntent);
                // Only an unread row hides its dot on click. This changes the view, not
                // contentBean, so a rebind shows the dot again while is_read is still "0".
                if (mUserId != 0 && "0".equals(is_read)) {
                    mBadge.hide(true);
                }
            }
        });
    }
}
