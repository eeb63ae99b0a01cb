/*
 * Runs a screen for buying a VIP membership with either Alipay or WeChat Pay. It shows the user's
 * avatar, name and VIP end date from shared preferences, and keeps the chosen payment method in
 * isAlipay. The pay button asks the server for an order and hands it to the matching payment SDK.
 * Alipay results come back through mHandler on the main thread. checkIsOk runs on create, on every
 * start and after an Alipay success, and it re-reads the user's record from the server. It then
 * rewrites the cached VIP fields, price, end date and push alias and tags, and closes the screen
 * once the user is VIP unless it was opened to renew.
 */
package com.quadavan.app.activity.Personal;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.bean.personal.PersonalAlipayVipBean;
import com.quadavan.app.bean.personal.WeiChatInfoBean;
import com.quadavan.app.url.UrlUtil;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.util.PayResult;
import com.quadavan.app.util.TagAliasOperatorHelper;
import com.quadavan.app.view.CircleImageView;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself so that one onClick handles the two payment rows and the
 * pay button.
 */
public class PersonalBuyActivity extends AppCompatActivity implements View.OnClickListener {


    private CircleImageView civ_img;
    private TextView tv_name;
    private String userImg;
    private String nickName;
    private LinearLayout ll_vip;
    /**
     * Cached VIP flag read in onCreate; 1 shows the VIP panel, and in the failure branch of
     * mHandler 1 picks the "VIP" tag and any other value picks "ID".
     */
    private int vipStatus;
    private TextView tv_price;
    private ImageView iv_back;
    private SharedPreferences sp;
    /**
     * Read from preferences key "id" in onCreate, defaulting to 0 when nothing is stored; used as
     * the push alias and the checkIsOk user id.
     */
    private int userId;
    private int id1;
    /**
     * From the "isContinue" intent extra, false by default; when true, checkIsOk leaves the screen
     * open even if the user is already VIP.
     */
    private boolean is_continue;
    private String vipEnd;
    /**
     * Built by gotoWeiXin from the server reply and sent by toPay, so toPay must only run after
     * req is assigned.
     */
    private PayReq req;
    private IWXAPI api;
    private ImageView iv_alipay;
    private ImageView iv_wechat;
    /**
     * Starts true, so Alipay is selected until the WeChat row is tapped; it decides which method
     * btn_pay calls.
     */
    private boolean isAlipay = true;
    LinearLayout ll_alipay;
    private TextView tv_vip_end;

    private LinearLayout ll_wechat;
    private Button btn_pay;
    private ImageView iv_loading;

    /**
     * The what value gotoAliPay puts on its result Message; mHandler acts only on this value.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * mHandler has no case for this value, so such a message would fall to the default branch and
     * be ignored.
     */
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the screen does not update itself; checkIsOk hides the
                        // loading image only when the server reply carries code "01".
                        checkIsOk();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Toast.makeText(PersonalBuyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        iv_loading.setVisibility(View.GONE);
                        // After a failed payment, the push alias is set again from the cached
                        // state. For example, userId 42 with vipStatus 0 gives alias "42" and tag
                        // "ID". init must run before handleAction.
                        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                        tagAliasBean.tags = new TreeSet<>();
                        tagAliasBean.isAliasAction = true;
                        tagAliasBean.alias = "" + userId;
                        if (vipStatus == 1) {
                            tagAliasBean.tags.add("VIP");
                        } else {
                            tagAliasBean.tags.add("ID");
                        }
                        TagAliasOperatorHelper.getInstance().init(PersonalBuyActivity.this);
                        TagAliasOperatorHelper.getInstance().handleAction(PersonalBuyActivity.this, TagAliasOperatorHelper.ACTION_SET, tagAliasBean);

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };



