/*
 * Binds the business detail card: initiator, relative publish time, view count, contact, phone,
 * area, address and content, all from a single FindBusinessInfoBean value. The refresh row is
 * hidden at construction, and its click asks the adapter for initAdvertising(3). Tapping the phone
 * stores it on the activity, then either requests CALL_PHONE or opens the dialer. A phone whose
 * last four characters are "****" shows a look-all button that opens a login dialog and sets
 * refresh flags on the adapter and activity.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.activity.Find.Activity_Find_Business_Info;
import com.quadavan.app.adapter.Find.Adapter_Business_Info;
import com.quadavan.app.bean.find.FindBusinessInfoBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.zht.utils.DialogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 商机资讯 -》内容
 */

public class Viewholder_Business_Info extends RecyclerView.ViewHolder{
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Activity_Find_Business_Info mActivity;
    private Context mContext;
    private TextView mParticulars_Title,mParticulars_time,mParticulars_hot,mParticulars_area,mParticulars_contacts,mParticulars_phone
            ,mParticulars_site,mParticulars_content;

    public LinearLayout mRefresh;
    private ImageView mLookall;
    private FindBusinessInfoBean mBusinessInfoBean;
    private List<String> mScopeNameList;
    private Adapter_Business_Info mAdapter;

    public Viewholder_Business_Info( Adapter_Business_Info adapter, Context mContext, FindBusinessInfoBean mBusinessInfoBean,View itemView) {
        super(itemView);
        mAdapter=adapter;
        this.mContext=mContext;
        this.mBusinessInfoBean=mBusinessInfoBean;
        // The cast means the holder only works when created with Activity_Find_Business_Info as
        // its context.
        mActivity=( Activity_Find_Business_Info)mContext;
        //初始化控件
        mParticulars_Title=itemView.findViewById(R.id.business_particulars_title);
        mParticulars_time=itemView.findViewById(R.id.business_particulars_time);
        mParticulars_hot=itemView.findViewById(R.id.business_particulars_hot);
        mParticulars_area=itemView.findViewById(R.id.business_particulars_area);
        mParticulars_contacts=itemView.findViewById(R.id.business_particulars_contacts);
        mParticulars_phone=itemView.findViewById(R.id.business_particulars_phone);
        mParticulars_site=itemView.findViewById(R.id.business_particulars_site);
        mParticulars_content=itemView.findViewById(R.id.business_particulars_content);
        mRefresh = itemView.findViewById(R.id.business_particulars_refresh);
        mLookall=itemView.findViewById(R.id.business_particulars_look_all);
        //当进入该页面时设置刷新为隐藏
        mRefresh.setVisibility(View.GONE);
    }

    //给组件绑定数据
    public void setPosition(int position){
        // The position argument is not used. The body runs only when the proxy does not handle the
        // call and the bean has a value.
        if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2703, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && mBusinessInfoBean.getValue() != null) {
            final FindBusinessInfoBean.ValueBean valueBean = mBusinessInfoBean.getValue();
            //获取范围
            mScopeNameList = valueBean.getAction_scope_name_list();
            final String phone=valueBean.getPhone();
            mParticulars_Title.setText(valueBean.getInitiator());
            // parseLong throws on a null or non-numeric create_date.
            long createdate= Long.parseLong(valueBean.getCreate_date());
            mParticulars_time.setText("发布时间:"+DateUtil.getBeforeTime(Long.valueOf(createdate)));
            mParticulars_hot.setText("已有"+valueBean.getHits_show()+"人浏览");
            mParticulars_contacts.setText(valueBean.getLinkman());
            mParticulars_phone.setText(phone);
            String area = "";
            //存放范围
            if (mScopeNameList.size() != 0) {
                //如果有覆盖详情列表需要进行省市区拼接
                for (int i = 0; i < mScopeNameList.size(); i++) {
                    // Each scope name gets a trailing "、". For example, ["A","B"] builds "A、B、",
                    // the one-character substring then trims it to "A、B", and the text becomes
                    // "Prov-City-A、B".
                    area+= mScopeNameList.get(i) +"、";
                }
                if (!area.equals("")) {
                    area = area.substring(0, area.length() - 1);
                    mParticulars_area.setText(valueBean.getProvinces_name() + "-" + valueBean.getCities_name() + "-" + area);
                }
            } else {
                //如果没有覆盖范围列表则直接进行省市的拼接
                String provinces_name = valueBean.getProvinces_name();
                String cities_name = valueBean.getCities_name();
                //判空处理
                if (!TextUtils.isEmpty(provinces_name) && !TextUtils.isEmpty(cities_name)) {
                    mParticulars_area.setText(provinces_name + "-" + cities_name);
                } else mParticulars_area.setText("");
            }
            mParticulars_site.setText(valueBean.getAddress());
            mParticulars_content.setText(valueBean.getContent());
            //点击查看相关商机的刷新
            mRefresh.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2704, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    mAdapter.initAdvertising(3);
                }
            });
            //拨打号码
            mParticulars_phone.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2705, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The number is stored on the activity before the permission check, so the
                    // activity holds it even when this click only triggers a permission request.
                    mActivity.phonenumber=valueBean.getPhone();
                    String[] perms = {Manifest.permission.CALL_PHONE};
                    if (!EasyPermissions.hasPermissions(mContext, perms)) {
                        // Request code 1000 is used without granted permission, and this click
                        // returns without dialing.
                        ActivityCompat.requestPermissions(mActivity,new String[]{Manifest.permission.CALL_PHONE},1000);
                        return;
                    }
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + valueBean.getPhone());
                    intent.setData(data);
                    mContext.startActivity(intent);
                }
            });
            //判断号码是否被隐藏（未登录）
            if(phone.length()>=4) {
                if (!TextUtils.isEmpty(phone)) {
                    // These are the last four characters. For example, "138****" gives "****",
                    // which shows the look-all button.
                    String result = phone.substring( phone.length()-4,  phone.length());
                    if ("****".equals(result)) {
                        //如果为*则显示查看全部按钮
                        mLookall.setVisibility(View.VISIBLE);
                        mLookall.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2706, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                //此时生成登陆dialog并且使其能够刷新页面
                                new DialogUtil().loginDialog(mContext);
                                // After the login dialog opens, pull refresh is enabled on the
                                // adapter and the activity's isReflash flag is set.
                                mAdapter.mBaseRefresh.setEnableRefresh(true);
                                mActivity.isReflash=true;
                            }
                        });
                    } else {
                        mLookall.setVisibility(View.GONE);
                    }
                }else {
                    mLookall.setVisibility(View.GONE);
                }
            }
        }
    }
}
