/*
 * Edits a user's single shipping address inside a list row, prefilled from the first entry of the
 * shared address list. setposition copies that entry's fields, including its id, into the holder,
 * and wires the save button. On tap the typed values replace those fields and are checked in turn.
 * A non-empty id sends an update request and an empty one sends an insert. Both post form
 * parameters through NetWorkUtil and report the server's JSON code with a toast.
 */
package com.quadavan.app.viewholder.Personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.ShippingAddressActivity;
import com.quadavan.app.bean.personal.ShippingAddressBean;
import com.quadavan.app.util.MyUtil;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.zht.utils.SpUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Viewholder_ShippingAddress extends RecyclerView.ViewHolder {
    private Context mContext;
    private List<ShippingAddressBean.ValueBean> mAddressList;
    private EditText mName;
    private EditText mPhone;
    private EditText mAddress;
    private TextView mButton;
    /**
     * These four hold the loaded bean values until a tap overwrites the first three with the typed
     * text; mId is set only from the bean and decides update versus insert.
     */
    private String mUserName;
    private String mPhone1;
    private String mAddress1;
    private String mId;

    public Viewholder_ShippingAddress(Context context, List<ShippingAddressBean.ValueBean> addressList, View itemView) {
        super(itemView);
        mContext = context;
        mAddressList = addressList;

        mName = itemView.findViewById(R.id.shopping_address_name);
        mPhone = itemView.findViewById(R.id.shopping_address_phone);
        mAddress = itemView.findViewById(R.id.shopping_address_address);
        mButton = itemView.findViewById(R.id.shopping_address_button);
    }

    /**
     * The argument is ignored: the row always shows entry 0, and an empty list leaves the fields
     * blank and mId null, so a save becomes an insert.
     */
    public void setposition(int i) {
        if (mAddressList.size() != 0) {
            ShippingAddressBean.ValueBean valueBean = mAddressList.get(0);
            mUserName = valueBean.getUser_name();
            mPhone1 = valueBean.getPhone();
            mAddress1 = valueBean.getAddres();
            mId = valueBean.getId();
            // Each EditText is filled only when its bean value is non-null; a null value leaves
            // whatever text the view already held.
            if (mUserName != null || ("").equals(mUserName)) {
                mName.setText(mUserName);
            }
            if (mPhone1 != null || ("").equals(mPhone1)) {
                mPhone.setText(mPhone1);
            }
            if (mAddress1 != null || ("").equals(mAddress1)) {
                mAddress.setText(mAddress1);
            }
        }

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed text is trimmed, so input of only spaces counts as empty and fails its
                // check.
                mUserName = mName.getText().toString().trim();
                mPhone1 = mPhone.getText().toString().trim();
                mAddress1 = mAddress.getText().toString().trim();
                // Checks run in order name, phone, address, and only the first empty one shows a
                // toast. When MyUtil.PhoneVerify returns true, nothing further happens here.
                if (mUserName != null && !("").equals(mUserName)) {
                    if (mPhone1 != null && !("").equals(mPhone1)) {
                        if (!MyUtil.PhoneVerify(mContext, mPhone1)) {
                            if (mAddress1 != null && !("").equals(mAddress1)) {
                                // An id from the loaded bean means the address exists on the
                                // server, so it is updated; no id means a new one is inserted.
                                if (mId != null && !("").equals(mId)) {
                                    UpData();
                                } else {
                                    AddData();
                                }
                            } else {
                                Toast.makeText(mContext, "请填写您的收货地址", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(mContext, "请填写您的手机号", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "请填写您的姓名", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts the id with the user id from SpUtils, the three edited values and a fixed stick value
     * of 1. The screen stays open afterwards.
     */
    private void UpData() {
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("id", mId);
        params.put("user_id", SpUtils.getUserId(mContext));
        params.put("stick", 1);
        params.put("user_name", mUserName);
        params.put("phone", mPhone1);
        params.put("addres", mAddress1);
        netWorkUtil.execPost(params, "https://api.shop.example//TkSpCommodityAPPController/updateaddress.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // Only a code equal to the string "01" counts as saved. A body that is not
                    // JSON, or has no code key, raises JSONException and shows the failure toast.
                    String code = (String) jsonObject.get("code");
                    if ("01".equals(code)) {
                        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {
                // A failed request only shows a toast; the typed values stay in the fields for
                // another try.
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same request as UpData but without an id, sent to the insert endpoint.
     */
    private void AddData() {
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("user_id", SpUtils.getUserId(mContext));
        params.put("stick", 1);
        params.put("user_name", mUserName);
        params.put("phone", mPhone1);
        params.put("addres", mAddress1);
        netWorkUtil.execPost(params, "https://api.shop.example//TkSpCommodityAPPController/insertaddress.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = (String) jsonObject.get("code");
                    if ("01".equals(code)) {
                        // On success the context is cast to ShippingAddressActivity and closed, so
                        // this holder must be built with that activity as its context; any other
                        // context throws ClassCastException here.
                        ShippingAddressActivity activity = (ShippingAddressActivity) mContext;
                        activity.finish();
                        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
