/*
 * Handles the first mobile-number screen in one of two modes picked by the "stats" extra, 1 when
 * absent. In mode 1 it binds a new number: once a code is requested and entered, it posts user id,
 * number and code. On a "01" reply it sets isOtherFirst to false in the "tiankun" preferences and
 * finishes. In any other mode it verifies the old number the same way and opens
 * PersonalChangeMobile02Activity with that number as oldMobile under request 100. It then relays
 * that screen's result to its own caller as 200. A Handler runs the one-second countdown on the
 * code label.
 */
package com.quadavan.app.activity.Personal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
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

public class PersonalChangeMobileActivity extends AppCompatActivity {

    private EditText et_captcha, et_mobile;
    private ImageView iv_back;
    private TextView tv_captcha, tv_next, tv_title;
    private String captcha;
    /**
     * Countdown seconds; set to 60 on each code request and back to 59 by message 2.
     */
    private int total = 59;
    /**
     * 1 selects bind mode, any other value selects change mode.
     */
    private int stats;
    /**
     * Number captured when a code was requested; tv_next refuses to continue while it is empty,
     * and both submit requests send this value rather than the field's current text.
     */
    private String trim;
    private SharedPreferences sp;
    private ImageView iv_loading;
    /**
     * Unlike the second step, this countdown never changes the label's clickability; the click
     * handler checks the label text instead.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // From total 60 the label shows 60 down to 1, one per second; the tick that finds
                // 0 sends message 2.
                case 1:
                    if (total == 0) {
                        handler.sendEmptyMessage(2);

                    } else {
                        String currentTime = total + "";
                        tv_captcha.setText("重新获取" + "(" + currentTime + "S)");
                        total--;
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                // Restoring the exact idle label is what re-opens code requests, since the click
                // handler compares against this text.
                case 2:
                    total = 59;
                    tv_captcha.setText("获取验证码");
                    break;
                default:
                    break;
            }
        }

    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_change_mobile);
        StatusBarUtils.setTransparent(this, true, true);
        sp = getSharedPreferences("tiankun", MODE_PRIVATE);
        stats = getIntent().getIntExtra("stats", 1);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_next = (TextView) findViewById(R.id.tv_next);
        et_captcha = (EditText) findViewById(R.id.et_captcha);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        // Title, button text and hint follow the mode, asking for the old number only in change
        // mode.
        if (stats == 1) {
            tv_title.setText("绑定手机号");
            tv_next.setText("完成");
            et_mobile.setHint("请输入手机号码");
        } else {
            tv_title.setText("修改手机号");
            tv_next.setText("下一步");
            et_mobile.setHint("请输入旧手机号码");
        }
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, 0 if no id is stored.
                int userid = sp.getInt("id", 0);
                String yzm = et_captcha.getText().toString().trim();
                // trim stays empty until a code has been requested, so this also blocks submitting
                // before any request.
                if (TextUtils.isEmpty(trim)||TextUtils.isEmpty(yzm)){
                    Toast.makeText(PersonalChangeMobileActivity.this, "手机号或者验证码不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    if(stats==1){
                        finishBind(userid,yzm);
                    }else{
                        toToNext(userid,yzm);
                    }
                }
            }
        });
        tv_captcha = (TextView) findViewById(R.id.tv_captcha);
        tv_captcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the idle label starts a request; while the countdown text shows, taps do
                // nothing. For example, after a tap the label reads the count from 60 and every
                // further tap is ignored until message 2 restores the idle text.
                if(tv_captcha.getText().equals("获取验证码")){
                    trim = et_mobile.getText().toString().trim();
                    if(RegexUtil.isMobile(trim)){
                        // 60 so the first, immediate tick shows 60.
                        total = 60;
                        handler.sendEmptyMessage(1);

                        //网络获取验证码
                        NetWorkUtil netWorkUtil = new NetWorkUtil();
                        HttpParams httpParams = new HttpParams();
                        httpParams.put("iphone",trim);
                        httpParams.put("state","3");
                        netWorkUtil.execPost(PersonalChangeMobileActivity.this, httpParams, "https://api.mobile-app.example//lg/getcode.action", new NetWorkUtil.OnMyCallBack() {
                            @Override
                            public void mySucess(Response<String> response) {
                                if(response != null){
                                    String json = response.body();
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        String code = jsonObject.getString("code");
                                        // On "01" the countdown keeps running; other codes show
                                        // the server's msg without stopping it.
                                        if(code.equals("01")){
                                            captcha = jsonObject.getString("listValue");
                                        }else{
                                            String msg = jsonObject.getString("msg");
                                            Toast.makeText(PersonalChangeMobileActivity.this, msg, Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        // An unparsable reply stops the countdown: the pending
                                        // tick is removed before message 2 so it cannot overwrite
                                        // the restored label, which re-opens requests.
                                        e.printStackTrace();
                                        handler.removeMessages(1);
                                        handler.sendEmptyMessage(2);
                                        Toast.makeText(PersonalChangeMobileActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                            @Override
                            public void myError(Response<String> response) {

                            }
                        });
                    }else{
                        Toast.makeText(PersonalChangeMobileActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
    /**
     * Posts user id, captured number and code to bind the number; the spinner shows until a reply
     * or an error arrives.
     */
    private void finishBind(int userid,String yzm) {
        iv_loading.setVisibility(View.VISIBLE);
        GlideApp.with(this)
                .load(R.drawable.loading)
                .into(iv_loading);
        NetWorkUtil net = new NetWorkUtil();
        HttpParams para = new HttpParams();
        para.put("userid",userid);
        para.put("iphone",trim);
        para.put("yzm",yzm);
        net.execPost(this, para, "https://api.mobile-app.example//my/other_iphone.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                // Hidden before the null check so every reply stops the spinner.
                iv_loading.setVisibility(View.GONE);
                if(response != null){
                    String json = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String code = jsonObject.getString("code");
                        if("01".equals(code)){
                            // commit writes synchronously, so the flag is stored by the time
                            // finish runs.
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putBoolean("isOtherFirst", false);
                            edit.commit();
                            Toast.makeText(PersonalChangeMobileActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            // Non-"01" replies keep the screen open and show the server's msg.
                            Toast.makeText(PersonalChangeMobileActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(PersonalChangeMobileActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void myError(Response<String> response) {
                iv_loading.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Verifies the captured old number with its code; on "01" it opens the second step for the new
     * number, passing the old one as oldMobile.
     */
    private void toToNext(int userid,String yzm) {
        iv_loading.setVisibility(View.VISIBLE);
        GlideApp.with(this)
                .load(R.drawable.loading)
                .into(iv_loading);
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams httpParams = new HttpParams();
        httpParams.put("userid",userid);
        httpParams.put("iphone",trim);
        httpParams.put("yzm",yzm);
        netWorkUtil.execPost(PersonalChangeMobileActivity.this, httpParams, "https://api.mobile-app.example//my/editIphoneFirst.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if(response != null){
                    String json = response.body();
                    iv_loading.setVisibility(View.GONE);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String code = jsonObject.getString("code");
                        if("01".equals(code)){
                            String mobile = trim;
                            Bundle bundle = new Bundle();
                            bundle.putString("oldMobile", mobile);
                            Intent intent = new Intent(PersonalChangeMobileActivity.this, PersonalChangeMobile02Activity.class);
                            intent.putExtras(bundle);
                            // Request 100 routes the second step's result to onActivityResult
                            // below.
                            startActivityForResult(intent, 100);
                        }else{
                            Toast.makeText(PersonalChangeMobileActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void myError(Response<String> response) {
                iv_loading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 100:
                if(data != null){
                    setResult(200, data);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(handler != null){
            // Stops any pending countdown ticks once the screen is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
