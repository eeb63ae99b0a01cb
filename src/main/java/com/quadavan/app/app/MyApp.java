/*
 * Sets up the app process by configuring third-party libraries before any screen runs. Android
 * calls attachBaseContext first, which installs MultiDex and initializes the OkGo HTTP client.
 * onCreate then follows: it starts Baidu statistics tracing and registers the default refresh
 * header and footer for every SmartRefreshLayout. It also initializes Tiny and RongIM, connects
 * RongIM with the token read from SpUtils, attaches the message and connection-status listeners,
 * and initializes MobSDK, the Alibaba trade SDK and JPush. Whatever the subclass AppContextLike
 * registers as its application class runs this same sequence.
 */
package com.quadavan.app.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.baidu.mobstat.StatService;
import com.quadavan.app.R;
import com.quadavan.app.server.MyConnectionStatusListener;
import com.quadavan.app.server.MyReceiveMessageListener;
import com.quadavan.app.server.RongReceiver;
import com.quadavan.app.zht.utils.SpUtils;
import com.lzy.okgo.OkGo;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zxy.tiny.Tiny;

import io.rong.imkit.RongIM;

public class MyApp extends Application {

    private static final String TAG = "MyApp";


    public void onCreate() {
        super.onCreate();
        StatService.autoTrace(this, true, false);


        // The creator is static and global, so it supplies the header for every refresh layout
        // built after this call. Each header it makes also recolors its layout: primary color
        // imp_blue with white as the accent.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // 使用原生 RefreshHeader 配色的颜色
                layout.setPrimaryColorsId(R.color.imp_blue, android.R.color.white);
                // 使用传统样式的 RefreshHeader
                return new ClassicsHeader(context);
            }
        });

        // Same global mechanism for footers: every layout without its own footer gets a
        // BallPulseFooter.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new BallPulseFooter(context);
            }
        });
        Tiny.getInstance().init(this);
        // RongIM is initialized before connect and before the listeners are registered, so each of
        // those calls finds an initialized client.
        RongIM.init(this);
        // Connects with whatever token SpUtils returns for this context; this line does no check
        // on that token.
        RongReceiver.connect(this, SpUtils.getUserToken(this));
        RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener(this));
        RongIM.setConnectionStatusListener(new MyConnectionStatusListener(this));
        MobSDK.init(this);
        // The trade SDK starts asynchronously, so onCreate returns without waiting for it and the
        // rest of startup does not depend on its outcome.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
        // Debug mode is switched on before init so it is in effect from the start of JPush
        // startup.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);


    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load when later startup code refers to them.
        MultiDex.install(this);
        // OkGo is initialized here, ahead of onCreate, so the HTTP client is ready before any
        // other startup code runs.
        OkGo.getInstance().init(MyApp.this);
    }

}
