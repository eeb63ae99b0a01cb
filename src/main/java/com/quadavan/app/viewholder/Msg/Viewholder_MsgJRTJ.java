/*
 * Binds one system or daily message from a shared list into a row. The row shows the time,
 * content, title, a category label chosen by data_type and a centre-cropped picture. An unread-dot
 * badge is created in the constructor only when a user id is stored, and every later badge call
 * sits behind the same mUserId != 0 check. Tapping "view all" reuses one Intent per holder, fills
 * it with the message id and read flag, and opens the message detail activity.
 */
package com.quadavan.app.viewholder.Msg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.activity.Msg.Activity_SystemAndTodayMsg_Info;
import com.quadavan.app.bean.msg.SystemOrTodayMsgListBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.zht.utils.SpUtils;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class Viewholder_MsgJRTJ extends RecyclerView.ViewHolder{
    //ctx
    private Context mContext;
    //bean
    private List<SystemOrTodayMsgListBean.ValueBean.ContentBean> mContentBeanList;
    //系统图片
    private ImageView mSystemImage;
    //系统标题
    private TextView mSystemTitle;
    //系统内容
    private TextView mSystemInfo;
    //系统时间
    private TextView mSystemTime;
    //系统类目
    private TextView mSystemType;
    //系统查看详情
    private LinearLayout mSystemLookall;
    //跳转消息详情的intent
    private Intent mIntent;

    private LinearLayout mMsgIsRead;

    private Badge mBadge;

    private int mUserId;


    public Viewholder_MsgJRTJ(Context context, List<SystemOrTodayMsgListBean.ValueBean.ContentBean> contentBeanlist, View view) {
        super(view);
        mContext = context;
        mContentBeanList = contentBeanlist;
        mSystemTime = (TextView) view.findViewById(R.id.msg_system_time);
        mSystemTitle = (TextView) view.findViewById(R.id.msg_system_title);
        mSystemType = (TextView) view.findViewById(R.id.msg_system_type);
        mSystemImage = (ImageView) view.findViewById(R.id.msg_system_image);
        mSystemInfo = (TextView) view.findViewById(R.id.msg_system_info);
        mSystemLookall = (LinearLayout) view.findViewById(R.id.msg_system_lookall);
        mMsgIsRead = (LinearLayout) view.findViewById(R.id.isread);
        // One Intent serves every click on this holder; its extras are overwritten just before
        // each launch, so the last bound item's values are the ones sent.
        mIntent = new Intent(mContext, Activity_SystemAndTodayMsg_Info.class);
        // The id is read once per holder. A value of 0 means no badge is created and all badge
        // handling below is skipped.
        mUserId = SpUtils.getUserId(mContext);

        if (mUserId != 0){
            mBadge = new QBadgeView(mContext)
                    .bindTarget(view.findViewById(R.id.isread))
                    .setBadgeBackgroundColor(Color.RED)
                    .setGravityOffset(0,true)
                    .setBadgePadding(5,true)
                    .setShowShadow(false);
        }
    }

    public void setPosition(int position){
        if (mContentBeanList.size() == 0)return;
        //内容
        final SystemOrTodayMsgListBean.ValueBean.ContentBean contentBean = mContentBeanList.get(position);
        //设置时间
        mSystemTime.setText(DateUtil.long2Str(contentBean.getCreate_date()));
        //设置内容
        mSystemInfo.setText(contentBean.getContent());
        //设置标题
        mSystemTitle.setText(contentBean.getTitle());
        //是否阅读
        final String is_read = contentBean.getIs_read();
        if (mUserId != 0) {
            // A negative number makes QBadgeView draw a plain dot. Setting it on every bind
            // re-shows a dot that a recycled row may have hidden for an earlier item.
            mBadge.setBadgeNumber(-1);
            // Only "0" counts as unread; "1", null or anything else hides the dot again.
            if (! ("0".equals(is_read))){
                mBadge.hide(true);
            }
        }

        final String data_type = contentBean.getData_type();
        // Codes 1–9 map to fixed labels, and 8 and 9 share the same text. An unknown or null code
        // clears the label so a recycled row does not keep the previous item's category.
        if ("1".equals(data_type)){
            mSystemType.setText("岗位信息");
        }else if ("2".equals(data_type)){
            mSystemType.setText("简历信息");
        }else if ("3".equals(data_type)){
            mSystemType.setText("文件通知");
        }else if ("4".equals(data_type)){
            mSystemType.setText("公示公告");
        }else if ("5".equals(data_type)){
            mSystemType.setText("招标中标");
        }else if ("6".equals(data_type)){
            mSystemType.setText("教育培训");
        }else if ("7".equals(data_type)){
            mSystemType.setText("互动交流");
        }else if ("8".equals(data_type)){
            mSystemType.setText("企业信息");
        }else if ("9".equals(data_type)){
            mSystemType.setText("企业信息");
        }else {
            mSystemType.setText("");
        }
        GlideApp.with(mContext).load(contentBean.getPicture_url()).placeholder(R.drawable.loading_img).error(R.drawable.error).centerCrop().into(mSystemImage);

        //点击查看详情
        mSystemLookall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将消息id和阅读状态传给详情页
                mIntent.putExtra("ID",contentBean.getId());
                // The read flag is sent as the original string, so the detail screen sees "0" for
                // a message that was unread when bound.
                mIntent.putExtra("IsRead",is_read);
                mContext.startActivity(mIntent);
                // Only the view is updated here: is_read in the bean stays "0", so binding this
                // item again brings the dot back.
                if (mUserId != 0){
                    if ("0".equals(is_read)){
                        mBadge.hide(true);
                    }
                }
            }
        });
    }

}
