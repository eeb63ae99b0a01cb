/*
 * Stand-in for RongCloud IM's io.rong.imkit.RongIM (not served). There is no IM server here:
 * connect reports onError (on the main thread) and logout has no connection to close. The
 * connection status listener the app registers is held, so that a status change
 * (setConnectionStatus) reaches it as it would from the server.
 */
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private static RongIMClient.ConnectionStatusListener connectionStatusListener;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
    }

    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
            }
        });
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /** 没有 IM 服务器,不会有消息到达,所以不必留着它。 */
    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
    }

    /**
     * Hands a connection status to the listener the app registered, on the calling thread (the
     * main thread). Nothing in the stand-in calls it, since with no IM server no status changes:
     * it is how a run or a test plays the server's part (e.g. KICKED_OFFLINE_BY_OTHER_CLIENT).
     */
    public static void setConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(status);
        }
    }

    public void logout() {
    }
}
