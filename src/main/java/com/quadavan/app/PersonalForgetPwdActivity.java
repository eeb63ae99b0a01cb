/*
 * Password-reset screen where the user asks for a dynamic code for a mobile number and then
 * submits that code with a new password. A Handler on the UI thread drives a countdown that
 * changes tv_captcha's label once a second; the label going back to "获取动态码" is what allows a new
 * code request. The number checked at code request is kept in trim and sent again with the reset,
 * and a server "code" of "01" means success for both calls.
 */
package com.quadavan.app;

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
import android.widget.TextView;
import android.widget.Toast;

import com.quadavan.app.util.MD5Util;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.util.RegexUtil;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码界面
 */
public class PersonalForgetPwdActivity extends AppCompatActivity {
    private EditText et_captcha;

    private EditText et_mobile;

    private Button btn_login;

    private TextView tv_captcha;
    private TextView tv_next;

    private String captcha;
    private static final String TAG = "PersonalDymaticLoginAct";
    /**
     * Set only when a code is requested, so the reset sends the number entered at that time, not
     * the field's current text.
     */
    private String trim;
    private EditText et_new_pwd;
    private SharedPreferences sp;

    /**
     * Seconds left on the countdown; it is reset to 59 both when a request starts and when the
     * countdown ends.
     */
    private int total = 59;
    /**
     * Created as a field while the activity is built on the UI thread, so its messages run there
     * and may update tv_captcha.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    // Worked case: starting at 59 the label shows 59S, then 58S and so on down to
                    // 1S, once a second; the next tick sees 0 and sends message 2, which restores
                    // the request label about a minute after the start.
                    if (total == 0) {
                        handler.sendEmptyMessage(2);
                    } else {
                        int i = total;

                        String currentTime = "" + i;
                        tv_captcha.setText("重新获取(" + currentTime + "S)");
                        total--;
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 2:
                    total = 59;
                    tv_captcha.setText("获取动态码");
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_forget_pwd);
        StatusBarUtils.setTransparent(this, true, true);

        et_captcha = (EditText) findViewById(R.id.et_captcha);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        tv_captcha = (TextView) findViewById(R.id.tv_captcha);
        btn_login = (Button) findViewById(R.id.btn_login);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String yzm = et_captcha.getText().toString().trim();
                String pwd = et_new_pwd.getText().toString().trim();
                // Checks run in order: empty code first, then the password rule; a password that
                // fails RegexUtil.isPwd gets the rule shown in the last toast.
                if (TextUtils.isEmpty(yzm)) {
                    Toast.makeText(PersonalForgetPwdActivity.this, "动态码不能为空", Toast.LENGTH_SHORT).show();
                } else if (RegexUtil.isPwd(pwd)) {
                    // The password is replaced by MD5Util.smallMds's result before it is put into
                    // the request, so the typed text itself is not posted.
                    pwd = MD5Util.smallMds(pwd);
                    NetWorkUtil netWorkUtil = new NetWorkUtil();
                    HttpParams params = new HttpParams();
                    params.put("iphone", trim);
                    params.put("yzm", yzm);
                    params.put("pwd", pwd);
                    netWorkUtil.execPost(PersonalForgetPwdActivity.this, params,
                            "https://api.app.example//lg/editpwd.action",
                            new NetWorkUtil.OnMyCallBack() {

                                @Override
                                public void mySucess(Response<String> response) {
                                    if (response == null) return;
                                    String json = response.body();
                                    Log.e(TAG, "onSuccess:=>" + json);

                                    try {
                                        JSONObject jo = new JSONObject(json);
                                        String code = jo.getString("code");
                                        // Any code other than "01" shows the server's msg and
                                        // keeps the screen open; success shows a toast and closes
                                        // the screen.
                                        if (!"01".equals(code)) {
                                            Toast.makeText(PersonalForgetPwdActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(PersonalForgetPwdActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                                            finish();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void myError(Response<String> response) {

                                }
                            }
                    );
                } else {
                    Toast.makeText(PersonalForgetPwdActivity.this, "密码必须包含字母和数字,6-48位,不能以数字开头", Toast.LENGTH_SHORT).show();
                }

            }
        });

        tv_captcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // only request a new code when no countdown is running
                if (tv_captcha.getText().equals("获取动态码")) {
                    trim = et_mobile.getText().toString().trim();
                    if (RegexUtil.isMobile(trim)) {


                        NetWorkUtil netWorkUtil = new NetWorkUtil();
                        total = 59;
                        // The countdown starts before the request is sent and runs for its full
                        // length whatever the server replies.
                        handler.sendEmptyMessage(1);
                        HttpParams params = new HttpParams();
                        params.put("iphone", trim);
                        // state "1" is sent with the phone number; what it selects is decided by
                        // the server.
                        params.put("state", "1");
                        netWorkUtil.execPost(PersonalForgetPwdActivity.this, params,
                                "https://api.app.example//lg/getcode.action",
                                new NetWorkUtil.OnMyCallBack() {
                                    @Override
                                    public void mySucess(Response<String> response) {
                                        if (response == null) return;
                                        String json = response.body();

                                        try {
                                            JSONObject jo = new JSONObject(json);
                                            if (jo.getString("code").equals("01")) {
                                                // The returned value is stored in captcha but is not
                                                // read when the form is submitted; the server checks
                                                // the code sent as yzm.
                                                captcha = jo.getString("value");
                                                Toast.makeText(PersonalForgetPwdActivity.this, "动态码发送中", Toast.LENGTH_SHORT).show();
                                            } else {
                                                String msg = jo.getString("msg");
                                                Toast.makeText(PersonalForgetPwdActivity.this, msg, Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void myError(Response<String> response) {

                                    }
                                }
                        );
                    } else {
                        Toast.makeText(PersonalForgetPwdActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so the handler does not keep posting messages or update
        // tv_captcha after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
