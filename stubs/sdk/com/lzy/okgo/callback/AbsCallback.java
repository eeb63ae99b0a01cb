/*
 * Stand-in for OkGo's callback base (not served): turns the OkHttp response into T (on the
 * network thread) and receives the outcome (on the main thread).
 */
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    /** 在网络线程上调用;抛出的异常交给 onError。 */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed, code " + response.code(), response.getException());
    }

    public void downloadProgress(Progress progress) {
    }
}
