/*
 * Application subclass that, when created, publishes itself as a static Context and creates a
 * static Handler on the thread running onCreate, which is the main thread. Utils reads both, so
 * they stay null until this onCreate has run.
 */
package com.quadavan.app.zht.utils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 *  获取主线程Handler
 */
public class HandlerUtil extends Application {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Context context;
    public static Handler mainHandler;

    @Override
    public void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2898, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2898, new Class[0], Void.TYPE);
            return;
        }
        super.onCreate();
        context = this;
        mainHandler = new Handler();
    }
}
