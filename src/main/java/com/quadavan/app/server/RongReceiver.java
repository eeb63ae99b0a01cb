/*
 * Connects to Rong IM with a token and records the outcome as the IsOK flag through SpUtils. The
 * flag is true on success, and false on a bad token, on an error, or when called outside the app's
 * main process. The main-process check compares the package name with this process's name, found
 * by scanning running processes for the current PID. connect returns before any callback runs, so
 * IsOK reflects the new attempt only after one of the callbacks fires.
 */
package com.quadavan.app.server;

import android.app.ActivityManager;
import android.content.Context;

import com.quadavan.app.zht.utils.SpUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class RongReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void connect(final Context context, String token) {
        if (PatchProxy.proxy(new Object[]{context, token}, null, changeQuickRedirect, true, 2282, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else if (context.getApplicationInfo().packageName.equals(getCurProcessName(context.getApplicationContext()))) {
            // context is final because the anonymous callback captures it in order to write IsOK
            // later.
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onTokenIncorrect() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2284, new Class[0], Void.TYPE).isSupported) {
                        SpUtils.putBooleans(context, "IsOK", false);
                    }
                }

                public void onSuccess(String userId) {
                    if (!PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 2285, new Class[]{String.class}, Void.TYPE).isSupported) {
                        SpUtils.putBooleans(context, "IsOK", true);
                    }
                }

                public void onError(RongIMClient.ErrorCode errorCode) {
                    if (!PatchProxy.proxy(new Object[]{errorCode}, this, changeQuickRedirect, false, 2286, new Class[]{RongIMClient.ErrorCode.class}, Void.TYPE).isSupported) {
                        SpUtils.putBooleans(context, "IsOK", false);
                    }
                }
            });
        } else {
            SpUtils.putBooleans(context, "IsOK", false);
        }
    }

    private static String getCurProcessName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2283, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The PID identifies this process among the entries the ActivityManager lists.
        int myPid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == myPid) {
                return appProcess.processName;
            }
        }
        // Reached when no listed process has this PID; null then makes the equals check in connect
        // false.
        return null;
    }
}
