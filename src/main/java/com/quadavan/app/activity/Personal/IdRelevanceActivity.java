/*
 * Shows three switches for linking the signed-in user's QQ, WeChat and a third account reached
 * through AlibcLogin, and keeps them matched to the server. Each time the screen starts, the
 * binding list is fetched, and each returned type "0", "1" or "2" turns the matching switch on and
 * stores its nickname. Tapping a switch that is off runs a third-party login and then posts a
 * bind. Tapping a switch that is on opens a confirm dialog, and confirming posts an unbind. The
 * switches change only through setChecked calls made from these responses, and the shared mLoading
 * view is shown while a login or request is in progress.
 */
package com.quadavan.app.activity.Personal;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.ali.auth.third.core.model.Session;
import com.ali.auth.third.login.callback.LogoutCallback;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;
import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.bean.personal.BindIdListInfoBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.zht.utils.DialogUtil;
import com.quadavan.app.zht.utils.SpUtils;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;



/**
 * Serves as the touch listener for all three switches, so their state follows the server results
 * and not the tap itself.
 */
public class IdRelevanceActivity extends AppCompatActivity implements View.OnTouchListener {
    private SwitchButton mQQ;
    private SwitchButton mWX;
    private SwitchButton mTB;
    private ImageView mGoback;
    private ImageView mLoading;


