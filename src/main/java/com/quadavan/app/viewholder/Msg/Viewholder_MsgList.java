/*
 * Binds one message category row. setPosition takes the category at that index from the icon list
 * bean, shows its name and its picture through GlideApp, and fills the badge from the unread bean.
 * The click target depends only on the index. The badge exists only when SpUtils reports a user
 * id, so every badge step first checks it for null.
 */
package com.quadavan.app.viewholder.Msg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.activity.Msg.Activity_Msg;
import com.quadavan.app.activity.Msg.Activity_MsgVIP;
import com.quadavan.app.adapter.Msg.Adapter_MsgList;
import com.quadavan.app.bean.msg.MsgIconListBean;
import com.quadavan.app.bean.msg.NoReadMsgBean;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.zht.utils.SpUtils;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 消息分类的一行：图标、名称和未读数。
 * 前四类依次是系统消息、今日推荐、到期提醒、专家消息，打开Activity_Msg；其余为VIP消息
 */
public class Viewholder_MsgList extends RecyclerView.ViewHolder {
    private Context mContext;
    private MsgIconListBean mMsgIconListBean;
    private NoReadMsgBean mNoReadMsgBean;
    private ImageView mIcon;
    private TextView mTitle;
    private Badge mBadge;

    public Viewholder_MsgList(Adapter_MsgList adapter, Context context, MsgIconListBean msgIconListBean, NoReadMsgBean noReadMsgBean, View view) {
        super(view);
        mContext = context;
        mMsgIconListBean = msgIconListBean;
        mNoReadMsgBean = noReadMsgBean;
        mIcon = (ImageView) view.findViewById(R.id.msg_icon);
        mTitle = (TextView) view.findViewById(R.id.msg_title);
        //登录后才有未读数
        if (SpUtils.getUserId(mContext) != 0) {
            // The badge is attached to the icon view, red with no shadow. With a user id of 0,
            // mBadge stays null.
            mBadge = new QBadgeView(mContext)
                    .bindTarget(view.findViewById(R.id.msg_icon))
                    .setBadgeBackgroundColor(Color.RED)
                    .setGravityOffset(0, true)
                    .setBadgePadding(5, true)
                    .setShowShadow(false);
        }
    }

    public void setPosition(final int position) {
        final MsgIconListBean.ValueBean.ContentBean contentBean = mMsgIconListBean.getValue().getContent().get(position);
        final String typeName = contentBean.getType_name();
        mTitle.setText(typeName);
        GlideApp.with(mContext).load(contentBean.getPicture_url()).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(mIcon);
        // A holder is reused for other rows, so each bind either sets a number or hides the badge;
        // a zero count hides it rather than leaving the previous row's number. Example: position 1
        // with getJrtj() returning 3 shows 3.
        if (mBadge != null) {
            int count = getNoReadCount(position);
            if (count > 0) {
                mBadge.setBadgeNumber(count);
            } else {
                mBadge.hide(false);
            }
        }
        // A new listener per bind replaces the previous row's. position is fixed at bind time.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Example: position 3 opens Activity_Msg with extra Position=3. Position 4 opens
                // Activity_MsgVIP with the category name as title.
                if (position < 4) {
                    intent = new Intent(mContext, Activity_Msg.class);
                    intent.putExtra("Position", position);
                } else {
                    intent = new Intent(mContext, Activity_MsgVIP.class);
                    intent.putExtra("title", typeName);
                }
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 第position类消息的未读数，未取到时为0
     */
    private int getNoReadCount(int position) {
        // A null value gives 0 for every category. Positions 4 and above always give 0, so those
        // rows hide their badge.
        NoReadMsgBean.ValueBean value = mNoReadMsgBean.getValue();
        if (value == null) {
            return 0;
        }
        switch (position) {
            case 0:
                return value.getXtxx();
            case 1:
                return value.getJrtj();
            case 2:
                return value.getDqtx();
            case 3:
                return value.getZjxx();
            default:
                return 0;
        }
    }
}
