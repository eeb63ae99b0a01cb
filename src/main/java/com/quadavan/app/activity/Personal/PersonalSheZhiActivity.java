/*
 * Runs the personal settings screen. initViews wires each row and button to this activity, and
 * onClick dispatches by view id to logout, cache clearing, login-gated pages, an update check or
 * plain navigation. For updates, getNewVersion posts to the server and compares the returned
 * version string with the installed versionName. After the user confirms, it checks the storage
 * permission and, on API 26+, the install-unknown-apps permission before download2 fetches the
 * APK. installApk opens the system installer only after isSignedLikeThisApp matches the package
 * name and signatures. The shared isDownLoading flag blocks the back key and chooses where
 * download progress is shown.
 */
package com.quadavan.app.activity.Personal;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.ali.auth.third.login.callback.LogoutCallback;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.WenViewActivity;
import com.quadavan.app.bean.personal.PersonalNewVersionBean;
import com.quadavan.app.util.CatchUtil;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.util.TagAliasOperatorHelper;
import com.quadavan.app.zht.utils.DialogUtil;
import com.quadavan.app.zht.utils.SpUtils;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalSheZhiActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static hook read by the PatchProxy.proxy calls in this class's own methods. Each anonymous
     * listener declares its own field of this name, so checks inside a listener read that inner
     * field instead of this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request code passed to requestPermissions for the storage permission.
     * onRequestPermissionsResult matches on it to resume the update flow.
     */
    private static final int GALLARY = 200;
    private TextView tv_catch;
    private RelativeLayout rl_message_setting, rl_clear_cach, rl_help, rl_about_us,
            rl_level_up, rl_agreement_used, rl_change_pwd;
    private ImageView iv_back;
    private TextView tv_pwd, tv_back;
    private Button btn_logout;
    private SharedPreferences sp;
    private String url;
    private ProgressBar pb;
    private LinearLayout ll_download;
    /**
     * True while the download panel is shown: onBackPressed ignores the back key and progress
     * callbacks draw into pb. tv_back and a failed download clear it, after which progress goes to
     * the notification instead.
     */
    private boolean isDownLoading = false;
    //下载进度通知
    private NotificationCompat.Builder notiBuider;
    /**
     * Keeps the notification channel from being registered more than once per activity instance;
     * download2 sets it right after createNotificationChannel.
     */
    private boolean isCreateChannel = false;
    private NotificationManager notificationManager;
    /**
     * Display name of the channel that download2 creates on API 26 and above.
     */
    private CharSequence NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
    private RelativeLayout mRlAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the patch has handled onCreate and the
        // setup below is skipped. The same guard, each with a distinct number, opens most methods
        // and listeners in this class.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 991, new Class[]{Bundle.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // initViews must run after setContentView, because it looks up every row by id in this
        // layout.
        setContentView(R.layout.activity_personal_she_zhi);
        StatusBarUtils.setTransparent(this, true, true);
        initViews();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 992, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rows with special behaviour get their own case; every other registered row falls to
        // default, which only picks the target activity.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_logout://退出
                // Logging out asks for confirmation first; the negative button only dismisses the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示:");
                builder.setMessage("是否要退出登录?");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (PatchProxy.proxy(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 1002, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        dialogInterface.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 1003, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        dialog.dismiss();
                        // The prefs are cleared and committed first, and times is written in a
                        // second commit; in the reverse order the clear would erase times along
                        // with the session data.
                        SharedPreferences.Editor edit = sp.edit();
                        edit.clear();
                        edit.commit();
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt("times", 2);
                        editor.commit();
                        // Third-party sessions are removed only where ShareSDK reports a
                        // still-valid authorization for QQ or WeChat.
                        Platform qq = ShareSDK.getPlatform(QQ.NAME);
                        if (qq.isAuthValid()) {
                            qq.removeAccount(true);
                        }
                        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                        if (wx.isAuthValid()) {
                            wx.removeAccount(true);
                        }
                        // The Alibc logout is started without waiting; both callbacks are empty,
                        // so its outcome has no effect on the rest of this logout.
                        AlibcLogin alibcLogin = AlibcLogin.getInstance();
                        alibcLogin.logout(PersonalSheZhiActivity.this, new LogoutCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onFailure(int i, String s) {
                            }
                        });
                        // The helper is initialised with this activity before its sequence is
                        // passed to JPush to delete the alias and clear the tags. After that the
                        // RongIM session is closed and the screen finishes.
                        TagAliasOperatorHelper.getInstance().init(PersonalSheZhiActivity.this);
                        JPushInterface.deleteAlias(getApplicationContext(), TagAliasOperatorHelper.sequence);
                        JPushInterface.cleanTags(getApplicationContext(), TagAliasOperatorHelper.sequence);
                        RongIM.getInstance().logout();
                        finish();
                    }
                });
                builder.show();
                break;
            case R.id.rl_clear_cach:
                AlertDialog.Builder clearcach = new AlertDialog.Builder(this);
                clearcach.setTitle("提示:");
                clearcach.setMessage("是否需要清除缓存?");
                clearcach.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (PatchProxy.proxy(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 1004, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        dialogInterface.dismiss();
                    }
                });
                clearcach.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 1005, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // After clearing, the size label is set directly instead of being measured
                        // again with getTotalCacheSize.
                        CatchUtil.clearAllCache(PersonalSheZhiActivity.this);
                        Toast.makeText(PersonalSheZhiActivity.this, "缓存清除成功!", Toast.LENGTH_SHORT).show();
                        tv_catch.setText("0K");
                    }
                });
                clearcach.show();
                break;
            case R.id.rl_id_relevance:
                // A user id of 0 counts as not logged in, so the login dialog is shown instead of
                // the page; the shipping address case uses the same check.
                if (SpUtils.getUserId(this) == 0) {
                    new DialogUtil().loginDialog(this);
                } else {
                    Intent it = new Intent();
                    it.setClass(this, IdRelevanceActivity.class);
                    startActivity(it);
                }
                break;
            case R.id.rl_shipping_address:
                if (SpUtils.getUserId(this) == 0) {
                    new DialogUtil().loginDialog(this);
                } else {
                    Intent it = new Intent();
                    it.setClass(this, ShippingAddressActivity.class);
                    startActivity(it);
                }
                break;
            case R.id.rl_level_up:
                //升级
                getNewVersion();
                break;
            default:
                // Shared path for rows that only open another screen: the inner switch sets the
                // target class and startActivity runs once after it.
                Intent intent = new Intent();
                switch (v.getId()) {
                    case R.id.rl_message_setting:
                        intent.setClass(this, PersonalMessageSettingActivity.class);
                        break;
                    case R.id.rl_help:
                        intent.setClass(this, PersonalHelpActivity.class);
                        break;
                    case R.id.rl_about_us:
                        intent.setClass(this, PersonalAboutUsActivity.class);
                        break;
                    case R.id.rl_agreement_used:
                        // WenViewActivity receives a from extra holding this class's name.
                        intent.putExtra("from", "PersonalSheZhiActivity");
                        intent.setClass(this, WenViewActivity.class);
                        break;
                    case R.id.rl_change_pwd:
                        intent.setClass(this, PersonalChangePwdActivity.class);
                        break;
                }
                startActivity(intent);
                break;
        }
    }

    //升级
    private void getNewVersion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 993, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Posts type 0 to the version endpoint. The reply arrives on the callback, so this method
        // returns before any dialog appears.
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("type", "0");
        netWorkUtil.execPost(this, params,
                "http://api.example//UpdateVersionsController/selectupdateversionbytype.action", new NetWorkUtil.OnMyCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void mySucess(Response<String> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1006, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null response is ignored. A body that is not valid JSON, or that lacks
                        // code, ends in the JSONException catch with only a stack trace.
                        if (response == null) return;
                        String jsonString = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            String code = jsonObject.getString("code");
                            // Only code 01 counts as success; any other code shows the server's
                            // msg text as a toast.
                            if (!"01".equals(code)) {
                                Toast.makeText(PersonalSheZhiActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            } else {
                                PersonalNewVersionBean newVersionBean = new Gson().fromJson(jsonString, PersonalNewVersionBean.class);
                                String number = newVersionBean.getValue().getNumber();
                                // url is stored here so that download2, started later from the
                                // dialog or the permission callback, knows what to fetch.
                                url = newVersionBean.getValue().getUrl();
                                String versionName = getVersionName(PersonalSheZhiActivity.this);
                                // Any difference in the strings counts as an update, because the
                                // comparison is exact. Installed 1.2.0 against server 1.3.0 shows
                                // the dialog, and so does 1.2 against 1.2.0.
                                if (!versionName.equals(number)) {
                                    //有新版本
                                    AlertDialog.Builder buider = new AlertDialog.Builder(PersonalSheZhiActivity.this);
                                    buider.setTitle("提示:");
                                    buider.setMessage("发现了新本了,是否现在进行下载?");
                                    buider.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            if (PatchProxy.proxy(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 1007, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    buider.setPositiveButton("下载", new DialogInterface.OnClickListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 1008, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            dialog.dismiss();
                                            // Without the storage permission, the permission is
                                            // requested and this flow stops here;
                                            // onRequestPermissionsResult resumes it with the same
                                            // API 26 checks as the else branch.
                                            if (ContextCompat.checkSelfPermission(PersonalSheZhiActivity.this,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                                ActivityCompat.requestPermissions(PersonalSheZhiActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, GALLARY);
                                            } else {
                                                //判断是否是8.0Android.os.Build.VERSION_CODES.O
                                                if (Build.VERSION.SDK_INT >= 26) {
                                                    //先获取是否有安装未知来源应用的权限
                                                    boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
                                                    // On API 26+ the download starts only when the app
                                                    // may install packages; otherwise the user is sent
                                                    // to the matching system settings page.
                                                    if (!haveInstallPermission) {//没有权限
                                                        startInstallPermissionSettingActivity();
                                                    } else {
                                                        //有权限，开始进行下载
                                                        download2();
                                                    }
                                                } else {
                                                    //有权限，开始进行下载
                                                    download2();
                                                }
                                            }
                                        }
                                    });
                                    buider.show();
                                } else {
                                    Toast.makeText(PersonalSheZhiActivity.this, "当前是最新版本", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void myError(Response<String> response) {

                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 994, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case GALLARY:
                // An empty grantResults, as when the request is interrupted, counts as denied and
                // shows the toast that points to permission settings.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //已经拥有了权限,可以进行下载,执行后续操作
                    //判断是否是8.0Android.os.Build.VERSION_CODES.O
                    if (Build.VERSION.SDK_INT >= 26) {
                        //先获取是否有安装未知来源应用的权限
                        boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
                        if (!haveInstallPermission) {//没有权限
                            startInstallPermissionSettingActivity();
                            // These returns end the method after the settings screen or the
                            // download has started, so the download2 call further down runs only
                            // below API 26.
                            return;
                        }
                        //有权限，开始进行下载
                        download2();
                        return;
                    }
                    //有权限，开始进行下载
                    download2();
                } else {
                    Toast.makeText(this, "更新应用需要读写手机存储的权限,请在设置->权限管理->进行授权", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    //点击后进入设置页面开启安装未知来源应用权限
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 995, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Opens the system page where the user can allow this app to install unknown apps;
        // FLAG_ACTIVITY_NEW_TASK is added to the intent.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, 1);
    }

    //文件下载
    private void download() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 996, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ll_download.setVisibility(View.VISIBLE);
        final NetWorkUtil net = new NetWorkUtil();
        isDownLoading = true;
        HttpParams para = new HttpParams();
        final NotificationCompat.Builder notiBuider = new NotificationCompat.Builder(this);
        notiBuider.setSmallIcon(R.mipmap.ic_launcher);
        notiBuider.setContentTitle("建筑一秘");
        notiBuider.setContentText("正在下载");
        final NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        net.execDownLoad(this, para, url, new NetWorkUtil.OnMyFileCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void mySucess(Response<File> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1009, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                notiBuider.setContentTitle("开始安装");
                notiBuider.setContentText("安装中...");
                notiBuider.setProgress(0, 0, true);
                manager.notify(10, notiBuider.build());
                manager.cancel(10);
                File file = response.body();
                installApk(file);
            }

            @Override
            public void myDownloadProgress(Progress progress) {
                if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 1010, new Class[]{Progress.class}, Void.TYPE).isSupported) {
                    return;
                }
                float count = progress.fraction * 100;
                if (!isDownLoading) {
                    notiBuider.setContentText("下载" + (int) count + "%");
                    notiBuider.setProgress(100, (int) count, false);
                    manager.notify(10, notiBuider.build());
                } else {
                    pb.setProgress((int) count);
                }
            }

            @Override
            public void myError(Response<File> response) {

            }
        });
    }

    //文件下载,8.0及以上使用通知渠道
    private void download2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 997, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Showing the panel and setting isDownLoading first means progress goes to pb at the start
        // and the back key is blocked.
        ll_download.setVisibility(View.VISIBLE);
        final NetWorkUtil net = new NetWorkUtil();
        isDownLoading = true;
        HttpParams para = new HttpParams();
        // Both fields are reset so each call builds a fresh builder and fetches the manager again.
        notiBuider = null;
        notificationManager = null;
        if (Build.VERSION.SDK_INT >= 26) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The package name serves as the channel id, and the builder below must use the same
            // id, or API 26+ will not show its notifications.
            String channelID = getPackageName();
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);//开启通知指示灯
                notificationChannel.setLightColor(Color.BLUE);//指示灯颜色
                notificationChannel.setShowBadge(true); //是否在久按桌面图标时显示此渠道的通知
                // A null sound keeps the channel silent, so the frequent progress updates do not
                // play a sound each time.
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            notiBuider = new NotificationCompat.Builder(getApplicationContext(), channelID);
        } else {
            // Below API 26 there are no channels, so the builder without a channel id is used.
            notiBuider = new NotificationCompat.Builder(getApplicationContext());
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notiBuider.setSmallIcon(R.mipmap.ic_launcher);
        notiBuider.setContentTitle("建筑一秘");
        notiBuider.setContentText("正在下载");
        // The callbacks read the fields notiBuider and notificationManager, not local copies, so
        // another call to download2 would replace the objects they use.
        net.execDownLoad(this, para, url, new NetWorkUtil.OnMyFileCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void mySucess(Response<File> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1011, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On success, notification 10 is posted in indeterminate form and then cancelled,
                // and the downloaded file goes to installApk for the package check.
                notiBuider.setContentTitle("开始安装");
                notiBuider.setContentText("安装中...");
                notiBuider.setProgress(0, 0, true);
                notificationManager.notify(10, notiBuider.build());
                notificationManager.cancel(10);
                File file = response.body();
                installApk(file);
            }

            @Override
            public void myDownloadProgress(Progress progress) {
                if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 1012, new Class[]{Progress.class}, Void.TYPE).isSupported) {
                    return;
                }
                // fraction runs from 0 to 1, so 0.425 gives 42.5, which the int casts below cut to
                // 42.
                float count = progress.fraction * 100;
                // While the panel is open, progress goes to pb. Once tv_back has hidden the panel
                // and cleared isDownLoading, the same callback updates notification 10 with a
                // percent text and a bar out of 100.
                if (!isDownLoading) {
                    notiBuider.setContentText("下载" + (int) count + "%");
                    notiBuider.setProgress(100, (int) count, false);
                    notificationManager.notify(10, notiBuider.build());
                } else {
                    pb.setProgress((int) count);
                }
            }

            @Override
            public void myError(Response<File> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1013, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On failure the notification is removed, the panel is hidden, the back key works
                // again, and the user is told.
                if (notificationManager != null) {
                    notificationManager.cancel(10);
                }
                isDownLoading = false;
                ll_download.setVisibility(View.INVISIBLE);
                Toast.makeText(PersonalSheZhiActivity.this, "下载失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //文件下载完毕去更新
    public void installApk(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 998, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        // The installer is not opened for a file that fails the package name and signature check.
        if (!isSignedLikeThisApp(file)) {
            Toast.makeText(this, "安装包校验失败,请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24 a file Uri passed to another app raises FileUriExposedException. The APK is
        // therefore shared through FileProvider, with read permission granted; the authority
        // string must match the one the provider is registered under.
        if (Build.VERSION.SDK_INT >= 24) {
            Uri apkUri = FileProvider.getUriForFile(this, "com.quadavan.app.FileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Releases below API 24 accept a plain file Uri.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    //校验安装包与当前应用的包名和签名一致
    private boolean isSignedLikeThisApp(File file) {
        // A null or missing file fails straight away, before any package parsing.
        if (file == null || !file.exists()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        // getPackageArchiveInfo parses the APK on disk and returns null when the file is not a
        // readable package; a package name other than this app's also fails.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // With no signatures of its own, the app fails the check instead of matching an
            // archive that also has none.
            if (own.signatures == null || own.signatures.length == 0) {
                return false;
            }
            // Signatures are compared as sets, so their order does not matter but the sets must be
            // equal: an app signed with A and an archive signed with A and B do not match.
            return new HashSet<Signature>(Arrays.asList(own.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //获取版本号
    public String getVersionName(Context context) {
        // Unlike the void methods, the patched path returns the patch's own result as the version
        // name.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 999, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        PackageManager manager = context.getPackageManager();
        // Starts empty, so a failed lookup returns an empty string, which getNewVersion treats as
        // different from any non-empty server version.
        String name = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1000, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The prefs are opened first because the password row check below and the logout handler
        // both read sp.
        sp = getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        tv_pwd = (TextView) findViewById(R.id.tv_pwd);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_catch = (TextView) findViewById(R.id.tv_catch);
        rl_message_setting = (RelativeLayout) findViewById(R.id.rl_message_setting);
        rl_message_setting.setOnClickListener(this);
        rl_clear_cach = (RelativeLayout) findViewById(R.id.rl_clear_cach);
        rl_clear_cach.setOnClickListener(this);
        rl_help = (RelativeLayout) findViewById(R.id.rl_help);
        rl_help.setOnClickListener(this);
        rl_about_us = (RelativeLayout) findViewById(R.id.rl_about_us);
        rl_about_us.setOnClickListener(this);
        rl_level_up = (RelativeLayout) findViewById(R.id.rl_level_up);
        rl_level_up.setOnClickListener(this);
        rl_agreement_used = (RelativeLayout) findViewById(R.id.rl_agreement_used);
        rl_agreement_used.setOnClickListener(this);
        rl_change_pwd = (RelativeLayout) findViewById(R.id.rl_change_pwd);
        rl_change_pwd.setOnClickListener(this);
        btn_logout = (Button) findViewById(R.id.btn_logout);
        btn_logout.setOnClickListener(this);
        ll_download = (LinearLayout) findViewById(R.id.ll_download);
        pb = (ProgressBar) findViewById(R.id.pb);
        tv_back = (TextView) findViewById(R.id.tv_back);
        // tv_back hides the download panel without stopping the download. Clearing isDownLoading
        // re-enables the back key and moves the progress display to the notification.
        tv_back.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1014, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                isDownLoading = false;
                ll_download.setVisibility(View.INVISIBLE);
            }
        });
        pb = (ProgressBar) findViewById(R.id.pb);
        mRlAddress = (RelativeLayout) findViewById(R.id.rl_shipping_address);
        mRlAddress.setOnClickListener(this);

        //判断是否已经设置过密码
        boolean isOtherFirst = sp.getBoolean("isOtherFirst", false);
        sp.getString("isPassword", "");
        String phone = sp.getString("phone", "");
        sp.getBoolean("isOtherLogin", false);
        // Applies only to accounts flagged isOtherFirst: with no saved phone the change-password
        // row is hidden, and with a phone its label reads set password instead.
        if (isOtherFirst) {
            if (TextUtils.isEmpty(phone)) {
                rl_change_pwd.setVisibility(View.GONE);
            } else {
                tv_pwd.setText("设置密码");
            }
        }
        // A failure while measuring the cache size is only logged, and the label keeps the text
        // from the layout.
        try {
            String totalCacheSize = CatchUtil.getTotalCacheSize(this);
            tv_catch.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This row is kept only in a local variable, because onClick identifies it by its id.
        RelativeLayout rl_id_relevance = (RelativeLayout) findViewById(R.id.rl_id_relevance);
        rl_id_relevance.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1001, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //下载弹出窗出现时屏蔽返回键
        if (!isDownLoading) {
            // The screen is left only when no download panel is active; while isDownLoading is
            // true the back press is ignored.
            super.onBackPressed();
        }
    }
}
