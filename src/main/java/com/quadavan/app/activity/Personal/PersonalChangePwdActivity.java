/*
 * Lets a signed-in user either change an existing password or set a first password, with the mode
 * picked once in onCreate from values in the "tiankun" shared preferences and kept in the action
 * field. The submit listener reads action to pick one of two form POSTs sent through
 * NetWorkUtil.execPost. Each callback parses the JSON body and treats a "code" of "01" as success,
 * then updates the same preferences and closes the screen. Two eye icons each switch one password
 * field between masked and visible input, each with its own boolean flag.
 */
package com.quadavan.app.activity.Personal;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadavan.app.R;
import com.quadavan.app.util.MD5Util;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalChangePwdActivity extends AppCompatActivity {

    /**
     * Static hook read by every PatchProxy.proxy guard in this class; when a Robust patch reports
     * the call as supported, the guarded method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView tv_title;
    private LinearLayout ll_old_pwd;
    private TextView tv_new;
    private EditText et_old_pwd;
    private EditText et_new_pwd;
    private Button btn_submit;
    private ImageView iv_eye;
    /**
     * Tracks whether the old-password field is currently shown as plain text; false means masked,
     * and iv_eye's listener flips it after each switch.
     */
    private boolean isVisiable = false;
    private ImageView iv_eye2;
    private boolean isVisiable2 = false;
    private ImageView iv_back;
    private SharedPreferences sp;
    /**
     * Submit mode: 0 sends old and new password to the edit endpoint, 1 sends only a hashed new
     * password to the set endpoint. Only the preference check in onCreate ever sets it to 1.
     */
    private int action = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objects = new Object[]{savedInstanceState};
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        Class[] argTypes = new Class[]{Bundle.class};
        // When a patch handles onCreate, the original body is skipped entirely, including
        // super.onCreate and all view lookups below.
        if (PatchProxy.proxy(objects, this, quickRedirect, false, 817, argTypes, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_change_pwd);
        // Makes the status bar transparent before any views are looked up; both flags are passed
        // to the shared StatusBarUtils helper.
        StatusBarUtils.setTransparent(this, true, true);

        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_old_pwd = (LinearLayout) findViewById(R.id.ll_old_pwd);
        tv_new = (TextView) findViewById(R.id.tv_new);
        et_old_pwd = (EditText) findViewById(R.id.et_old_pwd);
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        iv_eye = (ImageView) findViewById(R.id.iv_eye);
        iv_eye2 = (ImageView) findViewById(R.id.iv_eye2);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        // The back icon only closes this screen; nothing is saved and no request is sent.
        iv_back.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void onClick(View v) {
                Class[] argTypes = new Class[]{View.class};
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 818, argTypes,
                        Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });

        iv_eye2.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void onClick(View v) {
                Class[] argTypes = new Class[]{View.class};
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 819, argTypes,
                        Void.TYPE).isSupported) {
                    return;
                }
                // The flag holds the state before the click, so the branch goes the other way: a
                // first click with false shows the new password and the yanjing icon, then sets
                // the flag to true so the next click masks it again with biyan.
                if (isVisiable2) {
                    et_new_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType
                      .TYPE_CLASS_TEXT);
                    iv_eye2.setImageResource(R.drawable.biyan);
                } else {
                    et_new_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType
                      .TYPE_CLASS_TEXT);
                    iv_eye2.setImageResource(R.drawable.yanjing);
                }
                // Flipped after the input type changes so the flag always matches what the field
                // now shows.
                isVisiable2 = !isVisiable2;
            }
        });

        iv_eye.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void onClick(View v) {
                Class[] argTypes = new Class[]{View.class};
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 820, argTypes,
                        Void.TYPE).isSupported) {
                    return;
                }
                // Same toggle as the new-password field, but for the old-password field and its
                // own flag, so the two fields can be shown or hidden separately.
                if (isVisiable) {
                    et_old_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType
                      .TYPE_CLASS_TEXT);
                    iv_eye.setImageResource(R.drawable.biyan);
                } else {
                    et_old_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType
                      .TYPE_CLASS_TEXT);
                    iv_eye.setImageResource(R.drawable.yanjing);
                }
                isVisiable = !isVisiable;
            }
        });


        // Same preferences file the dynamic login screen writes; the id and nickName values used
        // by the submit handler come from there.
        sp = getSharedPreferences("tiankun", MODE_PRIVATE);
        boolean isOtherFirst = sp.getBoolean("isOtherFirst", false);
        String isPassword = sp.getString("isPassword", "");
        sp.getString("phone", "");
        sp.getBoolean("isOtherLogin", false);
        // Set-password mode needs both conditions: isOtherFirst true and isPassword exactly "0".
        // Any other mix stays in change mode, for example isOtherFirst true with isPassword "1",
        // or isOtherFirst false.
        if (isOtherFirst) {
            if ("0".equals(isPassword)) {
                tv_title.setText("设置密码");
                // Hiding the old-password row matches action 1, whose branch never reads
                // et_old_pwd.
                ll_old_pwd.setVisibility(View.GONE);
                tv_new.setText("密码");
                et_new_pwd.setHint("请输入密码");
                action = 1;
            }

        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void onClick(View v) {
                Class[] argTypes = new Class[]{View.class};
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 821, argTypes,
                        Void.TYPE).isSupported) {
                    return;
                }

                // Values are trimmed, so a field holding only spaces counts as empty in the checks
                // below.
                String old = et_old_pwd.getText().toString().trim();
                String newPwd = et_new_pwd.getText().toString().trim();
                NetWorkUtil netWorkUtil = new NetWorkUtil();
                HttpParams params = new HttpParams();
                // Read at click time, not in onCreate, so a change to the stored id shows up on
                // the next submit; with no id stored the request carries 0.
                int userId = sp.getInt("id", 0);
                if (action == 0) {
                    // Change mode needs both fields; if either is empty a toast is shown and no
                    // request is made.
                    if (TextUtils.isEmpty(old) || TextUtils.isEmpty(newPwd)) {
                        Toast.makeText(PersonalChangePwdActivity.this, "输入内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        // The stored nickname goes out as username; it is empty if nothing was
                        // stored under nickName.
                        String nickName = sp.getString("nickName", "");
                        params.put("userid", userId);
                        params.put("username", nickName);
                        params.put("password", newPwd);
                        params.put("oldPassword", old);
                        netWorkUtil.execPost(PersonalChangePwdActivity.this, params,
                                "https://api.app.example//lg/edit_password.action", new
                                        NetWorkUtil.OnMyCallBack() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override public void mySucess(Response<String> response) {
                                        Class[] argTypes = new Class[]{Response.class};
                                        if (PatchProxy.proxy(new Object[]{response}, this,
                                                changeQuickRedirect, false, 822, argTypes, Void.TYPE)
                                                .isSupported) {
                                            return;
                                        }
                                        // A null response is ignored with no message, so the
                                        // screen stays open.
                                        if (response == null) {
                                            return;
                                        }
                                        String json = response.body();
                                        try {
                                            JSONObject jo = new JSONObject(json);
                                            String code = jo.getString("code");
                                            // Only the exact string "01" counts as success; any
                                            // other code, including a missing one, is handled
                                            // below.
                                            if ("01".equals(code)) {
                                                Toast.makeText(PersonalChangePwdActivity.this,
                                                        "修改成功", Toast.LENGTH_SHORT).show();
                                                // isOtherFirst is committed first, then id is reset
                                                // to 0 and nickName to empty, so after this screen
                                                // closes the stored user id reads as 0 until a new
                                                // login writes it.
                                                SharedPreferences.Editor edit = sp.edit();
                                                edit.putBoolean("isOtherFirst", false);
                                                edit.commit();
                                                edit.putInt("id", 0);
                                                edit.putString("nickName", "");
                                                edit.commit();
                                                finish();
                                            } else {
                                                // Shows the server's msg text; if msg is absent,
                                                // getString throws JSONException and the catch below
                                                // shows the generic server-error toast.
                                                Toast.makeText(PersonalChangePwdActivity.this,
                                                        jo.getString("msg"), Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        } catch (JSONException e) {
                                            // Reached when the body is not a JSON object or has no
                                            // code field.
                                            e.printStackTrace();
                                            Toast.makeText(PersonalChangePwdActivity.this,
                                                    "服务器返回异常", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    // Request failures are ignored here: no toast, and the screen
                                    // stays open.
                                    @Override public void myError(Response<String> response) {
                                    }
                                });
                    }
                } else {
                    // Set mode checks only the new password, because the old-password row is
                    // hidden.
                    if (TextUtils.isEmpty(newPwd)) {
                        Toast.makeText(PersonalChangePwdActivity.this, "密码不能为空", Toast
                                .LENGTH_SHORT).show();
                    } else {
                        params.put("userid", userId);
                        // The new password goes through MD5Util.smallMds and is sent as pwd; the
                        // plain value is not sent in this branch.
                        String s = MD5Util.smallMds(newPwd);
                        params.put("pwd", s);
                        netWorkUtil.execPost(PersonalChangePwdActivity.this, params,
                                "https://api.app.example//lg/setotherpwd.action", new
                                        NetWorkUtil.OnMyCallBack() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override public void mySucess(Response<String> response) {
                                        Class[] argTypes = new Class[]{Response.class};
                                        if (PatchProxy.proxy(new Object[]{response}, this,
                                                changeQuickRedirect, false, 823, argTypes, Void.TYPE)
                                                .isSupported) {
                                            return;
                                        }
                                        if (response == null) {
                                            return;
                                        }
                                        String json = response.body();
                                        try {
                                            JSONObject jo = new JSONObject(json);
                                            String code = jo.getString("code");
                                            // On success only isOtherFirst is cleared, unlike the
                                            // change branch; id and nickName stay stored, and the
                                            // next visit opens in change mode.
                                            if ("01".equals(code)) {
                                                SharedPreferences.Editor edit = sp.edit();
                                                edit.putBoolean("isOtherFirst", false);
                                                edit.commit();
                                                // finish() only schedules closing, so the toast
                                                // after it can still use this activity as its
                                                // context.
                                                finish();
                                                Toast.makeText(PersonalChangePwdActivity.this,
                                                        "密码设置成功!", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(PersonalChangePwdActivity.this,
                                                        jo.getString("msg"), Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(PersonalChangePwdActivity.this,
                                                    "服务器返回异常", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override public void myError(Response<String> response) {
                                    }
                                });
                    }
                }

            }
        });
    }
}
