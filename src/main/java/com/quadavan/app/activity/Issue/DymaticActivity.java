/*
 * One screen for entering a mobile number, in two modes chosen by the IsSkip extra. In skip mode
 * the captcha row is hidden and a valid number is returned to the caller as the result. Otherwise
 * getCode starts a 60-second countdown, requests an SMS code and records the number in mCodeMobile
 * on success. The submit button calls bindMobile only when the typed number matches that recorded
 * one. bindMobile posts the user id from the tiankun preferences and, on success, stores the phone
 * before closing. mTimer serves as the resend lock and is cancelled in onDestroy.
 */
package com.quadavan.app.activity.Issue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.quadavan.app.R;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.util.RegexUtil;
import com.quadavan.app.zht.utils.StatusBarUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号：第三方账号第一次登录时用动态码(短信验证码)绑定手机号；
 * 简历里修改联系电话时(IsSkip为true)跳过动态码和绑定，只把填写的号码作为"data"返回
 */
public class DymaticActivity extends AppCompatActivity {
    private EditText et_mobile;
    private EditText et_captcha;
    private TextView tv_captcha;
    private SharedPreferences sp;
    private boolean mIsSkip;
    /**
     * Non-null while a countdown is running; getCode treats that as the lock against requesting
     * another code.
     */
    private CountDownTimer mTimer;
    /**
     * 获取动态码时的号码，绑定时提交的就是它
     */
    private String mCodeMobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dymatic);
        StatusBarUtils.setTransparent(this, true, true);
        // The same preferences file supplies the user id in bindMobile and receives the bound
        // phone.
        sp = getSharedPreferences("tiankun", MODE_PRIVATE);
        mIsSkip = getIntent().getBooleanExtra("IsSkip", false);

        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_next = (TextView) findViewById(R.id.tv_next);
        LinearLayout ll_captcha = (LinearLayout) findViewById(R.id.ll_captcha);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_captcha = (EditText) findViewById(R.id.et_captcha);
        tv_captcha = (TextView) findViewById(R.id.tv_captcha);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (mIsSkip) {
            tv_title.setText("联系电话");
            tv_next.setText("确定");
            ll_captcha.setVisibility(View.GONE);
        } else {
            tv_title.setText("绑定手机号");
            tv_next.setText("完成");
            ll_captcha.setVisibility(View.VISIBLE);
        }
        tv_captcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = et_mobile.getText().toString().trim();
                if (!RegexUtil.isMobile(mobile)) {
                    Toast.makeText(DymaticActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else if (mIsSkip) {
                    Intent intent = new Intent();
                    intent.putExtra("data", mobile);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    String yzm = et_captcha.getText().toString().trim();
                    if (TextUtils.isEmpty(yzm)) {
                        Toast.makeText(DymaticActivity.this, "动态码不能为空", Toast.LENGTH_SHORT).show();
                    } else if (!mobile.equals(mCodeMobile)) {
                        Toast.makeText(DymaticActivity.this, "请先获取该手机号的动态码", Toast.LENGTH_SHORT).show();
                    } else {
                        bindMobile(mobile, yzm);
                    }
                }
            }
        });
    }

    /**
     * 获取动态码，60秒内不能重复获取
     */
    private void getCode() {
        // Taps during the countdown do nothing; mTimer is cleared only in onFinish or when the
        // reply cannot be parsed.
        if (mTimer != null) {
            return;
        }
        final String mobile = et_mobile.getText().toString().trim();
        if (!RegexUtil.isMobile(mobile)) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Integer division truncates the remaining time; for example, 4500 ms left shows as 4S.
        // The timer starts before the request is sent, so the button is locked while the request
        // is in flight.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_captcha.setText("重新获取(" + millisUntilFinished / 1000 + "S)");
            }

            @Override
            public void onFinish() {
                mTimer = null;
                tv_captcha.setText("获取验证码");
            }
        }.start();
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("iphone", mobile);
        params.put("state", "3");
        netWorkUtil.execPost(this, params, "https://api.app.example//lg/getcode.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                try {
                    JSONObject jo = new JSONObject(response.body());
                    // Only code "01" counts as success. Any other code shows the server msg but
                    // leaves the countdown running.
                    if ("01".equals(jo.getString("code"))) {
                        mCodeMobile = mobile;
                    } else {
                        Toast.makeText(DymaticActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparseable reply releases the lock at once, so the user can retry
                    // without waiting.
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    tv_captcha.setText("获取验证码");
                    Toast.makeText(DymaticActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void myError(Response<String> response) {
                // A network failure keeps the countdown running, so the user must wait for it to
                // end before retrying.
                Toast.makeText(DymaticActivity.this, "网络访问失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 把手机号绑定到当前(第三方)账号
     */
    private void bindMobile(final String mobile, String yzm) {
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        // Falls back to 0 when no id is stored.
        params.put("userid", sp.getInt("id", 0));
        params.put("iphone", mobile);
        params.put("yzm", yzm);
        netWorkUtil.execPost(this, params, "https://api.app.example//my/other_iphone.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                try {
                    JSONObject jo = new JSONObject(response.body());
                    if ("01".equals(jo.getString("code"))) {
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putString("phone", mobile);
                        // isOtherFirst is set to false together with the phone, and commit writes
                        // both synchronously before finish.
                        edit.putBoolean("isOtherFirst", false);
                        edit.commit();
                        Toast.makeText(DymaticActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(DymaticActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(DymaticActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void myError(Response<String> response) {
                Toast.makeText(DymaticActivity.this, "网络访问失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls, which would otherwise keep updating tv_captcha
        // after the screen is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
