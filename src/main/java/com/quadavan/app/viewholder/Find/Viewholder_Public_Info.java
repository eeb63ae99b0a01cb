/*
 * Fills the detail row for one enterprise from a single FindPublicInfoBean: name, relative post
 * time, view count, contact, phone, certificate type, a shortened address, and an HTML
 * introduction in a WebView. Tapping the phone stores the number on the activity, then dials if
 * CALL_PHONE is granted and requests that permission otherwise. When the phone ends in four
 * asterisks, a look-all icon appears; tapping it opens a login dialog and enables refresh. The
 * constructor casts the context to Activity_Find_Public_Info, so that activity must be passed.
 */
package com.quadavan.app.viewholder.Find;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.activity.Find.Activity_Find_Public_Info;
import com.quadavan.app.adapter.Find.Adapter_Public_Info;
import com.quadavan.app.bean.find.FindPublicInfoBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.zht.utils.DialogUtil;

import pub.devrel.easypermissions.EasyPermissions;

public class Viewholder_Public_Info extends RecyclerView.ViewHolder
{
    private Context mContext;
    private TextView mCompany;
    private TextView mTime;
    private TextView mHot;
    private WebView mContent;
    private RelativeLayout mLookmore;
    private TextView mMoreText;
    private ImageView mMoreImg;

    private TextView mContacts;
    private TextView mPhone;
    private TextView mType;
    private TextView mSite;
    private ImageView mLookall;

    private FindPublicInfoBean mPublicInfoBean;
    private Activity_Find_Public_Info mActivity;
    private Adapter_Public_Info mAdapter;

    public Viewholder_Public_Info(Adapter_Public_Info adapter_public_info,Context context, FindPublicInfoBean publicInfoBean, View itemView)
    {
        super(itemView);
        mContext = context;
        mPublicInfoBean = publicInfoBean;
        mActivity = (Activity_Find_Public_Info) mContext;
        mAdapter = adapter_public_info;
        mCompany = (TextView) itemView.findViewById(R.id.Enterprise_Particulars_Company);
        mTime = (TextView) itemView.findViewById(R.id.Enterprise_Particulars_time);
        mHot = (TextView) itemView.findViewById(R.id.Enterprise_Particulars_hot);
        mContacts = (TextView) itemView.findViewById(R.id.Enterprise_Particulars_contacts);
        mPhone = (TextView) itemView.findViewById(R.id.Enterprise_Particulars_phone);
        mType = (TextView) itemView.findViewById(R.id.Enterprise_Particulars_type);
        mSite = (TextView) itemView.findViewById(R.id.Enterprise_Particulars_site);
        mContent = (WebView) itemView.findViewById(R.id.Enterprise_Particulars_content);
        mLookmore = (RelativeLayout) itemView.findViewById(R.id.Enterprise_Particulars_lookmore);
        mMoreText = (TextView) itemView.findViewById(R.id.particulars_more_text);
        mMoreImg = (ImageView) itemView.findViewById(R.id.particulars_more_img);
        mLookall = (ImageView) itemView.findViewById(R.id.public_look_all);

    }
    public void setPosition(int position)
    {
        // With no value, binding stops before any view is touched, so the views keep whatever they
        // showed before.
        if (mPublicInfoBean.getValue() == null) {
            return;
        }
        final FindPublicInfoBean.ValueBean value = mPublicInfoBean.getValue();
        final String phone = value.getPhone();
        mCompany.setText(value.getEnterprise_name());
        // DateUtil.getBeforeTime turns the create date into the text after the post-time label.
        mTime.setText("发布时间: " + DateUtil.getBeforeTime(value.getCreate_date()));
        mHot.setText("已有" + value.getHits_show() + "人浏览");
        mContacts.setText(value.getContacts());
        mPhone.setText(phone);

        mType.setText(value.getCertificate_type());
        String addres = value.getAddress();
        // Example: "A-A-B" splits to three parts whose first two match, giving "AB". "A-A" gives
        // "A". "A-B-C" is shown unchanged, dashes included.
        String[] split = addres.split("-");
        // 省市相同时（如直辖市）去掉重复的第一段
        if (split.length>=2) {
            String s = split[0];
            String s1 = split[1];
            if (TextUtils.equals(s,s1)) {
                if (split.length==2) {
                    mSite.setText(split[1]);
                }else {
                    String addressaa = "";
                    // Parts are joined with no separator, so "X-X-Y-Z" becomes "XYZ".
                    for (int i = 1; i < split.length; i++) {
                        addressaa += split[i];
                    }
                    mSite.setText(addressaa);
                }
            }else {
                mSite.setText(addres);
            }
        }else {
            mSite.setText(addres);
        }

        // The look-more row is hidden on every bind.
        mLookmore.setVisibility(View.GONE);
        mPhone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)

            {   mActivity.phonenumber = value.getPhone();
                // The number is stored on the activity before the permission check, so it is set
                // on both the dial path and the request path.
                String perms[] = {Manifest.permission.CALL_PHONE};
                if (EasyPermissions.hasPermissions(mContext,perms)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + value.getPhone());
                    intent.setData(data);
                    mContext.startActivity(intent);
                }else
                {
                    // Request code 1000 identifies this request when Android reports the result to
                    // the activity's permission callback.
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE},1000);
                }
            }
        });
        // 号码末四位被隐藏时显示“查看全部”，点击后提示登录
        if (phone.length()>=4) {
            if (!TextUtils.isEmpty(phone)) {
                // Takes the last four characters. "1381234****" gives "****" and shows the icon;
                // "13812345678" gives "5678" and hides it. Phones shorter than four characters
                // skip this block, so the icon keeps its earlier visibility.
                String s = phone.substring(phone.length() - 4, phone.length());
                if ("****".equals(s)) {
                    mLookall.setVisibility(View.VISIBLE);
                    mLookall.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // After the login dialog opens, the adapter's refresh control is
                            // enabled and the activity's isReflash flag is set.
                            new DialogUtil().loginDialog(mContext);
                            mAdapter.mBaseRefresh.setEnableRefresh(true);
                            mActivity.isReflash = true;
                        }
                    });
                }else {
                    mLookall.setVisibility(View.GONE);
                }
            }else {
                mLookall.setVisibility(View.GONE);
            }
        }


        String enterprise_introduce = value.getEnterprise_introduce();

        // The introduction is inserted as raw HTML inside a div. The viewport meta fixes the page
        // to device width at scale 1.0 and turns off zoom.
        String content ="<!DOCTYPE html>" +
                "               <html lang=\"en\">\n" +
                "               <head>" +
                "               <meta charset=\"utf-8\">\n" +
                "               <meta name='viewport' content='width=device-width,height:auto, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>\n" +
                "               </head>\n" +
                "               <body>" +
                "               <div>"+enterprise_introduce +"</div>\n"+
                "               </body>\n" +
                "               </html>";

        // Null base and history URLs; the UTF-8 encoding here matches the charset meta in the
        // page.
        mContent.loadDataWithBaseURL(null, content.toString(), "text/html", "UTF-8",null);




    }
}
