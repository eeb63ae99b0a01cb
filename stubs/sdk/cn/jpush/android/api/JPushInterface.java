/*
 * Stand-in for JPush's cn.jpush.android.api.JPushInterface (not served). No push service can be
 * had here: the device never registers, so the registration id is empty and every alias or tag
 * call fails; a call with a callback reports that failure (a non-zero code) on the main thread.
 * A push reaches the app only as a broadcast sent to its receiver (server/MyReceiver) by hand.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

public class JPushInterface {

    /** 没有推送服务时回给 TagAliasCallback 的错误码。 */
    private static final int NO_PUSH_SERVICE = -1;

    private static final String TAG = "JPushInterface";

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d(TAG, "init: no push service here, the device stays unregistered");
        }
    }

    /** 未注册,所以为空串。 */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        fail(callback, alias, null);
    }

    public static void setTags(Context context, final Set<String> tags, final TagAliasCallback callback) {
        fail(callback, null, tags);
    }

    /** 结果本应发给 JPush 的消息接收器,应用没有注册,所以什么也不发。 */
    public static void deleteAlias(Context context, int sequence) {
    }

    public static void cleanTags(Context context, int sequence) {
    }

    private static void fail(final TagAliasCallback callback, final String alias, final Set<String> tags) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(NO_PUSH_SERVICE, alias, tags);
            }
        });
    }
}
