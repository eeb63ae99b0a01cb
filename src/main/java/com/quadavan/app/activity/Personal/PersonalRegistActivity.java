/*
 * Runs the personal registration screen: the user enters a mobile number, requests a verification
 * code, types the code and a password, and submits. getDymaticCode checks the number, saves it in
 * mobile, starts the button countdown through the handler and posts the code request. regist
 * checks the password format and that the number still equals the saved one, then posts the MD5 of
 * the password with the code. getDymaticCode must therefore run before regist, or regist only
 * shows the mismatch message. The shared total counter and the code button's label tie the handler
 * to the guard in getDymaticCode.
 */
package com.quadavan.app.activity.Personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.bean.personal.PersonalRegistBean;
import com.quadavan.app.util.MD5Util;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类：PersonalRegistActivity
 * 包名：com.quadavan.app.activity.Personal
 * 描述: [个人注册界面]
 */
public class PersonalRegistActivity extends AppCompatActivity implements View.OnClickListener{

    private static final String TAG = "PersonalRegistActivity";
    private LinearLayout ll_xieyi;
    private ImageView iv_xieyi;
    private TextView tv_xieyi;
    private ImageView iv_back;
    private TextView tv_login;
    private TextView tv_dymatic_code;
    private EditText et_mobile;
    private EditText et_dymatic_code;
    private EditText et_pwd;
    private Button tv_regist;
    /**
     * Seconds shown on the code button; getDymaticCode sets it to 60 before each countdown and the
     * handler lowers it by one per tick.
     */
    private int total=60;
    /**
     * Counts down on the main thread. Message 1 shows the remaining seconds and posts itself again
     * after 1000 ms. Message 2 puts back the idle label that getDymaticCode checks for. Example:
     * from total=60 the label reads 60S, 59S … 1S, then the tick that finds total at 0 sends
     * message 2, about 60 seconds after the request.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // Posting message 2 instead of another 1 ends the loop.
                    if(total==0){
                        handler.sendEmptyMessage(2);
                    }else {
                        String string=total+"";
                        tv_dymatic_code.setText("重新获取("+string+"S)");
                        total--;
                        handler.sendEmptyMessageDelayed(1,1000);
                    }
                    break;
                case 2:
                    // This value never reaches the next countdown, because getDymaticCode resets
                    // total to 60 before it sends message 1.
                    total=59;
                    tv_dymatic_code.setText("获取动态码");
                    break;
            }
        }
    };
    /**
     * Agreement checkbox state; it starts checked, which matches the register button starting
     * clickable.
     */
    private boolean isSelect = true;
    /**
     * Number read when the code button is pressed while idle, stored even if validation then
     * fails; regist compares the current input against it, and while it is null that comparison
     * always fails.
     */
    private String mobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_regist);
        StatusBarUtils.setTransparent(this, true, true);

        // Each clickable view below routes into onClick, which dispatches on the view id.
        ll_xieyi = (LinearLayout)findViewById(R.id.ll_xieyi);
        iv_xieyi = (ImageView)findViewById(R.id.iv_xieyi);
        iv_xieyi.setOnClickListener(this);
        ll_xieyi.setOnClickListener(this);
        tv_xieyi = (TextView)findViewById(R.id.tv_xieyi);
        tv_xieyi.setOnClickListener(this);
        iv_back = (ImageView)findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_login = (TextView)findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);
        tv_dymatic_code = (TextView)findViewById(R.id.tv_dymatic_code);
        tv_dymatic_code.setOnClickListener(this);
        et_mobile = (EditText)findViewById(R.id.et_mobile);
        et_dymatic_code = (EditText)findViewById(R.id.et_dymatic_code);
        et_pwd = (EditText)findViewById(R.id.et_pwd);
        tv_regist = (Button)findViewById(R.id.tv_regist);
        tv_regist.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
            // Back and login both just close this screen, returning to whatever opened it.
            case R.id.tv_login://登陆
                finish();
                break;
            case R.id.tv_dymatic_code://获取动态码
                getDymaticCode();
                break;
            case R.id.tv_regist:// 注册
                regist();
                break;
            case R.id.iv_xieyi:// 勾选或取消勾选协议，未勾选时注册按钮不可点击

                // The image shows the new state after the flip below; while the box is unchecked
                // the register button ignores clicks, so regist runs only with the agreement
                // accepted.
                if (isSelect) {
                    iv_xieyi.setImageResource(R.drawable.weixuanz);
                } else {
                    iv_xieyi.setImageResource(R.drawable.select);
                }
                isSelect = !isSelect;
                if(isSelect){
                    tv_regist.setClickable(true);
                } else {
                    tv_regist.setClickable(false);
                }

                break;
            case R.id.tv_xieyi://协议跳转
                Intent intent=new Intent();
                intent.setClass(this, PersonalAgreementUsedActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 注册
     */
    private void regist() {
        String currentMobile = et_mobile.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        // Requires 6–18 letters or digits, not all digits and not all letters: "abc123" passes,
        // while "123456", "abcdef" and "ab12" fail.
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,18}$";
        String yzm = et_dymatic_code.getText().toString().trim();
        // Only this MD5 digest of the trimmed password is sent as pwd; the plain text never goes
        // into the request.
        String md5Pwd = MD5Util.smallMds(pwd);
        if (!pwd.matches(regex)) {
            Toast.makeText(this, "密码必须6-18位,包含数字,字母,不能包含中文", Toast.LENGTH_SHORT).show();
            return;
        }
        // Ensures the code being submitted was requested for this same number; if no code was
        // requested yet, mobile is null and the check fails.
        if (!currentMobile.equals(mobile)) {
            Toast.makeText(this, "两次输入的手机号不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        OkGo.<String>post("https://api.host.example//lg/registered.action")
                .params("iphone",currentMobile)
                .params("pwd",md5Pwd)
                .params("yzm",yzm)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A code of "01" means success: the screen closes and a toast confirms;
                        // any other code shows the server's msg text.
                        if (response != null) {
                            String json = response.body();
                            Log.e(TAG, "onSuccess:=>" + json);
                            PersonalRegistBean prb = new Gson().fromJson(json, PersonalRegistBean.class);
                            String code = prb.getCode();
                            if ("01".equals(code)) {
                                finish();
                                Toast.makeText(PersonalRegistActivity.this, "注册成功!!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(PersonalRegistActivity.this, prb.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * 获取动态码
     */
    private void getDymaticCode() {
        // While the countdown runs the label reads the remaining seconds, so repeated taps return
        // here until message 2 restores the idle label.
        if(!tv_dymatic_code.getText().equals("获取动态码")){
            return;
        }
        mobile = et_mobile.getText().toString().trim();
        String regex = "^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(17[013678])|(18[0,5-9]))\\d{8}$";
        // The length is checked first so an 11-character rule gets its own message before the
        // prefix pattern is tried.
        if (mobile.length()!=11) {
            Toast.makeText(PersonalRegistActivity.this, "手机号码应为11位", Toast.LENGTH_SHORT).show();
            return;
        }
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(mobile);
        boolean isMatch = m.matches();
        if(isMatch==false){
            Toast.makeText(PersonalRegistActivity.this, "请输入正确格式的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The countdown starts before the request is sent and runs whatever the server answers.
        total=60;
        handler.sendEmptyMessage(1);

        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("iphone", mobile);
        params.put("state", "0");
        netWorkUtil.execPost(PersonalRegistActivity.this, params, "https://api.host.example//lg/getcode.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (response != null) {
                    String json = response.body();
                    PersonalRegistBean prb = new Gson().fromJson(json, PersonalRegistBean.class);
                    String code = prb.getCode();
                    // "01" is the same success code that regist checks for; other codes show the
                    // server's msg text.
                    if ("01".equals(code)) {
                        Toast.makeText(PersonalRegistActivity.this, "动态码发送成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PersonalRegistActivity.this, prb.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void myError(Response<String> response) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so none of them updates the label after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
