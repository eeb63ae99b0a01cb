/*
 * Shows one certificate-expiry reminder from a shared list as a clickable row. The row has the
 * certificate image, its type, a person's or company's name, and the issue and reminder dates. The
 * constructor looks up the child views once. Each bind then calls setPosition with the adapter
 * position: it reads that entry, fills the views and sets a click listener that opens the
 * certificate detail screen with the entry attached.
 */
package com.quadavan.app.viewholder.Msg;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalCerficateDetailActivity;
import com.quadavan.app.bean.personal.PersonalVipCerticateBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.view.GlideApp;

import java.util.List;

public class Viewholder_MsgDQTXList extends RecyclerView.ViewHolder{
    //ctx
    private Context mContext;
    //listbean
    private List<PersonalVipCerticateBean.ValueBean.ContentBean> mListBean;
    //到期图标
    private ImageView mExpireCertificate;
    //到期类目
    private TextView mExpireCertificateType;
    //到期名称
    private TextView mExpireCertificateName;
    //到期开始时间
    private TextView mExpireStartTime;
    //到期时间
    private TextView mExpireEndTime;
    //整个布局点击事件
    private LinearLayout mMsgItemOnclick;


    /**
     * Keeps the caller's list reference rather than a snapshot, so setPosition reads whatever the
     * list holds at bind time.
     */
    public Viewholder_MsgDQTXList(Context context, List<PersonalVipCerticateBean.ValueBean.ContentBean> listbean, View view) {
        super(view);
        mContext = context;
        mListBean = listbean;
        mMsgItemOnclick = (LinearLayout) view.findViewById(R.id.msg_item_onclick);
        mExpireCertificate = (ImageView) view.findViewById(R.id.msg_expire_certificate);
        mExpireCertificateType = (TextView) view.findViewById(R.id.msg_expire_certificateType);
        mExpireCertificateName = (TextView) view.findViewById(R.id.msg_expire_certificateName);
        mExpireStartTime = (TextView) view.findViewById(R.id.msg_expire_startTime);
        mExpireEndTime = (TextView) view.findViewById(R.id.msg_expire_endTime);
    }

    public void setPosition(int position){
        // An empty list leaves the row's previous text and listener in place; any other position
        // must be a valid index or get throws.
        if (mListBean.size() == 0) return;
        final PersonalVipCerticateBean.ValueBean.ContentBean contentBean = mListBean.get(position);
        final String data_type = contentBean.getData_type();

        mMsgItemOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(mContext, PersonalCerficateDetailActivity.class);
                // The type string is parsed into an Integer only when the row is clicked, so "2"
                // reaches the detail screen as 2.
                intent.putExtra("from", Integer.valueOf(data_type));
                // Passing the whole bean as an extra compiles only because ContentBean matches a
                // Serializable or Parcelable overload of putExtra.
                intent.putExtra("data",contentBean);
                mContext.startActivity(intent);
            }
        });
        // The loading image shows until the URL resolves, and the error image is kept if loading
        // fails.
        GlideApp.with(mContext).load(contentBean.getCertificate_url()).placeholder(R.drawable.loading_img).error(R.drawable.error).into(mExpireCertificate);

        // TextUtils.equals tolerates null, so only exactly "1" labels the row with a personal
        // name; null or any other type shows the company name.
        if (TextUtils.equals("1",data_type)){
            mExpireCertificateType.setText(contentBean.getCertificate_type_name());
            mExpireCertificateName.setText("姓名: " + contentBean.getName());
        }else {
            mExpireCertificateType.setText(contentBean.getCertificate_type_name());
            mExpireCertificateName.setText("企业: " + contentBean.getCompany_name());
        }
        // Both dates arrive as long values and are formatted the same way by DateUtil.long2Str.
        mExpireStartTime.setText("办证时间: "+ DateUtil.long2Str(contentBean.getOpening_date()));
        mExpireEndTime.setText("到期时间: "+ DateUtil.long2Str(contentBean.getRemind_date()));
    }
}
