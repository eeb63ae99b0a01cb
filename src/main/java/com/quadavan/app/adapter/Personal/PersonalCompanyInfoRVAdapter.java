/*
 * Shows a single company-details card. The adapter always reports one item, inflates
 * item_personal_company_head for it, and fills its text fields from the ValueBean inside the
 * PersonalCompanyInfoBean given to the constructor. The status string decides both the text of
 * tv_state and whether tv_state is visible. The bean and its value must be non-null by the time
 * the list binds, because onBindViewHolder dereferences both without checks.
 */
package com.quadavan.app.adapter.Personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.personal.PersonalCompanyInfoBean;

/**
 * 个人中心-我的企业-企业信息
 */

public class PersonalCompanyInfoRVAdapter extends RecyclerView.Adapter {




    private Context context;
    /**
     * Held as given and read again on every bind, so changes to it appear after the adapter is
     * notified.
     */
    PersonalCompanyInfoBean companyInfoBean;


    public PersonalCompanyInfoRVAdapter(Context context, PersonalCompanyInfoBean companyInfoBean) {
        this.context = context;
        this.companyInfoBean = companyInfoBean;
    }

    /**
     * viewType is ignored and every holder is a head holder, which matches the single item
     * reported by getItemCount.
     */
    @Override


    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_personal_company_head, parent, false);
        PersonalCompanyInfoHeadHolder companyInfoHeadHolder = new PersonalCompanyInfoHeadHolder(view);
        return companyInfoHeadHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // Neither companyInfoBean nor getValue() is null-checked here.
        PersonalCompanyInfoBean.ValueBean contentBean = companyInfoBean.getValue();
        PersonalCompanyInfoHeadHolder companyInfoHeadHolder = (PersonalCompanyInfoHeadHolder) holder;
        String enterprise_name = contentBean.getEnterprise_name();
        companyInfoHeadHolder.tv_company_name.setText(enterprise_name);
        String contacts = contentBean.getContacts();
        companyInfoHeadHolder.tv_name.setText(contacts);
        String phone = contentBean.getPhone();
        companyInfoHeadHolder.tv_phone.setText(phone);
        String address = contentBean.getAddress();
        companyInfoHeadHolder.tv_address.setText(address);
        String certificate_type = contentBean.getCertificate_type();
        companyInfoHeadHolder.tv_type.setText(certificate_type);
        String enterprise_introduce = contentBean.getEnterprise_introduce();
        companyInfoHeadHolder.tv_company_desc.setText(enterprise_introduce);

        //    状态： status  0 未认证 1待认证，2待审核，3已通过，4被驳回
        String status = contentBean.getStatus();
        // The label starts empty. "3" matches none of the branches below, and neither does any
        // unlisted value. Traced for "5": it is not empty and not "0", "1", "2" or "4", so
        // strStatus stays "". It is not "3" either, so tv_state is shown with empty text.
        String strStatus = "";
        // TextUtils.isEmpty covers both null and "", so a missing status gets the same label as
        // "0".
        if (TextUtils.isEmpty(status) || TextUtils.equals(status, "0")) {
            strStatus = "企业认证未认证";
        } else if (TextUtils.equals(status, "1") || TextUtils.equals(status, "2")) {
            strStatus = "企业认证审核中";
        } else if (TextUtils.equals(status, "4")) {
            strStatus = "企业认证审核失败";
        }

        // Both branches set visibility explicitly, so a rebind after the status leaves "3" shows
        // the label again.
        if (TextUtils.equals(status, "3")) {
            companyInfoHeadHolder.tv_state.setVisibility(View.GONE);
        } else {
            companyInfoHeadHolder.tv_state.setVisibility(View.VISIBLE);
        }
        companyInfoHeadHolder.tv_state.setText(strStatus);

    }



    @Override
    public int getItemCount() {
        // Always one row, whatever the bean contains.
        return 1;
    }

    /**
     * 企业信息头部
     */

    class PersonalCompanyInfoHeadHolder extends RecyclerView.ViewHolder {

        TextView tv_company_name;
        TextView tv_name;
        TextView tv_phone;
        TextView tv_address;
        TextView tv_type;
        TextView tv_company_desc;
        TextView tv_state;


        public PersonalCompanyInfoHeadHolder(View itemView) {
            super(itemView);
            tv_company_name = (TextView) itemView.findViewById(R.id.tv_company_name);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_company_desc = (TextView) itemView.findViewById(R.id.tv_company_desc);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);

        }
    }

    /**
     * 企业信息简介
     */

    class PersonalCompanyInfoIntroduceHolder extends RecyclerView.ViewHolder {

        public PersonalCompanyInfoIntroduceHolder(View itemView) {
            super(itemView);
        }
    }
}