    /**
     * These nicknames come from the binding list and are used only in the unbind dialog text. They
     * stay null until a list entry of that type arrives, and string concatenation then prints
     * "null".
     */
    private String mQQNick;
    private String mWXNick;
    private String mTBNick;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_relevance);
        StatusBarUtils.setTransparent(this,true,true);
        initView();
    }



    /**
     * Loading in onStart rather than onCreate refreshes the switches each time the screen becomes
     * visible again, for example after a third-party login screen closes.
     */
    @Override
    public void onStart() {
        super.onStart();
        initListInfo();
    }

    private void initView() {
        mQQ = findViewById(R.id.id_relevance_qq);
        mQQ.setOnTouchListener(this);
        mWX = findViewById(R.id.id_relevance_wx);
        mWX.setOnTouchListener(this);
        mTB = findViewById(R.id.id_relevance_tb);
        mTB.setOnTouchListener(this);

        mGoback = findViewById(R.id.id_relevance_goback);
        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLoading = findViewById(R.id.id_relevance_loading);
    }

    /**
     * Posts the saved user id to the binding-list endpoint. Entries can only turn switches on, so
     * a switch that is already on stays on even if the list no longer contains its type.
     */
    private void initListInfo() {
        mLoading.setVisibility(View.VISIBLE);
        NetWorkUtil netUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("userid", SpUtils.getUserId(this));
        netUtil.execPost(params, "http://api.app.example//lg/bindinglist.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                mLoading.setVisibility(View.GONE);
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // The code is read as a String, and "01" means success. Any other code only
                    // hides the spinner and leaves the switches as they are.
                    String code = (String) jsonObject.get("code");
                    if ("01".equals(code)) {
                        Gson gson = new Gson();
                        BindIdListInfoBean bindIdListInfoBean = gson.fromJson(body, BindIdListInfoBean.class);
                        List<BindIdListInfoBean.ValueBean> value = bindIdListInfoBean.getValue();
                        for (BindIdListInfoBean.ValueBean valueBean : value) {
                            String type = valueBean.getType();
                            // Types are strings here but ints in bindId and CheckButton, so "1"
                            // here matches type 1 there. Unknown types fall through the switch and
                            // are ignored.
                            switch (type) {
                                case "0":
                                    mQQ.setChecked(true);
                                    mQQNick = valueBean.getOthername();
                                    break;
                                case "1":
                                    mWX.setChecked(true);
                                    mWXNick = valueBean.getOthername();
                                    break;
                                case "2":
                                    mTB.setChecked(true);
                                    mTBNick = valueBean.getOthername();
                                    break;
                            }
                        }
                    }else {
                        mLoading.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    mLoading.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {
                mLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the spinner and opens the Alibc login. On success it reads the session's openId and
     * nick and posts them as a bind of the given type, which is always 2 when called from onTouch.
     */
    private void tblogin(int type) {
        mLoading.setVisibility(View.VISIBLE);
        GlideApp.with(this).load(R.drawable.loading).into(mLoading);
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(this, new AlibcLoginCallback() {
            @Override
            public void onSuccess() {
                mLoading.setVisibility(View.GONE);
                Session session = AlibcLogin.getInstance().getSession();
                String openId = session.openId;
                String nick = session.nick;
                bindId(openId, nick, type, true);
                // Logs out right after the bind request is sent, so the session is read only once
                // and not kept. Both logout callbacks are empty, so the logout result is ignored.
                alibcLogin.logout(IdRelevanceActivity.this, new LogoutCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
            }

            // A failed login only hides the spinner, and the switch stays off.
            @Override
            public void onFailure(int i, String s) {
                mLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * WxbindId is the ShareSDK platform name passed to getPlatform (QQ.NAME or Wechat.NAME from
     * onTouch). type is the server code sent with the bind: 0 for QQ, 1 for WeChat.
     */
    private void weixinLogin(String WxbindId, int type) {
        mLoading.setVisibility(View.VISIBLE);
        GlideApp.with(this).load(R.drawable.loading).into(mLoading);
        Platform weixinPf = ShareSDK.getPlatform(WxbindId);
        // The SSO setting is chosen by platform name. Any name other than these three leaves the
        // platform's setting unchanged.
        if (cn.sharesdk.wechat.friends.Wechat.NAME.equals(WxbindId)) {
            weixinPf.SSOSetting(false);
        } else if (cn.sharesdk.tencent.qq.QQ.NAME.equals(WxbindId)) {
            weixinPf.SSOSetting(true);
        } else if (cn.sharesdk.sina.weibo.SinaWeibo.NAME.equals(WxbindId)) {
            weixinPf.SSOSetting(true);
        }
        weixinPf.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform pf, int i, HashMap<String, Object> hashMap) {
                // On success, the user id and name are read from the platform's db and passed
                // straight to bindId. The spinner stays up until bindId's response hides it.
                String uId = pf.getDb().getUserId();
                String userName = pf.getDb().getUserName();
                bindId(uId, userName, type, true);
            }

            @Override
            public void onError(Platform pf, int i, Throwable throwable) {
                // An error or a cancel only hides the spinner, so the switch stays off.
                mLoading.setVisibility(View.GONE);
            }

            @Override
            public void onCancel(Platform pf, int i) {
                mLoading.setVisibility(View.GONE);
            }
        });
        // authorize starts the login flow, and its outcome reaches only the listener set above,
        // which is why the listener is set first.
        weixinPf.authorize();
    }

    /**
     * Posts a single bind or unbind. A bind sends uid and othername with status 0. An unbind
     * leaves both out, so the empty strings passed by the dialog are never sent, and uses status
     * 1. For example, confirming an unbind of WeChat posts userid, type 1 and status 1.
     */
    private void bindId(String uId, String userName, int type, boolean isBind) {
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("userid", SpUtils.getUserId(this));
        if (isBind) {
            params.put("uid", uId);
            params.put("othername", userName);
        }
        params.put("type", type);
        params.put("status", isBind ? 0 : 1);
        netWorkUtil.execPost(params, "http://api.app.example//lg/binding.action", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                String body = response.body();
                mLoading.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // Both "code" and "msg" must be present. JSONObject.get throws JSONException
                    // for a missing key, which lands in the catch with no change to the switch.
                    String code = (String) jsonObject.get("code");
                    String msg = (String) jsonObject.get("msg");
                    if ("01".equals(code)) {
                        // The success flag goes to CheckButton, which sets the switch to the state
                        // the server now holds for this type.
                        CheckButton(isBind, type, true);
                    } else {
                        CheckButton(isBind, type, false);
                        Toast.makeText(IdRelevanceActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {
                // A network failure shows a toast and hides the spinner, and leaves the switch
                // where it was.
                Toast.makeText(IdRelevanceActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                mLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Maps type 0, 1 and 2 to the QQ, WeChat and mTB switches; any other type does nothing. When
     * binding, checked is set to bol; when unbinding, it is set to !bol. For example, a successful
     * unbind of type 2 (bol true) unchecks mTB, and a failed bind (bol false) leaves the switch
     * unchecked.
     */
    private void CheckButton(boolean isBind, int type, boolean bol) {
        switch (type) {
            case 0:
                if (isBind) {
                    mQQ.setChecked(bol);
                } else {
                    mQQ.setChecked(!bol);
                }
                break;
            case 1:
                if (isBind) {
                    mWX.setChecked(bol);
                } else {
                    mWX.setChecked(!bol);
                }
                break;
            case 2:
                if (isBind) {
                    mTB.setChecked(bol);
                } else {
                    mTB.setChecked(!bol);
                }
                break;
        }
    }

    /**
     * Returning true consumes every event, so the SwitchButton never handles the tap and cannot
     * toggle itself. Only ACTION_UP acts, and it reads the current checked state to choose between
     * login and the unbind dialog.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_MOVE:

                break;
            case MotionEvent.ACTION_UP:
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                switch (v.getId()) {
                    case R.id.id_relevance_qq:
                        // Off means not bound, so this starts the QQ login with type 0. On means
                        // bound, so it asks before unbinding.
                        if (!mQQ.isChecked()) {
                            weixinLogin(QQ.NAME, 0);
                        } else {
                            ShowDialog(0);
                        }
                        break;
                    case R.id.id_relevance_wx:
                        if (!mWX.isChecked()) {
                            weixinLogin(Wechat.NAME, 1);
                        } else {
                            ShowDialog(1);
                        }
                        break;
                    case R.id.id_relevance_tb:
                        // This third switch uses the Alibc login, not ShareSDK.
                        if (!mTB.isChecked()) {
                            tblogin(2);
                        } else {
                            ShowDialog(2);
                        }
                        break;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Builds a confirm dialog through DialogUtil, with content text that includes the stored
     * nickname for the type. Cancel only dismisses the dialog. Confirm posts the unbind for the
     * same type and then dismisses it; the switch is updated later, when the response arrives.
     */
    private void ShowDialog(int type) {
        DialogUtil dialog = new DialogUtil();
        dialog.customDialog(IdRelevanceActivity.this, new DialogUtil.OnDialogListener() {

            @Override
            public void setTitleAndButton(TextView tv_title, TextView tv_cancel, TextView tv_confirm, TextView tv_content) {
                tv_title.setText("温馨提示");
                tv_cancel.setText("取消解绑");
                tv_confirm.setText("确定解绑");
                switch (type) {
                    case 0:
                        tv_content.setText("您正在解绑昵称为(" + mQQNick + ")的QQ账户,解绑后您将不能使用该QQ账户快速登录,是否继续解绑");
                        break;
                    case 1:
                        tv_content.setText("您正在解绑昵称为(" + mWXNick + ")的微信账户,解绑后您将不能使用该微信账户快速登录,是否继续解绑");
                        break;
                    case 2:
                        tv_content.setText("您正在解绑昵称为(" + mTBNick + ")的淘宝账户,解绑后您将不能使用该淘宝账户快速登录,是否继续解绑");
                        break;
                }
            }

            @Override
            public void setCancelOnClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void setConfirmOnClick(Dialog dialog) {
                // uid and userName are ignored when isBind is false, so empty strings are enough
                // here.
                bindId("", "", type, false);
                dialog.dismiss();
            }
        });
    }
}
