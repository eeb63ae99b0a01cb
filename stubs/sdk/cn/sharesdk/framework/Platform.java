/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.Platform (not served): a sign-in platform (QQ,
 * WeChat, Weibo). There is no such service here: authorize() reports onError to the listener on
 * the main thread, and no authorization is ever valid.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {

    /** 授权这一动作的编号,回调的 action 参数。 */
    static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** 是否用客户端授权;这里没有客户端,也没有网页授权,不影响结果。 */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        final PlatformActionListener callback = listener;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(Platform.this, ACTION_AUTHORIZING,
                        new UnsupportedOperationException(name + " sign-in is not available"));
            }
        });
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }
}
