/*
 * An activity that exists to show one centred modal dialog whose texts depend on the integer
 * "Type" extra in the launching intent. onCreate reads the type and calls customDialog, which
 * sizes the dialog from the screen metrics, fills the title, content and cancel texts, and wires
 * the cancel view. For types 2, 6 and 7, that view clears the shared preferences and signs out of
 * QQ, WeChat, AlibcLogin, JPush alias and tags, and RongIM, then opens the login screen. Other
 * types just close the activity. onDestroy dismisses the dialog.
 */
package com.quadavan.app.view;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.ali.auth.third.login.callback.LogoutCallback;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.util.TagAliasOperatorHelper;
import com.quadavan.app.zht.utils.SpUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.rong.imkit.RongIM;
import io.rong.imkit.utilities.RongUtils;

public class OtherLoginDialog extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Intent that launched this activity; its "Type" extra picks the dialog texts.
     */
    private Intent mIntent;
    /**
     * Dialog kind read from the intent; it is 0 when the extra is absent.
     */
    private int mType;
    /**
     * Created once by customDialog and reused if that method runs again; dismissed in onDestroy.
     */
    private Dialog mDialog;
    /**
     * Texts chosen in customDialog's switch; they stay null for a type the switch does not list.
     */
    private String title;
    private String content;
    private String cancel;
    private String confirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2687, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showdialog);
        this.mIntent = getIntent();
        // The type has to be read before customDialog runs, because both the switch and the click
        // handler depend on it.
        this.mType = this.mIntent.getIntExtra("Type", 0);
        customDialog();
    }

    public void customDialog() {
        // The whole body runs only when PatchProxy does not divert the call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2688, new Class[0], Void.TYPE).isSupported) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            // The screen size is written into static RongUtils fields that are shared across the
            // app, and the sizing below reads it back from there.
            RongUtils.screenWidth = dm.widthPixels;
            RongUtils.screenHeight = dm.heightPixels;
            if (mDialog == null) {
                mDialog = new Dialog(this, R.style.NormalDialogStyle);
            }
            View view = View.inflate(this, R.layout.dialog_logout, null);
            TextView mCancel = (TextView) view.findViewById(R.id.dialog_cancel);
            TextView mTitle = (TextView) view.findViewById(R.id.dialog_title);
            TextView mContent = (TextView) view.findViewById(R.id.dialog_content);
            // Types 2, 3, 5, 6 and 7 each set all four texts; any other value, including the
            // default 0, sets none, so the views receive null text.
            switch (this.mType) {
                case 2:
                    this.title = "温馨提示";
                    this.content = "当前账号登录异常请重新登录";
                    this.cancel = "重新登录";
                    this.confirm = "暂不登录";
                    break;
                case 3:
                    this.title = "温馨提示";
                    this.content = "网络连接已断开\r\n是否重新连接";
                    this.cancel = "暂不连接";
                    this.confirm = "再试一次";
                    break;
                case 5:
                    this.title = "温馨提示";
                    this.content = "当前网络不可用\r\n是否重新连接";
                    this.cancel = "暂不连接";
                    this.confirm = "再试一次";
                    break;
                case 6:
                    this.title = "下线通知";
                    this.content = "当前账号已在其他设备登陆";
                    this.cancel = "知道了";
                    this.confirm = "重新登录";
                    break;
                case 7:
                    this.title = "温馨提示";
                    this.content = "服务器连接失败";
                    this.cancel = "重新登录";
                    this.confirm = "再试一次";
                    break;
            }
            mTitle.setText(this.title);
            mContent.setText(this.content);
            mCancel.setText(this.cancel);
            mDialog.setContentView(view);
            // Only type 7 stays cancelable, so only in that case can the back key dismiss the
            // dialog.
            if (this.mType != 7) {
                mDialog.setCancelable(false);
            }
            // The minimum height is 23% of the screen height; for example, 1920 px gives 441.6,
            // which is truncated to 441 px.
            view.setMinimumHeight((int) (((float) RongUtils.screenHeight) * 0.23f));
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Width is 75% of the screen width, for example 1080 px gives 810 px.
            lp.width = (int) (((float) RongUtils.screenWidth) * 0.75f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            // The handler reads mType at click time: types 2, 6 and 7 run the full sign-out and go
            // to the login screen, and every other type just closes this activity.
            mCancel.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2691, new Class[]{View.class}, Void.TYPE).isSupported) {
                        if (OtherLoginDialog.this.mType == 2 || OtherLoginDialog.this.mType == 6 || OtherLoginDialog.this.mType == 7) {
                            //还原初始值
                            SharedPreferences sp = SpUtils.getSp(OtherLoginDialog.this);
                            // Clearing and committing first wipes every stored key; the second
                            // edit then writes "times" as 2, so that is the one value left after
                            // the reset.
                            SharedPreferences.Editor edit = sp.edit();
                            edit.clear();
                            edit.commit();
                            SharedPreferences.Editor edit2 = sp.edit();
                            edit2.putInt("times", 2);
                            edit2.commit();
                            // Third-party accounts are removed only when ShareSDK still holds a
                            // valid authorization for them.
                            Platform qq = ShareSDK.getPlatform(QQ.NAME);
                            if (qq.isAuthValid()) {
                                qq.removeAccount(true);
                            }
                            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                            if (wechat.isAuthValid()) {
                                wechat.removeAccount(true);
                            }
                            AlibcLogin alibcLogin = AlibcLogin.getInstance();
                            // Both callbacks are empty, so the sign-out result is ignored and the
                            // code continues without waiting for it.
                            alibcLogin.logout(OtherLoginDialog.this, new LogoutCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onFailure(int i, String s) {

                                }
                            });
                            // The helper is initialised before its shared sequence number is used
                            // for the JPush alias and tag removal.
                            TagAliasOperatorHelper.getInstance().init(OtherLoginDialog.this);
                            JPushInterface.deleteAlias(getApplicationContext(), TagAliasOperatorHelper.sequence);
                            JPushInterface.cleanTags(getApplicationContext(), TagAliasOperatorHelper.sequence);
                            RongIM.getInstance().logout();
                            // The login screen is started first, and finish then removes this
                            // dialog activity, leaving the login screen in front.
                            Intent intent = new Intent(OtherLoginDialog.this, PersonalLoginRegistActivity.class);
                            startActivity(intent);
                            OtherLoginDialog.this.finish();
                            return;
                        }
                        // Types 3 and 5, and any unlisted type, only close the activity.
                        OtherLoginDialog.this.finish();
                    }
                }
            });
            if (mDialog != null) {
                //展示Dialog
                mDialog.show();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2689, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // Dismissing here keeps the dialog window from outliving the activity that owns it.
            if (this.mDialog != null) {
                this.mDialog.dismiss();
            }
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2690, new Class[0], Void.TYPE).isSupported) {
            super.onPause();
        }
    }
}