    /**
     * Posts userid and nickName to the server, reads the JSON reply, and on code "01" applies the
     * returned user record. It also drives the finish-when-VIP rule, so any call to it may close
     * the activity.
     */
    private void checkIsOk() {
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("userid",userId);
        params.put("username",nickName);
        netWorkUtil.execPost(this, params, "http://api.shop.example//payment/userdetail.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> res) {
                if (res==null)return;

                String json = res.body();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    // Any other code only shows the server's msg; the loading image stays as it
                    // was.
                    if (!"01".equals(code)){
                        Toast.makeText(PersonalBuyActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }else{
                        iv_loading.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        PersonalAlipayVipBean personalVipBean = gson.fromJson(json, PersonalAlipayVipBean.class);
                        PersonalAlipayVipBean.ValueBean value = personalVipBean.getValue();
                        PersonalAlipayVipBean.ValueBean.UsermessageBean usermessage = value.getUsermessage();
                        int vip_status = usermessage.getVip_status();


                        // commit writes the new VIP status, end time and web name at once, so the
                        // next onCreate shows them without a server round trip.
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putInt("vipStatus",vip_status);
                        edit.putString("vipEnd",usermessage.getVip_endtime());
                        edit.putString("vipWebName",usermessage.getWebname());
                        edit.commit();


                        String total_amount = value.getTotal_amount();
                        tv_price.setText(total_amount+"");

                        String vip_endtime = usermessage.getVip_endtime();
                        // The end time passes through DateUtil.long2Str the same way as the cached
                        // value in onCreate, so both paths give the label the same format.
                        String endTime = DateUtil.long2Str(vip_endtime);
                        tv_vip_end.setText("(有效日期截止至"+endTime+")");

                        TagAliasOperatorHelper.getInstance().init(PersonalBuyActivity.this);
                        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                        tagAliasBean.tags = new TreeSet<>();
                        tagAliasBean.isAliasAction = true;
                        // Here only 0 maps to "ID"; any nonzero vip_status, such as 1 or 2, maps
                        // to "VIP". The alias is always the user id.
                        if (vip_status==0) {
                            tagAliasBean.tags.add("ID");
                            tagAliasBean.alias = userId+"";
                        }else{
                            tagAliasBean.tags.add("VIP");
                            tagAliasBean.alias = userId+"";
                        }
                        TagAliasOperatorHelper.getInstance().handleAction(PersonalBuyActivity.this, TagAliasOperatorHelper.ACTION_SET, tagAliasBean);


                        // For example, vip_status 1 with isContinue false finishes the screen,
                        // while isContinue true keeps it open so a current VIP can pay again.
                        if (vip_status!=0&& !is_continue){
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged, so the loading image may stay visible.
                    e.printStackTrace();
                }

            }

            @Override
            public void myError(Response<String> res) {

            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_buy);
        StatusBarUtils.setTransparent(this,true,true);
        civ_img = (CircleImageView) findViewById(R.id.civ_img);
        tv_name = (TextView) findViewById(R.id.tv_name);
        ll_vip = (LinearLayout) findViewById(R.id.ll_vip);
        tv_price = (TextView) findViewById(R.id.tv_price);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        iv_loading = (ImageView) findViewById(R.id.iv_loading);

        api = WXAPIFactory.createWXAPI(this, UrlUtil.APP_ID);

        sp = getSharedPreferences("tiankun", 0);
        userId = sp.getInt("id", 0);

        nickName = sp.getString("nickName", "");
        vipStatus = sp.getInt("vipStatus", 0);
        userImg = sp.getString("userImg", "");
        vipEnd = sp.getString("vipEnd", "");
        // The formatted end date is only shown when the cached status is 1.
        String endTime = DateUtil.long2Str(vipEnd);




        is_continue = getIntent().getBooleanExtra("isContinue",false);

        ll_alipay = (LinearLayout) findViewById(R.id.ll_alipay);
        ll_alipay.setOnClickListener(this);
        iv_alipay = (ImageView) findViewById(R.id.iv_alipay);
        tv_vip_end = (TextView) findViewById(R.id.tv_vip_end);
        ll_wechat = (LinearLayout) findViewById(R.id.ll_wechat);
        ll_wechat.setOnClickListener(this);
        iv_wechat = (ImageView) findViewById(R.id.iv_wechat);
        btn_pay = (Button) findViewById(R.id.btn_pay);
        btn_pay.setOnClickListener(this);


        // Draws the initial selection, which is Alipay because isAlipay starts true.
        changedImag();
        GlideApp.with(this).load(userImg)
                .placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(civ_img);

        tv_name.setText(nickName);

        if(vipStatus == 1) {
            ll_vip.setVisibility(View.VISIBLE);
            tv_vip_end.setText("(有效日期截止至"+endTime+")");

        }else{
            ll_vip.setVisibility(View.GONE);
        }
        // onStart also calls checkIsOk, so a fresh launch sends this request twice.
        checkIsOk();

    }


    /**
     * Posts the same order request as gotoAliPay without the amount, body and subject. It extracts
     * orderinfo into a local variable only, and the value goes no further.
     */
    private void gotoOrderInfo() {
        int id = sp.getInt("id", 0);
        String nickName = sp.getString("nickName", "");
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("userid", id + "");
        params.put("username", nickName);
        netWorkUtil.execPost(this, params, "http://api.shop.example//payment/initalipayclient.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> res) {
                if (res==null)return;

                String json = res.body();
                JSONObject jsonObject = null;
                String orderinfo = "";
                try {
                    jsonObject = new JSONObject(json);
                    JSONObject value = jsonObject.getJSONObject("value");
                    orderinfo = value.getString("orderinfo");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> res) {

            }
        });


    }


    @Override
    public void onClick(View view) {
            switch (view.getId()){
                case R.id.ll_alipay:
                    // 支付宝
                    if (isAlipay==false) {
                        isAlipay = true;
                    changedImag();
                    }
                    break;
                case R.id.ll_wechat:
                    // 微信
                    if (isAlipay==true) {
                        isAlipay = false;
                        changedImag();
                    }
                    break;
                case R.id.btn_pay:
                    // The loading animation is loaded into iv_loading before it is made visible;
                    // the Alipay failure branch and the "01" branch of checkIsOk hide it again.
                    GlideApp.with(this).load(R.drawable.loading).into(iv_loading);

                    iv_loading.setVisibility(View.VISIBLE);
                    if (isAlipay){
                    gotoAliPay();}else{
                        gotoWeiXin();
                    }
                    break;
            }



    }

    /**
     * Uses the api made in onCreate with UrlUtil.APP_ID, not the msgApi registered in gotoWeiXin.
     */
    private void toPay(){
        api.sendReq(req);
    }

    /**
     * Posts the user's id and nickName for a WeChat order. On code "01" it copies the prepay
     * fields of ordermessage into a PayReq and launches the WeChat payment. Any other code
     * produces no message.
     */
    private void gotoWeiXin() {
        int id = sp.getInt("id", 0);
        String nickName = sp.getString("nickName", "");
        NetWorkUtil net = new NetWorkUtil();
        HttpParams paras = new HttpParams();
        paras.put("userid", id);
        paras.put("username", nickName);
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(UrlUtil.APP_ID);
        net.execPost(this, paras, "http://api.shop.example//wx/wxpay.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> res) {
                String json = res.body();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    if ("01".equals(code)){
                        Gson gson = new Gson();
                        WeiChatInfoBean weiChat=  gson.fromJson(json,WeiChatInfoBean.class);
                        WeiChatInfoBean.ValueBean valueBean = weiChat.getValue();
                        WeiChatInfoBean.ValueBean.OrdermessageBean msg = valueBean.getOrdermessage();
                        String appid = msg.getAppid();
                        String prepay_id = msg.getPrepayid();
                        String nonce_str = msg.getNoncestr();
                        String timestamp = msg.getTimestamp();
                        String sign = msg.getSign();
                        String mch_id = msg.getPartnerid();
                        String userId = msg.getAppid();
                         req = new PayReq();
                        // appId comes from UrlUtil.APP_ID rather than from the reply, and
                        // packageValue is the fixed string "Sign=WXPay"; the server's sign has to
                        // match these values.
                        req.appId = UrlUtil.APP_ID;
                        req.partnerId = mch_id;
                        req.prepayId = prepay_id;
                        req.nonceStr = nonce_str;
                        req.timeStamp = timestamp;
                        req.packageValue = "Sign=WXPay";
                        req.sign = sign;
                        toPay();


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void myError(Response<String> res) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        checkIsOk();
    }

    /**
     * Sends a fixed amount, body and subject with the user's id and nickName. It reads
     * value.orderinfo from the reply and runs the Alipay SDK on a new thread. The result reaches
     * mHandler as an SDK_PAY_FLAG message.
     */
    private void gotoAliPay() {
        int id = sp.getInt("id", 0);
        String nickName = sp.getString("nickName", "");
        String total_amount="0.01";
        String body = "测试专用";
        String subject = "至尊VIP";
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("userid", id + "");
        params.put("username", nickName);
        params.put("total_amount",total_amount);
        params.put("body",body);
        params.put("subject",subject);
        netWorkUtil.execPost(this, params, "http://api.shop.example//payment/initalipayclient.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> res) {
                if (res==null)return;

                String json = res.body();
                JSONObject jsonObject = null;
                String orderinfo = "";
                try {
                    jsonObject = new JSONObject(json);
                    JSONObject value = jsonObject.getJSONObject("value");
                    orderinfo = value.getString("orderinfo");
                    // The inner Runnable can only capture an effectively final copy of orderinfo.
                    final String finalOrderinfo = orderinfo;
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(PersonalBuyActivity.this);
                            // payV2 blocks until the user finishes or leaves the payment, which is
                            // why it runs off the main thread; true asks the SDK to show its own
                            // loading indicator.
                            Map<String, String> result = alipay.payV2(finalOrderinfo, true);
                            Log.i("msp", result.toString());

                            // The result map travels in msg.obj, which mHandler casts back to
                            // Map<String, String>.
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> res) {

            }
        });
    }


    /**
     * Marks the chosen method's icon with the select drawable and the other with weixuanz, so
     * exactly one row looks selected.
     */
    public void changedImag(){

        if (isAlipay){
            iv_alipay.setImageResource(R.drawable.select);
        iv_wechat.setImageResource(R.drawable.weixuanz);
        }else{
            iv_alipay.setImageResource(R.drawable.weixuanz);
            iv_wechat.setImageResource(R.drawable.select);
        }

    }
}
