/*
 * Edits and submits a business cooperation form from a list row hosted by Activity_Business. The
 * constructor finds the form views, borrows the activity's save button and loading image, and
 * wires the area picker and the save click. setPosition fills the form from a previously fetched
 * record, and setCity records a picked province and city. Saving reads and trims every field, runs
 * isOK, then sends either a create or an update request depending on whether an id was given, and
 * shows the server result.
 */
package com.quadavan.app.viewholder.Issue;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadavan.app.R;
import com.quadavan.app.activity.AddressPickActivity;
import com.quadavan.app.activity.Issue.Activity_Business;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.bean.find.FindBusinessInfoBean;
import com.quadavan.app.util.MyUtil;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.zht.utils.SpUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewHolder_Business extends RecyclerView.ViewHolder {
    private Context mContext;

    /**
     * 业务合作
     */
    private EditText mBusinessTitle;
    private EditText mBusinessPhone;
    private EditText mBusinessContact;
    private LinearLayout mEnterpriseAreacheck;
    private TextView mBusinessArea;
    private EditText mBusinessSite;
    private EditText mBusinessContent;

    private Activity_Business mActivity;
    /**
     * Index 1 holds the province and index 2 the city, as the provinces_ and cities_ request
     * parameters show.
     */
    private String mCityId1;
    private String mCityId2;
    private String mCityName1;
    private String mCityName2;
    /**
     * Filled from SpUtils on each save; 0 makes isOK open the login screen.
     */
    private int mUserId;
    private String mTitle;
    private String mPhone;
    private String mContact;
    private String mAddress;
    private String mContent;
    private TextView mBaseSave;
    private FindBusinessInfoBean mInfoBean;
    /**
     * Set only by setPosition when the record has a value; the update branch copies its hit
     * counters and delete flag from here.
     */
    private FindBusinessInfoBean.ValueBean mBean;
    private ImageView mBaseLoading;

    public ViewHolder_Business(Context context, String id, FindBusinessInfoBean infoBean, ImageView loading, View inflate) {
        super(inflate);
        mContext = context;
        // The cast requires the context to be an Activity_Business, because the save button,
        // loading view owner and startActivityForResult all come from it.
        mActivity = (Activity_Business) mContext;

        mId = id;
        mInfoBean = infoBean;
        mBaseSave = mActivity.getBaseSave();
        /**
         *业务合作
         */
        mBaseLoading = loading;
        mBusinessTitle = (EditText) inflate.findViewById(R.id.issue_business_title);
        mBusinessPhone = (EditText) inflate.findViewById(R.id.issue_business_phone);
        mBusinessContact = (EditText) inflate.findViewById(R.id.issue_business_contact);
        mEnterpriseAreacheck = (LinearLayout) inflate.findViewById(R.id.issue_enterprise_areacheck);
        mBusinessArea = (TextView) inflate.findViewById(R.id.issue_business_area);
        mBusinessSite = (EditText) inflate.findViewById(R.id.issue_business_site);
        mBusinessContent = (EditText) inflate.findViewById(R.id.issue_business_content);

        mEnterpriseAreacheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddressPickActivity.class);
                // Request code 50 marks this pick when the result returns to the activity; setCity
                // is the method that stores a picked pair in this holder.
                mActivity.startActivityForResult(intent, 50);
            }
        });

        mBaseSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveDate();
            }
        });
        // Applies MyUtil's input setup to the contact field only.
        MyUtil.setEditTextInput(mBusinessContact);
    }

    /**
     * The position argument is not read; the form always shows the single record in mInfoBean, and
     * nothing is filled when its value is null.
     */
    public void setPosition(int position) {
        if (mInfoBean.getValue() == null) return;
        mBean = mInfoBean.getValue();

        mBusinessTitle.setText(mBean.getInitiator());
        mBusinessPhone.setText(mBean.getPhone());
        mBusinessContact.setText(mBean.getLinkman());
        mCityId1 = mBean.getProvinces_id();
        mCityId2 = mBean.getCities_id();
        mCityName1 = mBean.getProvinces_name();
        mCityName2 = mBean.getCities_name();
        // The area label is shown only when both names exist, and a province and city with the
        // same name are shown once; for example "A" and "B" display "AB", while "A" and "A"
        // display "A".
        if (!TextUtils.isEmpty(mCityName1) && !TextUtils.isEmpty(mCityName2))
            if (TextUtils.equals(mCityName1, mCityName2)) mBusinessArea.setText(mCityName2);
            else mBusinessArea.setText(mCityName1 + mCityName2);
        mBusinessSite.setText(mBean.getAddress());
        mBusinessContent.setText(mBean.getContent());
    }

    /**
     * Null selects the create request and text; any other value selects the update request and is
     * sent as the record id.
     */
    private String mId;
    private void SaveDate() {
        // Values are copied into fields before isOK, which reads them rather than the views.
        mUserId = SpUtils.getUserId(mContext);
        mTitle = mBusinessTitle.getText().toString().trim();
        mPhone = mBusinessPhone.getText().toString().trim();
        mContact = mBusinessContact.getText().toString().trim();
        mAddress = mBusinessSite.getText().toString().trim();
        mContent = mBusinessContent.getText().toString().trim();

        if (isOK()) {
            mBaseLoading.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(R.drawable.loading).into(mBaseLoading);
            // Disabling save while the request is in flight keeps a second tap from sending a
            // duplicate; both callbacks enable it again.
            mBaseSave.setEnabled(false);
            NetWorkUtil netWorkUtil = new NetWorkUtil();
            HttpParams params = new HttpParams();
            params.put("user_id", mUserId);
            params.put("initiator", mTitle);
            params.put("phone", mPhone);
            params.put("cities_id", mCityId2);
            params.put("cities_name", mCityName2);
            params.put("provinces_id", mCityId1);
            params.put("provinces_name", mCityName1);
            params.put("linkman", mContact);
            params.put("address", mAddress);
            params.put("content", mContent);

            String url = "";
            String IssueY = "";
            String IssueN = "";
            if (mId == null) {      //发布合作
                url = "http://api.sample.example//create.cooperationRequest";
                IssueY = "发布成功";
                IssueN = "发布失败";
            } else {                //修改合作
                url = "http://api.sample.example//update.cooperationRequest";
                IssueY = "修改成功";
                IssueN = "修改失败";
                // Without a loaded record, the update is sent without the id, counters and delete
                // flag.
                if (mBean != null) {
                    params.put("id", mId);
                    params.put("hits_show", mBean.getHits_show());
                    params.put("hits_record", mBean.getHits_record());
                    params.put("delete_flag", mBean.getDelete_flag());
                }
            }
            // Final copies let the anonymous callback read the messages chosen by the branch
            // above.
            final String finalIssueY = IssueY;
            final String finalIssueN = IssueN;
            netWorkUtil.execGet(params, url, new NetWorkUtil.OnMyCallBack() {


                /*--- 请求返回成功 ---*/
                @Override
                public void mySucess(Response<String> response) {
                    // The spinner is hidden and save enabled before parsing, so a JSON parse
                    // failure still leaves the form usable, although no message is shown.
                    mBaseLoading.setVisibility(View.GONE);
                    mBaseSave.setEnabled(true);
                    String body = response.body();
                    String code = null;
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        code = (String) jsonObject.get("code");
                        // Only the code "1" counts as success; it closes the activity and shows
                        // the success text, and any other code keeps the form open with the
                        // failure text.
                        if ("1".equals(code)) {
                            mActivity.finish();
                            Toast.makeText(mContext, finalIssueY, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, finalIssueN, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                /*--- 请求返回失败 ---*/
                @Override
                public void myError(Response<String> response) {
                    mBaseLoading.setVisibility(View.GONE);
                    mBaseSave.setEnabled(true);
                    // Transport failures show a generic network error and leave the form open for
                    // another try.
                    Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    /**
     * Checks run in a fixed order and stop at the first problem; each failing check shows a toast
     * or opens login and falls through to return false, and true comes only from the final else.
     */
    public boolean isOK() {
        if (mUserId == 0) {
            Intent intent = new Intent(mContext, PersonalLoginRegistActivity.class);
            mContext.startActivity(intent);
        } else if (TextUtils.isEmpty(mTitle)) {
            Toast.makeText(mContext, "请输入名称", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mPhone)) {
            Toast.makeText(mContext, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else if ("0".equals("" + mPhone.charAt(0)) || !MyUtil.PhoneVerify(mContext, mPhone)) {
            if (TextUtils.isEmpty(mCityId2) || TextUtils.isEmpty(mCityId1)) {
                Toast.makeText(mContext, "请选择企业属地", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mContact)) {
                Toast.makeText(mContext, "请输入联系人", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mAddress)) {
                Toast.makeText(mContext, "请输入详细地址", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mContent)) {
                Toast.makeText(mContext, "请输入服务内容", Toast.LENGTH_SHORT).show();
            } else return true;
        }
        return false;
    }
    /**
     * Arguments come city first, then province, the reverse of the field numbering; the label uses
     * the same equal-name rule as setPosition but without the empty check.
     */
    public void setCity(String cityId2, String cityName2, String cityId1, String cityName1) {
        mCityId1 = cityId1;
        mCityName1 = cityName1;
        mCityId2 = cityId2;
        mCityName2 = cityName2;
        if (TextUtils.equals(mCityName1, mCityName2)) mBusinessArea.setText(mCityName2);
        else mBusinessArea.setText(mCityName1 + mCityName2);
    }
}
