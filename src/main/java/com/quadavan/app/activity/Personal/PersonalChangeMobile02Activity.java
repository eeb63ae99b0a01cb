/*
 * Runs the second step of changing the account mobile number: the user enters a new number,
 * requests a verification code for it, then submits that code together with the old number
 * received from the previous screen. A Handler drives a one-second countdown on the code label.
 * The countdown starts when a code is requested and stops early when the request fails. The number
 * captured when the code was requested is the one submitted. On a "01" reply it goes back to the
 * caller with result code 200 under the "mobile" extra, and the screen finishes.
 */
package com.quadavan.app.activity.Personal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadavan.app.R;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.util.RegexUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalChangeMobile02Activity extends AppCompatActivity {
    private Button btn_submit;
    private EditText et_captcha, et_mobile;
    private TextView tv_captcha;
    private SharedPreferences sp;
    /**
     * User id from the "tiankun" preferences, 0 when none is stored; sent as userid on submit.
     */
    private  int id;
    /**
     * Seconds left in the countdown; each code request sets it to 60 before the first tick, and
     * message 2 puts it back to 59.
     */
    private int total = 59;
    private String oldMobile;
    /**
     * Number typed when a code was last requested; submit sends this value rather than the field's
     * current text, so it is still null if no code was ever requested.
     */
    private String trim;
    private String captcha;
    private ImageView iv_loading;
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Each tick shows the count and schedules the next tick one second later: starting
                // from 60 the label reads 60, 59, … 1, and the tick after 1 sees 0 and hands over
                // to message 2, about 60 seconds after the request.
                case 1:
                    // Kept unclickable on every tick so a second request cannot restart the loop
                    // mid-count.
                    tv_captcha.setClickable(false);
                    if (total == 0) {
                        handler.sendEmptyMessage(2);
                    } else {
                        String currentTime = total + "";
                        tv_captcha.setText("重新获取" + "(" + currentTime + "S)");
                        total--;
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                // Resets the count and makes the label clickable again so a new code can be
                // requested.
                case 2:
                    total = 59;
                    tv_captcha.setText("获取验证码");
                    tv_captcha.setClickable(true);
                    break;
                default:
                    break;
            }
        }

    };
    private static final String TAG = "PersonalChangeMobile02A";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_change_mobile_02);
        StatusBarUtils.setTransparent(this, true, true);
        sp = getSharedPreferences("tiankun", MODE_PRIVATE);
        id = sp.getInt("id", 0);
        oldMobile = getIntent().getStringExtra("oldMobile");
        btn_submit = (Button) findViewById(R.id.btn_submit);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The spinner appears before the code is checked, so the empty-code branch has to hide
            // it again.
            iv_loading.setVisibility(View.VISIBLE);
            GlideApp.with(PersonalChangeMobile02Activity.this)
                    .load(R.drawable.loading)
                    .into(iv_loading);
                String yzm = et_captcha.getText().toString().trim();
                if(TextUtils.isEmpty(yzm)){
                    iv_loading.setVisibility(View.GONE);
                    Toast.makeText(PersonalChangeMobile02Activity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    NetWorkUtil netWorkUtil = new NetWorkUtil();
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("userid",id);
                    httpParams.put("oldiphone",oldMobile);
                    // Sends the number captured at the last code request, not what the field shows
                    // now.
                    httpParams.put("iphone",trim);
                    httpParams.put("yzm",yzm);
                    // On a "01" code the new number goes back to the caller; any other code shows
                    // the server's msg and keeps the screen open for another try.
                    netWorkUtil.execPost(PersonalChangeMobile02Activity.this, httpParams, "https://api.mobile-app.example//my/saveiphone.action", new NetWorkUtil.OnMyCallBack() {
                        @Override
                        public void mySucess(Response<String> response) {
                            if(response !=null){
                                String json = response.body();
                                Log.e(TAG, "onSuccess:=>"+json );
                                // Hidden before parsing, so a body that is not valid JSON still
                                // stops the spinner.
                                iv_loading.setVisibility(View.GONE);
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    String code = jsonObject.getString("code");
                                    if(code.equals("01")){
                                        //成功
                                        Intent intent = new Intent();
                                        intent.putExtra("mobile", trim);
                                        // The calling step forwards this result only when data is
                                        // non-null, so the intent carrying "mobile" must be passed
                                        // here.
                                        PersonalChangeMobile02Activity.this.setResult(200, intent);
                                        finish();
                                    }else{
                                        //失败
                                        String msg = jsonObject.getString("msg");
                                        Toast.makeText(PersonalChangeMobile02Activity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                        @Override
                        public void myError(Response<String> response) {
                            // A failed request only stops the spinner; the entered code stays for
                            // another try.
                            iv_loading.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
        // These views are looked up after the submit listener is set, which works because that
        // listener reads et_captcha only when clicked.
        et_captcha = (EditText) findViewById(R.id.et_captcha);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        tv_captcha = (TextView) findViewById(R.id.tv_captcha);
        tv_captcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured on every request, replacing any number from an earlier request.
                trim = et_mobile.getText().toString().trim();
                if(RegexUtil.isMobile(trim)){
                    tv_captcha.setClickable(false);
                    // 60 rather than 59 so the first, immediate tick shows 60.
                    total = 60;
                    handler.sendEmptyMessage(1);
                    //网络获取验证码
                    NetWorkUtil netWorkUtil = new NetWorkUtil();
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("iphone",trim);
                    httpParams.put("state","3");
                    netWorkUtil.execPost(PersonalChangeMobile02Activity.this, httpParams, "https://api.mobile-app.example//lg/getcode.action", new NetWorkUtil.OnMyCallBack() {
                        @Override
                        public void mySucess(Response<String> response) {
                            if(response != null){
                                String json = response.body();
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    String code = jsonObject.getString("code");
                                    if(code.equals("01")){
                                        captcha = jsonObject.getString("listValue");
                                        Toast.makeText(PersonalChangeMobile02Activity.this, "验证码发送中", Toast.LENGTH_SHORT).show();
                                        tv_captcha.setClickable(false);
                                    }else{
                                        String msg = jsonObject.getString("msg");
                                        // The pending delayed tick is removed first; otherwise it
                                        // would keep counting and overwrite the reset label.
                                        handler.removeMessages(1);
                                        handler.sendEmptyMessage(2);
                                        Toast.makeText(PersonalChangeMobile02Activity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        @Override
                        public void myError(Response<String> response) {
                            // A transport failure stops the countdown the same way and makes the
                            // label clickable again.
                            handler.removeMessages(1);
                            handler.sendEmptyMessage(2);
                        }
                    });
                }else {
                    Toast.makeText(PersonalChangeMobile02Activity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the countdown stops touching views after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
