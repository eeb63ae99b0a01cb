/*
 * Runs the login screen: a phone-and-password login, third-party sign-in through ShareSDK (WeChat,
 * QQ, Sina Weibo) and the Alibaba Baichuan Taobao login, and links to the register,
 * forgot-password and dynamic-login screens. Each login path ends in a POST to the server whose
 * JSON must carry code "01". On success the user fields are parsed into PersonalLoginBean and
 * written to the SharedPreferences opened in onCreate. The session then connects RongReceiver with
 * the returned token, registers push tags and an alias through TagAliasOperatorHelper, and closes
 * this screen. iv_loading is shown while an SDK or network call is pending and hidden from its
 * callbacks. Most methods and callbacks first ask PatchProxy.proxy and skip their own body when it
 * reports the call as supported.
 */
package com.quadavan.app.activity.Personal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;
import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Issue.DymaticActivity;
import com.quadavan.app.bean.personal.PersonalLoginBean;
import com.quadavan.app.server.RongReceiver;
import com.quadavan.app.util.MD5Util;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.util.RegexUtil;
import com.quadavan.app.util.TagAliasOperatorHelper;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

// 登录注册页面
public class PersonalLoginRegistActivity extends AppCompatActivity implements View.OnClickListener {
//    uid    第三方登录唯一标识     是    字符串

//    othername    第三方登录昵称    是    字符串

//    headimg    第三方登录头像地址    是    字符串

//    type    第三方登录类型0 QQ登录 1 微信登录   是    字符串
    private static final String TAG = "PersonalLoginRegistActi";
    /**
     * Redirect hook passed to every PatchProxy.proxy call made by this class's own methods; each
     * anonymous listener below declares its own copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView iv_back;
    private TextView tv_regist;
    private ImageView iv_qq;
    private ImageView iv_weixin;
    private ImageView iv_weibo;
    private ImageView iv_taobao;
    private TextView btn_login;
    private EditText et_mobile;
    private EditText et_pwd;
    private TextView tv_dymatic_login;
    private TextView tv_forget_pwd;
    private ImageView iv_eye;
    /**
     * False while et_pwd is masked; the eye listener reads it to choose the new input type, then
     * flips it.
     */
    private boolean isVisiable = false;
    /**
     * Assigned in onCreate and written by both login callbacks, so no login may complete before
     * onCreate has run.
     */
    private SharedPreferences sp;
    /**
     * Animated loading image; shown before an authorization or request starts and set to GONE in
     * the success and failure callbacks.
     */
    private ImageView iv_loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the redirected code has handled it and
        // the original body is skipped; the same guard pattern opens most methods and callbacks in
        // this file.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 916, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_login_regist);
        StatusBarUtils.setTransparent(this, true, true);

        // Every session value written after a login goes through this private preferences file.
        sp = getSharedPreferences("tiankun", MODE_PRIVATE);

        iv_taobao = ((ImageView) findViewById(R.id.iv_taobao));
        iv_taobao.setOnClickListener(this);

        iv_weibo = ((ImageView) findViewById(R.id.iv_weibo));
        iv_weibo.setOnClickListener(this);

        iv_weixin = ((ImageView) findViewById(R.id.iv_weixin));
        iv_weixin.setOnClickListener(this);

        iv_loading = ((ImageView) findViewById(R.id.iv_loading));

