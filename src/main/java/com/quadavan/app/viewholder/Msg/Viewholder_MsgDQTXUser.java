/*
 * Fills the single header row of the expiring-certificate screen from one user bean: avatar, name
 * and a joined list of the user's certificate names. The position argument is not read, because
 * every call shows the same bean.
 */
package com.quadavan.app.viewholder.Msg;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.msg.ExprieMsgUserBean;
import com.quadavan.app.view.GlideApp;

import java.util.List;

public class Viewholder_MsgDQTXUser extends RecyclerView.ViewHolder{
    //ctx
    private Context mContext;
    //bean
    private ExprieMsgUserBean mUserBean;
    //到期个人头像
    private ImageView mExpireHead;
    //到期个人名称
    private TextView mExpireName;
    //到期个人专业
    private TextView mExpireMajor;
    private TextView mMycertificate;

    public Viewholder_MsgDQTXUser(Context context, ExprieMsgUserBean userBean,View view) {
        super(view);
        mContext = context;
        mUserBean = userBean;
        mExpireHead = (ImageView) view.findViewById(R.id.msg_expire_head);
        mExpireName = (TextView) view.findViewById(R.id.msg_expire_name);
        mExpireMajor = (TextView) view.findViewById(R.id.msg_expire_major);
        mMycertificate = (TextView) view.findViewById(R.id.mycertificate);
    }

    public void setPosition(int position){
        // A null value skips binding; the paging object and its content list are then used without
        // further null checks.
        if (mUserBean.getValue() == null) return;
        ExprieMsgUserBean.ValueBean userBeanValue = mUserBean.getValue();
        List<String> valuebeanContent = userBeanValue.getPaging().getContent();

        GlideApp.with(mContext).load(userBeanValue.getHeadimg()).placeholder(R.drawable.loading_img).error(R.drawable.error).into(mExpireHead);
        mExpireName.setText(userBeanValue.getName());
        // With no entries both placeholder texts are set; mMycertificate is written only in this
        // branch, so otherwise it keeps its layout or earlier text.
        if (valuebeanContent.size() == 0){
            mExpireMajor.setText("暂无临期证书");
            mMycertificate.setText("证书审核中");
        }else {
            String major = "";
            // Each name is followed by "、" and the final one is cut off below, e.g. ["A","B"]
            // builds "A、B、" and shows "A、B"; the non-empty branch guarantees at least one
            // character to cut.
            for (int i = 0; i < valuebeanContent.size(); i++) {
                major = major + valuebeanContent.get(i) + "、";
            }
            mExpireMajor.setText(major.substring(0, major.length() - 1));
        }
    }
}
