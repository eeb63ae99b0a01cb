/*
 * Confirms a points redemption of one item. On creation it shows the points value passed in the
 * intent, fetches the user's saved shipping addresses and fills the form from the first one.
 * Pressing confirm first saves the name, phone and address. It inserts a new address when none was
 * loaded and updates the loaded one otherwise, and only after that save succeeds does it post the
 * redemption for the item id from the intent. The user id for every request comes from the "id"
 * int in the "tiankun" preferences, and the fields address_id and isAdd carry the chosen address
 * from the fetch and the save into the redemption.
 */
package com.quadavan.app.activity.Personal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.bean.personal.ShippingAddressBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method and each anonymous callback starts with a Robust PatchProxy check. When a patch
 * installed on changeQuickRedirect reports the call as supported, the original body is skipped.
 */
public class PersonalMailBuyConfirmActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView tv_title;
    private ImageView iv_back;
    private EditText et_name;
    private EditText et_number;
    private EditText et_address;
    private EditText et_message;
    private TextView tv_jifen;
    private TextView tv_confirm;
    private ImageView iv_loading;
    private SharedPreferences sp;
    private LinearLayout ll_all;
    /**
     * Stock count passed by the caller. A redemption is posted only when it is non-empty and not
     * "0".
     */
    private String kuncun;
    /**
     * Item id sent to the redemption endpoint as "spid".
     */
    private String spid;
    /**
     * Id of the address to update and to redeem to. It comes from the first fetched address or
     * from the "value" returned by an insert.
     */
    private String address_id;
    /**
     * True after the fetch found no saved addresses, which forces the next save to insert.
     */
    private boolean isAdd=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 935, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_mail_buy_confirm);
        // A missing "id" in these preferences yields 0, and that 0 is then sent as the user id in
        // every request.
        sp = getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        Intent intent = getIntent();
        // The "data" extra is only shown in tv_jifen and is never sent with any request.
        String jifen = intent.getStringExtra("data");
        kuncun = intent.getStringExtra("kuncun");
        spid = intent.getStringExtra("spid");

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("商品兑换");
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 940, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });

        et_name = findViewById(R.id.et_name);
        et_number = findViewById(R.id.et_number);
        et_address = findViewById(R.id.et_address);
        et_message = findViewById(R.id.et_message);
        tv_jifen = findViewById(R.id.tv_jifen);
        tv_confirm = findViewById(R.id.tv_confirm);
        ll_all = findViewById(R.id.ll_all);
        ll_all.setClickable(false);
        tv_jifen.setText(jifen);
        iv_loading = findViewById(R.id.iv_loading);
        // The fetch starts right away. Until it answers, address_id is null and isAdd is false, so
        // a confirm pressed earlier takes the insert path because address_id is empty.
        getAddressFromInter();

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 941, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                String name = et_name.getText().toString().trim();
                String number = et_number.getText().toString().trim();
                String address = et_address.getText().toString().trim();
                // All three trimmed fields must be non-empty. The optional message is read later,
                // in buyMail.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(number) && !TextUtils.isEmpty(address)) {
                    // Disabling the button stops a second tap from sending a duplicate save while
                    // this request runs; both callbacks re-enable it.
                    tv_confirm.setEnabled(false);
                    NetWorkUtil netWorkUtil = new NetWorkUtil();
                    HttpParams params = new HttpParams();
                    String url;
                    // Example: after a fetch that returned one address with id "7", isAdd is false
                    // and address_id is "7", so this is false and the update endpoint gets id "7".
                    // After an empty fetch, isAdd is true and an insert is sent. The value is
                    // final so the callback can read it.
                    final boolean insert = isAdd || TextUtils.isEmpty(address_id);
                    if(insert){
                        url = "https://api.shop.example//TkSpCommodityAPPController/insertaddress.action";
                    }else{
                        url = "https://api.shop.example//TkSpCommodityAPPController/updateaddress.action";
                        params.put("id", address_id);
                    }
                    int id = sp.getInt("id", 0);
                    params.put("user_id", id);
                    params.put("stick", "1");
                    params.put("user_name", name);
                    params.put("phone", number);
                    params.put("addres", address);
                    netWorkUtil.execPost(PersonalMailBuyConfirmActivity.this, params, url, new NetWorkUtil.OnMyCallBack() {
                        @Override
                        public void mySucess(Response<String> response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 942, new Class[]{Response.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            tv_confirm.setEnabled(true);
                            if (response != null) {
                                String json = response.body();

                                try {
                                    JSONObject jo = new JSONObject(json);
                                    String code = jo.getString("code");
                                    // Only code "01" counts as success. Any other code shows the
                                    // server's "msg" text.
                                    if ("01".equals(code)) {
                                        if(insert){
                                            isAdd=false;
                                            // An insert answers with the new address id in
                                            // "value". Storing it makes later confirms update this
                                            // address instead of inserting again.
                                            address_id = jo.getString("value");
                                        }else{
                                            isAdd=false;
                                        }
                                        // The address is already saved at this point. With zero or
                                        // missing stock the saved address stays, no redemption is
                                        // posted, and the toast says stock is insufficient.
                                        if (!TextUtils.isEmpty(kuncun) && !"0".equals(kuncun)) {
                                            buyMail(address_id);
                                        } else {
                                            Toast.makeText(PersonalMailBuyConfirmActivity.this, "库存不足,请尝试兑换其他物品", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        String msg = jo.getString("msg");
                                        Toast.makeText(PersonalMailBuyConfirmActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void myError(Response<String> response) {
                            // A failed request re-enables the button without showing any message.
                            tv_confirm.setEnabled(true);
                        }
                    });
                } else {
                    Toast.makeText(PersonalMailBuyConfirmActivity.this, "输入项不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts a redemption of exactly one item (number "1") for spid to the given address, with the
     * trimmed message as remarks. It is called only after a successful address save.
     */
    private void buyMail(String address_id) {
        if (PatchProxy.proxy(new Object[]{address_id}, this, changeQuickRedirect, false, 936, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Disabled again because the save callback re-enabled the button just before calling here.
        tv_confirm.setEnabled(false);
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        String message = et_message.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            message = "";
        }
        int id = sp.getInt("id", 0);
        params.put("userid", id);
        params.put("spid", spid);
        params.put("number", "1");
        params.put("addressid", address_id);
        params.put("remarks", message);
        netWorkUtil.execPost(this, params, "http://api.shop.example//TkSpCommodityAPPController/redemption.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 943, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                tv_confirm.setEnabled(true);
                if (response != null) {
                    String json = response.body();

                    try {
                        JSONObject jo = new JSONObject(json);
                        String code = jo.getString("code");
                        // On success the caller gets result code 200 with extra "result" set to 1,
                        // and this screen closes. The success toast is still shown after finish().
                        if ("01".equals(code)) {
                            Intent intent = new Intent();
                            intent.putExtra("result", 1);
                            setResult(200, intent);
                            finish();
                            Toast.makeText(PersonalMailBuyConfirmActivity.this, "购买成功", Toast.LENGTH_SHORT).show();
                        } else {
                            // A failed redemption leaves the screen open with the address already
                            // saved. A retry therefore takes the update path and posts the
                            // redemption again.
                            String msg = jo.getString("msg");
                            Toast.makeText(PersonalMailBuyConfirmActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void myError(Response<String> response) {
                tv_confirm.setEnabled(true);
            }
        });
    }

    /**
     * 隐藏加载图
     */
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 937, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        iv_loading.setVisibility(View.GONE);
    }

    /**
     * 显示加载图
     */
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 938, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // ll_all is made non-clickable while loading, and hideLoading does not restore it.
        ll_all.setClickable(false);
        iv_loading.setVisibility(View.VISIBLE);
        GlideApp.with(this).load(R.drawable.loading).into(iv_loading);
    }

    private void getAddressFromInter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 939, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showLoading();
        int id = sp.getInt("id", 0);
        NetWorkUtil netWorkUtil=new NetWorkUtil();
        HttpParams params=new HttpParams();
        params.put("userid",id);
        // Asks for the first page of up to 20 addresses, but only the first entry returned is
        // used.
        params.put("page",1);
        params.put("count",20);
        netWorkUtil.execPost(this,params,"http://api.shop.example//TkSpCommodityAPPController/selectaddressbyuser.action",new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 944, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                if(response!=null){
                    String json=response.body();
                    try {
                        // The loading image is hidden before parsing, so it disappears even when
                        // the JSON is invalid.
                        hideLoading();
                        JSONObject jo=new JSONObject(json);
                        String code=jo.getString("code");
                        // A code other than "01" leaves the form empty and isAdd unchanged.
                        // address_id stays null, so a confirm still inserts.
                        if("01".equals(code)){
                            Gson gson=new Gson();
                            // The same body is parsed again with Gson into ShippingAddressBean,
                            // whose value list holds the addresses.
                            ShippingAddressBean shippingAddressBean=gson.fromJson(json,ShippingAddressBean.class);
                            List<ShippingAddressBean.ValueBean> value=shippingAddressBean.getValue();
                            if(value!=null&&value.size()!=0){
                                isAdd=false;
                                // The first address fills the form and supplies address_id. If the
                                // user edits the fields, confirm updates this address rather than
                                // adding a new one.
                                ShippingAddressBean.ValueBean valueBean=value.get(0);
                                String user_name=valueBean.getUser_name();
                                et_name.setText(user_name);
                                String phone=valueBean.getPhone();
                                et_number.setText(phone);
                                String addres=valueBean.getAddres();
                                et_address.setText(addres);
                                address_id=valueBean.getId();
                            }else{
                                // No saved address, so the next confirm inserts one.
                                isAdd=true;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void myError(Response<String> response) {
                hideLoading();
                // The form stays empty and isAdd stays false. Because address_id is null, a
                // confirm still inserts.
                Toast.makeText(PersonalMailBuyConfirmActivity.this, "获取地址失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
