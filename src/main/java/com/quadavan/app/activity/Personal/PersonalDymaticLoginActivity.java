/*
 * Logs a user in with a mobile number and a dynamic code. Tapping the code label checks the
 * number, starts a one-second countdown driven by handler, and asks the server to send a code.
 * Tapping login posts the number and code through OkGo. On success it stores user and token fields
 * in the "tiankun" preferences, registers a push tag and alias through TagAliasOperatorHelper, and
 * returns result 100. The countdown shares state through total and the label text, and the text
 * also works as a lock against repeat requests.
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

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.bean.personal.PersonalLoginBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.util.RegexUtil;
import com.quadavan.app.util.TagAliasOperatorHelper;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDymaticLoginActivity extends AppCompatActivity {

    private static final String TAG = "PersonalDymaticLoginAct";
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView iv_back;
    private EditText et_captcha;
    private Button btn_login;
    private SharedPreferences sp;
    /**
     * Seconds left in the countdown; each code request overwrites it with 60 before the first
     * tick, and the reset message puts it back to 59.
     */
    private int total = 59;  //倒计时60秒
    /**
     * The mobile number checked when a code was last requested; login reads et_mobile again
     * instead of this field.
     */
    private String trim;
    private TextView tv_captcha;
    /**
     * Holds the listValue string from the last successful code request.
     */
    private String captcha;
    private TextView tv_next;
    private EditText et_mobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objects = new Object[]{savedInstanceState};
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        Class[] argTypes = new Class[]{Bundle.class};
        // A supported patch result skips the whole setup, including super.onCreate and every
        // listener registration.
        if (PatchProxy.proxy(objects, this, quickRedirect, false, 858, argTypes, Void.TYPE)
                .isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_dymatic_login);
        StatusBarUtils.setTransparent(this, true, true);

        // Opened before the listeners are set, because the login callback writes id, nickName and
        // token values into it.
        sp = getSharedPreferences("tiankun", MODE_PRIVATE);

        et_captcha = (EditText) findViewById(R.id.et_captcha);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        tv_captcha = (TextView) findViewById(R.id.tv_captcha);
        btn_login = (Button) findViewById(R.id.btn_login);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        // Back only closes the screen, so the caller gets the default result instead of 100.
        iv_back.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void onClick(View v) {
                Class[] argTypes = new Class[]{View.class};
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 861, argTypes,
                        Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void onClick(View v) {
                Class[] argTypes = new Class[]{View.class};
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 862, argTypes,
                        Void.TYPE).isSupported) {
                    return;
                }
                // Only the code is checked for emptiness here; the number is sent as typed,
                // without the RegexUtil check used when a code is requested.
                String yzm = et_captcha.getText().toString().trim();
                if (TextUtils.isEmpty(yzm)) {
                    Toast.makeText(PersonalDymaticLoginActivity.this, "动态码不能为空", Toast
                            .LENGTH_SHORT).show();
                } else {
                    // Posts straight through OkGo rather than NetWorkUtil, so only onSuccess is
                    // overridden here.
                    PostRequest<String> post = OkGo.post
                            ("https://api.app.example//lg/dynamic_login.action");
                    post.params("iphone", et_mobile.getText().toString().trim());
                    post.params("yzm", yzm);
                    post.execute(new StringCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override public void onSuccess(Response<String> response) {
                            Class[] argTypes = new Class[]{Response.class};
                            if (PatchProxy.proxy(new Object[]{response}, this,
                                    changeQuickRedirect, false, 863, argTypes, Void.TYPE).isSupported) {
                                return;
                            }
                            if (response == null) {
                                return;
                            }
                            String json = response.body();
                            // Logs only that a response arrived, not its body.
                            Log.e(TAG, "onSuccess");
                            try {
                                JSONObject jo = new JSONObject(json);
                                String code = jo.getString("code");
                                // On code "01" the same body is parsed a second time with Gson
                                // into PersonalLoginBean to read the value object's fields.
                                if ("01".equals(code)) {
                                    Gson gson = new Gson();
                                    PersonalLoginBean loginBean = gson.fromJson(json,
                                            PersonalLoginBean.class);
                                    int id = loginBean.getValue().getId();
                                    PersonalLoginBean.ValueBean value = loginBean.getValue();
                                    String webname = value.getWebname();
                                    String vip_webid = value.getVip_webid();
                                    int vip_status = value.getVip_status();
                                    String login_token = value.getLogin_token();
                                    String nickname = loginBean.getValue().getNickname();
                                    // These keys are the ones the change-password screen reads: id
                                    // becomes its userid and nickName its username.
                                    SharedPreferences.Editor edit = sp.edit();
                                    edit.putInt("id", id);
                                    edit.putString("nickName", nickname);
                                    edit.putString("token", login_token);
                                    // rongToken is written again in the branch below, and the
                                    // later put in the same editor wins: the stored value is the
                                    // token when vip_status is 1 and an empty string otherwise.
                                    edit.putString("rongToken", value.getToken());
                                    edit.putString("vipWebName", webname);
                                    edit.putString("vipWebid", vip_webid);
                                    if (vip_status == 1) {
                                        edit.putString("rongToken", value.getToken());
                                    } else {
                                        edit.putString("rongToken", "");
                                    }
                                    // commit writes synchronously, so the stored values are in
                                    // place before push registration and before the caller resumes
                                    // after finish.
                                    edit.commit();
                                    TagAliasOperatorHelper instance = TagAliasOperatorHelper
                                            .getInstance();
                                    instance.init(PersonalDymaticLoginActivity.this);
                                    //用户ID或会员ID
                                    TagAliasOperatorHelper.TagAliasBean bean = new
                                            TagAliasOperatorHelper.TagAliasBean();
                                    // A new TreeSet holding a single tag, chosen from vip_status
                                    // below.
                                    bean.tags = new TreeSet<>();
                                    //意思是命令为添加别名
                                    bean.isAliasAction = true;
                                    // vip_status 0 gives tag "ID" and any other value gives "VIP".
                                    // The alias is always the user id as text, for example id 42
                                    // gives alias "42".
                                    if (vip_status == 0) {
                                        bean.tags.add("ID");
                                        bean.alias = id + "";
                                    } else {
                                        bean.tags.add("VIP");
                                        bean.alias = id + "";
                                    }
                                    TagAliasOperatorHelper.getInstance().handleAction(
                                            PersonalDymaticLoginActivity.this, TagAliasOperatorHelper.ACTION_SET, bean);
                                    Intent intent = new Intent();
                                    // Result code 100 with an empty intent tells the launching
                                    // activity that login succeeded.
                                    setResult(100, intent);
                                    finish();
                                } else {
                                    Toast.makeText(PersonalDymaticLoginActivity.this, jo.getString
                                            ("msg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // Covers a body that is not a JSON object, or a missing code or
                                // msg field; the user sees the login-failed toast.
                                e.printStackTrace();
                                Toast.makeText(PersonalDymaticLoginActivity.this, "登录失败", Toast
                                        .LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });

        tv_captcha.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void onClick(View v) {
                Class[] argTypes = new Class[]{View.class};
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 864, argTypes,
                        Void.TYPE).isSupported) {
                    return;
                }
                // The label text acts as a lock: a request is only allowed while it shows the
                // initial text, so taps during the countdown do nothing until message 2 restores
                // that text.
                if (tv_captcha.getText().equals("获取动态码")) {
                    trim = et_mobile.getText().toString().trim();
                    if (RegexUtil.isMobile(trim)) {
                        //发送网络请求获取
                        total = 60;
                        handler.sendEmptyMessage(1);
                        NetWorkUtil netWorkUtil = new NetWorkUtil();
                        HttpParams params = new HttpParams();
                        params.put("iphone", trim);
                        params.put("state", "2");
                        netWorkUtil.execPost(PersonalDymaticLoginActivity.this, params,
                                "https://api.app.example//lg/getcode.action", new
                                        NetWorkUtil.OnMyCallBack() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override public void mySucess(Response<String> response) {
                                        Class[] argTypes = new Class[]{Response.class};
                                        if (PatchProxy.proxy(new Object[]{response}, this,
                                                changeQuickRedirect, false, 865, argTypes, Void.TYPE)
                                                .isSupported) {
                                            return;
                                        }
                                        if (response == null) {
                                            return;
                                        }
                                        String json = response.body();
                                        try {
                                            JSONObject jo = new JSONObject(json);
                                            // Only on "01" is listValue stored and the sending
                                            // toast shown; other codes show the server's msg.
                                            if (jo.getString("code").equals("01")) {
                                                captcha = jo.getString("listValue");
                                                Toast.makeText
                                                        (PersonalDymaticLoginActivity.this, "动态码发送中",
                                                                Toast.LENGTH_SHORT).show();
                                            } else {
                                                String msg = jo.getString("msg");
                                                Toast.makeText(PersonalDymaticLoginActivity.this,
                                                        msg, Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        } catch (JSONException e) {
                                            // A malformed body is only logged here; no toast is
                                            // shown and the countdown keeps running.
                                            e.printStackTrace();
                                        }
                                    }

                                    // Failures are silent; the label stays locked until the
                                    // countdown ends.
                                    @Override public void myError(Response<String> response) {
                                    }
                                });
                    } else {
                        // An invalid number leaves the label unchanged, so the user can correct it
                        // and tap again at once.
                        Toast.makeText(PersonalDymaticLoginActivity.this, "请输入正确的手机号码", Toast
                                .LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Created in a field initializer, so it exists before onCreate registers the click that posts
     * to it; the no-argument Handler binds to the looper of the thread building the activity.
     */
    private Handler handler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public void handleMessage(Message msg) {
            Class[] argTypes = new Class[]{Message.class};
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 860, argTypes,
                    Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            // Message 1 is one countdown tick that reposts itself; message 2 ends the countdown
            // and unlocks the label.
            switch (msg.what) {
                case 1:
                    // Trace from a click: total 60 shows "60S" and becomes 59, one tick per second
                    // down to "1S", after which total is 0, so the next tick sends message 2
                    // instead of reposting.
                    if (total == 0) {
                        handler.sendEmptyMessage(2);
                    } else {
                        String currentTime = total + "";
                        tv_captcha.setText("重新获取(" + currentTime + "S)");
                        total--;
                        handler.sendEmptyMessageDelayed(1, 1000);//延迟1秒调用
                    }
                    break;
                case 2:
                    // Restoring the exact initial text is what lets the tv_captcha listener accept
                    // a new request.
                    total = 59;
                    tv_captcha.setText("获取动态码");
                    break;
            }
        }
    };

    @Override public void onDestroy() {
        // A supported patch result skips super.onDestroy and the message cleanup below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 859, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Removing every pending message stops the self-reposting tick chain, so the handler no
        // longer updates tv_captcha after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