        iv_qq = ((ImageView) findViewById(R.id.iv_qq));
        iv_qq.setOnClickListener(this);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_dymatic_login = ((TextView) findViewById(R.id.tv_dymatic_login));
        tv_dymatic_login.setOnClickListener(this);
        //输入框中的密码的是否可见
        iv_eye = ((ImageView) findViewById(R.id.iv_eye));
        // With isVisiable true, the password is re-masked and the closed-eye icon is shown; with
        // it false, the text becomes visible and the open-eye icon is shown.
        iv_eye.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 926, new Class[]{View.class}, Void.TYPE).isSupported) {
                    if (isVisiable) {
                        et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        iv_eye.setImageResource(R.drawable.biyan);
                    } else {
                        et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        iv_eye.setImageResource(R.drawable.yanjing);
                    }
                    // Flipped only after the switch, so the next click takes the opposite branch.
                    isVisiable = !isVisiable;
                }
            }
        });
        //跳转到注册页面
        tv_regist = (TextView) findViewById(R.id.tv_regist);
        tv_regist.setOnClickListener(this);
        //登录
        btn_login = (TextView) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);

        // The fields are bound after their listeners are registered; this works because they are
        // read only on a click, after onCreate has returned.
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_pwd = (EditText) findViewById(R.id.et_pwd);

        tv_forget_pwd = (TextView) findViewById(R.id.tv_forget_pwd);
        tv_forget_pwd.setOnClickListener(this);
    }

    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 917, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dispatches on view id; the WeChat, QQ and Weibo icons share weixinLogin with their
        // ShareSDK platform name, while Taobao uses its own SDK.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_regist:
                startActivity(new Intent(this, PersonalRegistActivity.class));
                break;
            case R.id.btn_login:
                // The button is passed in so login can disable it while the request is in flight.
                login(btn_login);
                break;
            case R.id.tv_dymatic_login:
                dymaticLogin();
                break;
            case R.id.tv_forget_pwd:
                forgetPwd();
                break;
            case R.id.iv_weixin:
                weixinLogin(Wechat.NAME);
                break;
            case R.id.iv_qq://qq登陆
                weixinLogin(QQ.NAME);
                break;
            case R.id.iv_weibo://新浪微博的授权登陆
                weixinLogin(SinaWeibo.NAME);
                break;
            case R.id.iv_taobao:
                // Taobao login goes through the Baichuan SDK, whose result is delivered via
                // CallbackContext in onActivityResult.
                showLogin();
                break;
        }

    }

    /**
     * 淘宝登录sdk
     */
    public void showLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 918, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shown before the SDK login UI opens; both onSuccess and onFailure hide it again.
        iv_loading.setVisibility(View.VISIBLE);
        GlideApp.with(this).load(Integer.valueOf(R.drawable.loading)).into(this.iv_loading);
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(this, new AlibcLoginCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 927, new Class[0], Void.TYPE).isSupported) {
                    iv_loading.setVisibility(View.GONE);
                    Gson g = new Gson();
                    g.toJson(AlibcLogin.getInstance().getSession());
                    Log.i(TAG, "获取淘宝用户信息: " + AlibcLogin.getInstance().getSession());
                    // Session nick, avatarUrl and openId map to the server's othername, headimg
                    // and uid, and "2" is sent as the type for Taobao.
                    String nickName = AlibcLogin.getInstance().getSession().nick;
                    String headimg = AlibcLogin.getInstance().getSession().avatarUrl;
                    String uid = AlibcLogin.getInstance().getSession().openId;
                    otherLogin(uid, nickName, "2", headimg);
                }
            }

            // Failure only hides the loading image; no message is shown and the screen stays open.
            public void onFailure(int code, String msg) {
                if (!PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 928, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    iv_loading.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Only forwards to the superclass; no screen state of its own is saved.
        if (PatchProxy.proxy(new Object[]{outState, outPersistentState}, this, changeQuickRedirect, false, 919, new Class[]{Bundle.class, PersistableBundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState, outPersistentState);

    }

    /**
     * 新浪/QQ/微信的授权登陆
     *
     * @param type
     */
    private void weixinLogin(String type) {
        // Serves all three ShareSDK platforms passed from onClick; type is the platform's NAME
        // constant.
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 920, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        iv_loading.setVisibility(View.VISIBLE);
        GlideApp.with(this).load(Integer.valueOf(R.drawable.loading)).into(this.iv_loading);

        Platform weixinPf = ShareSDK.getPlatform(type);
        // WeChat gets SSOSetting(false), while QQ and Sina Weibo get SSOSetting(true).
        if (Wechat.NAME.equals(type)) {
            weixinPf.SSOSetting(false);  //设置false表示使用SSO授权方式
        } else if (QQ.NAME.equals(type)) {
            weixinPf.SSOSetting(true);
        } else if (SinaWeibo.NAME.equals(type)) {
            weixinPf.SSOSetting(true);
        }

        // The listener must be attached before authorize() below, or the authorization result
        // would never reach otherLogin.
        weixinPf.setPlatformActionListener(new PlatformActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (PatchProxy.proxy(new Object[]{platform, new Integer(i), hashMap}, this, changeQuickRedirect, false, 929, new Class[]{Platform.class, Integer.TYPE, HashMap.class}, Void.TYPE).isSupported) {
                    return;
                }
                //第三方登录唯一标识
                String userId = platform.getDb().getUserId();
                platform.getDb().getToken();// 获取授权token
                String userIcon = platform.getDb().getUserIcon();// 获取用户头像
                String userName = platform.getDb().getUserName();// 获取用户名字
                // Only QQ maps to "0" and WeChat to "1"; for Sina Weibo, for example, loginType
                // stays "" and that empty string is sent as the type.
                String loginType = "";
                String type = platform.getName();// 获取平台名
                //  第三方登录类型0 QQ登录 1 微信登录
                if (type.equals(QQ.NAME)) {
                    loginType = "0";
                } else if (type.equals(Wechat.NAME)) {
                    loginType = "1";
                }
                // The loading image stays visible here; otherLogin's network callbacks hide it.
                otherLogin(userId, userName, loginType, userIcon);

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (!PatchProxy.proxy(new Object[]{platform, new Integer(i), throwable}, this, changeQuickRedirect, false, 930, new Class[]{Platform.class, Integer.TYPE, Throwable.class}, Void.TYPE).isSupported) {
                    iv_loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (!PatchProxy.proxy(new Object[]{platform, new Integer(i)}, this, changeQuickRedirect, false, 931, new Class[]{Platform.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    iv_loading.setVisibility(View.GONE);
                }
            }
        });
        weixinPf.authorize();

    }

    /**
     * 第三方登录
     */
    private void otherLogin(String uid, String otherName, String type, String headImg) {
        // Sends the platform id, nickname, avatar and type code as form parameters to the
        // third-party login endpoint.
        if (PatchProxy.proxy(new Object[]{uid, otherName, type, headImg}, this, changeQuickRedirect, false, 921, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        NetWorkUtil netWorkUtl = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("othername", otherName);
        params.put("headimg", headImg);
        params.put("type", type);
        netWorkUtl.execPost(this, params, "https://api.service.example//lg/otherlogin.action", new NetWorkUtil.OnMyCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void mySucess(Response<String> response) {
                if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 932, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    // Hidden first, so every response outcome clears the loading image; a null
                    // response does nothing further.
                    iv_loading.setVisibility(View.GONE);
                    if (response != null) {
                        String json = response.body();
                        try {
                            JSONObject jo = new JSONObject(json);
                            // Any code other than "01" shows the server's msg and leaves the
                            // screen open; a body without "code" throws JSONException, which is
                            // only printed.
                            String code = jo.getString("code");
                            if (!"01".equals(code)){//登录失败
                                Toast.makeText(PersonalLoginRegistActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Gson g = new Gson();
                            // Once the raw code check passes, the whole body is parsed a second
                            // time with Gson into the typed bean.
                            PersonalLoginBean plb = g.fromJson(json, PersonalLoginBean.class);
                            PersonalLoginBean.ValueBean value = plb.getValue();
                            int id = value.getId();//用户id
                            String login_token = value.getLogin_token();//登录token
                            String nickName = value.getNickname();//用户昵称
                            int vip_status = value.getVip_status();
                            String webname = value.getWebname();//vip 代理
                            String vip_webid = value.getVip_webid();//vip代理id
                            String bol = value.getBol();// 1不用显示   0显示选择兴趣界面
                            String isPwd = value.getIsPassword();// 是否有密码   如果有密码 值是1 没有密码是0
                            String phone = value.getPhone();//没手机号  默认值是空
                            SharedPreferences.Editor edit = sp.edit();
                            // A null or empty phone is stored as "", so readers of "phone" get an
                            // empty string rather than null.
                            if (TextUtils.isEmpty(phone)) {
                                edit.putString("phone", "");
                            } else {
                                edit.putString("phone", phone);
                            }
                            // true marks a third-party session; the password path writes false to
                            // the same key.
                            edit.putBoolean("isOtherLogin", true);
                            edit.putInt("id", id);
                            edit.putString("isPassword", isPwd);
                            edit.putString("token", login_token);
                            edit.putString("nickName", nickName);
                            edit.putString("vipWebName", webname);
                            edit.putString("vipWebid", vip_webid);
                            // "0" stores true and "1" stores false; any other bol value leaves the
                            // key untouched, so the previous session's value remains.
                            if ("0".equals(bol)) {
                                //第一次登陆
                                edit.putBoolean("isOtherFirst", true);
                            } else if ("1".equals(bol)) {
                                //不是第一次登陆
                                edit.putBoolean("isOtherFirst", false);
                            }
                            // getToken() is separate from login_token; it is stored as rongToken
                            // and is also what RongReceiver.connect receives.
                            edit.putString("rongToken", value.getToken());
                            // commit() writes synchronously, so the session is persisted before
                            // the connection starts and the screen closes.
                            edit.commit();
                            RongReceiver.connect(PersonalLoginRegistActivity.this, value.getToken());
                            //设置推送标签
                            TagAliasOperatorHelper.getInstance().init(PersonalLoginRegistActivity.this);//设置推送tag别名

                            TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();

                            bean.tags = new TreeSet<String>();//推送标签

                            bean.isAliasAction = true;

                            // A vip_status of 0 gets the tag "ID" and any other value gets "VIP";
                            // the alias is the user id as text, e.g. id 1234 gives alias "1234".
                            if (vip_status == 0) {//普通用户
                                bean.tags.add("ID");
                                bean.alias = id + "";//推送别名
                            } else {//vip
                                bean.tags.add("VIP");
                                bean.alias = id + "";//推送别名
                            }

                            TagAliasOperatorHelper.getInstance().handleAction(PersonalLoginRegistActivity.this, TagAliasOperatorHelper.ACTION_SET, bean);
                            //设置推送标签结束

                            if ("0".equals(bol)) {//第一次登陆
                                // A first login ("0") opens DymaticActivity with from=1 before
                                // closing; any other bol just closes.
                                Intent intent = new Intent(PersonalLoginRegistActivity.this,DymaticActivity.class);
                                intent.putExtra("from",1);//从授权登陆过来的
                                startActivity(intent);
                                finish();
                            } else {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

            @Override
            public void myError(Response<String> response) {
                // The error path only hides the loading image and shows nothing.
                iv_loading.setVisibility(View.GONE);
            }

        });
    }

    private void forgetPwd() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 922, new Class[0], Void.TYPE).isSupported) {
            Intent intent = new Intent();
            intent.setClass(this, PersonalForgetPwdActivity.class);
            startActivity(intent);
        }
    }

    //动态登录
    private void dymaticLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 923, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, PersonalDymaticLoginActivity.class);
        // Request code 200 is matched in onActivityResult to close this screen after a dynamic
        // login.
        startActivityForResult(intent, 200);
    }

    //重写onActivityResult
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 924, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards every result to the Alibaba auth SDK, which is how the Taobao login callbacks
        // in showLogin fire; this runs before the request-code switch, for all codes.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                // Any non-null result intent closes this screen, whatever the result code; a null
                // intent keeps it open.
                if (data != null)
                    finish();
                break;
        }
    }

    /**
     * 普通登录
     *
     * @param btn
     */
    private void login(final TextView btn) {
        if (!PatchProxy.proxy(new Object[]{btn}, this, changeQuickRedirect, false, 925, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            // Disabled to block repeat submissions; each validation failure re-enables it, and so
            // do both network callbacks.
            btn.setClickable(false);
            GlideApp.with(this).load(Integer.valueOf(R.drawable.loading)).into(this.iv_loading);
            // Both inputs are trimmed, so surrounding spaces never reach validation or the server.
            String mobile = et_mobile.getText().toString().trim();
            String pwd = et_pwd.getText().toString().trim();
            // The mobile number is checked before the password, so only the first failing field's
            // toast is shown.
            if (RegexUtil.isMobile(mobile)) {
                boolean pwdflag = RegexUtil.isPwd(pwd);
                if (pwdflag) { //如果密码格式满足条件
                    iv_loading.setVisibility(View.VISIBLE);
                    // Only the MD5 hash from MD5Util.smallMds is sent, under the key "pwd"; the
                    // mobile number goes under "iphone".
                    String md5Pwd = MD5Util.smallMds(pwd);
                    NetWorkUtil netWorkUtil = new NetWorkUtil();
                    HttpParams params = new HttpParams();
                    params.put("iphone", mobile);
                    params.put("pwd", md5Pwd);
                    netWorkUtil.execPost(this, params, "https://api.service.example//lg/login.action", new NetWorkUtil.OnMyCallBack() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void mySucess(Response<String> response) {
                            if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 933, new Class[]{Response.class}, Void.TYPE).isSupported) {
                                Log.e(TAG, "onSuccess");
                                iv_loading.setVisibility(View.GONE);
                                // Re-enabled as soon as any response arrives, before its body is
                                // checked.
                                btn.setClickable(true);
                                if (response != null) {
                                    String json = response.body();
                                    try {
                                        JSONObject jo = new JSONObject(json);
                                        String code = jo.getString("code");
                                        // A non-"01" code shows the server's msg; the catch below
                                        // also returns, so an unparseable body ends silently.
                                        if (!"01".equals(code)) {
                                            Toast.makeText(PersonalLoginRegistActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        return;
                                    }

                                    Gson g = new Gson();
                                    PersonalLoginBean plb = g.fromJson(json, PersonalLoginBean.class);

                                    // This repeats the check on the parsed bean; the toast branch
                                    // after it runs only if the bean's code differs from the raw
                                    // JSON code.
                                    if ("01".equals(plb.getCode())) {
                                        PersonalLoginBean.ValueBean value = plb.getValue();
                                        int id = value.getId();//用户id
                                        String login_token = value.getLogin_token();//登录token
                                        String nickName = value.getNickname();//用户昵称
                                        int vip_status = value.getVip_status();
                                        String webname = value.getWebname();//vip 代理
                                        String vip_webid = value.getVip_webid();//vip代理id
                                        String phone = value.getPhone();
                                        SharedPreferences.Editor edit = sp.edit();
                                        edit.putInt("id", id);
                                        // The flags are fixed for this path: not a third-party
                                        // login, not a first third-party login, and isPassword
                                        // "1", since the user logged in with a password.
                                        edit.putBoolean("isOtherLogin", false);
                                        // Unlike the third-party path, phone is stored as
                                        // returned, with no empty-string substitution.
                                        edit.putString("phone", phone);
                                        edit.putString("token", login_token);
                                        edit.putString("nickName", nickName);
                                        edit.putString("vipWebName", webname);
                                        edit.putString("vipWebid", vip_webid);
                                        edit.putBoolean("isOtherFirst", false);
                                        edit.putString("isPassword", "1");
                                        edit.putString("rongToken", value.getToken());
                                        edit.commit();
                                        RongReceiver.connect(PersonalLoginRegistActivity.this, value.getToken());
                                        // finish() only schedules the close, so the push tag setup
                                        // below still runs inside this callback.
                                        finish();

                                        //设置推送标签
                                        TagAliasOperatorHelper.getInstance().init(PersonalLoginRegistActivity.this);//设置推送tag别名

                                        TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();

                                        bean.tags = new TreeSet<String>();//推送标签

                                        bean.isAliasAction = true;

                                        // The same tag rule as the third-party path applies: "ID"
                                        // for vip_status 0, "VIP" otherwise, with the id as the
                                        // alias.
                                        if (vip_status == 0) {//普通用户
                                            bean.tags.add("ID");
                                            bean.alias = id + "";//推送别名
                                        } else {//vip
                                            bean.tags.add("VIP");
                                            bean.alias = id + "";//推送别名
                                        }

                                        TagAliasOperatorHelper.getInstance().handleAction(PersonalLoginRegistActivity.this, TagAliasOperatorHelper.ACTION_SET, bean);
                                        //设置推送标签结束

                                        return;
                                    }
                                    // Reached only when the parsed bean's code is not "01"; its
                                    // msg is shown and the screen stays open.
                                    btn.setClickable(true);
                                    Toast.makeText(PersonalLoginRegistActivity.this, plb.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }

                        }

                        @Override
                        public void myError(Response<String> response) {
                            if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 934, new Class[]{Response.class}, Void.TYPE).isSupported) {
                                iv_loading.setVisibility(View.GONE);
                                btn.setClickable(true);
                            }
                        }

                    });
                    // Returns once the request has started, so the format toasts below are
                    // skipped.
                    return;
                }
                // Shown when the mobile number passes but RegexUtil.isPwd rejects the password.
                Toast.makeText(this, "密码必须包含字母和数字,6-48位,不能以数字开头", Toast.LENGTH_SHORT).show();
                btn.setClickable(true);
                return;
            }
            // Shown when RegexUtil.isMobile rejects the input; the password is not checked in this
            // case.
            Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
            btn.setClickable(true);
        }
    }
}
