/*
 * Wraps OkGo GET and POST requests whose body is returned as a String. Each exec method builds the
 * request for the given URL and parameters, executes it asynchronously, and forwards success and
 * error responses to the caller's OnMyCallBack. The callback may be null, in which case results
 * are dropped. Errors pass through StringCallback's own onError before reaching the callback.
 */
package com.quadavan.app.zht.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 *OkGo 网络请求封装
 */
public class OkGoUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void execGet(HttpParams params, String mUrl, final OnMyCallBack myCallBack) {
        if (PatchProxy.isSupport(new Object[]{params, mUrl, myCallBack}, this, changeQuickRedirect, false, 2902, new Class[]{HttpParams.class, String.class, OnMyCallBack.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{params, mUrl, myCallBack}, this, changeQuickRedirect, false, 2902, new Class[]{HttpParams.class, String.class, OnMyCallBack.class}, Void.TYPE);
            return;
        }
        // For a GET, OkGo sends params as the query string of mUrl.
        OkGo.<String>get(mUrl)
                .params(params)
                .execute(new StringCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 2904, new Class[]{com.lzy.okgo.model.Response.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 2904, new Class[]{com.lzy.okgo.model.Response.class}, Void.TYPE);
                        } else if (myCallBack != null) {
                            myCallBack.mySucess(response);
                        }
                    }

                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 2905, new Class[]{com.lzy.okgo.model.Response.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 2905, new Class[]{com.lzy.okgo.model.Response.class}, Void.TYPE);
                            return;
                        }
                        // The base class error handling runs first, then the caller's error
                        // callback.
                        super.onError(response);

                        if (myCallBack != null) {
                            myCallBack.myError(response);
                        }
                    }
                });
    }

    public void execPost(HttpParams params, String mUrl, final OnMyCallBack myCallBack) {
        if (PatchProxy.isSupport(new Object[]{params, mUrl, myCallBack}, this, changeQuickRedirect, false, 2903, new Class[]{HttpParams.class, String.class, OnMyCallBack.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{params, mUrl, myCallBack}, this, changeQuickRedirect, false, 2903, new Class[]{HttpParams.class, String.class, OnMyCallBack.class}, Void.TYPE);
            return;
        }
        // Same flow as execGet, but OkGo sends params in the POST body.
        OkGo.<String>post(mUrl)
                .params(params)
                .execute(new StringCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 2906, new Class[]{com.lzy.okgo.model.Response.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 2906, new Class[]{com.lzy.okgo.model.Response.class}, Void.TYPE);
                            return;
                        }
                        if (myCallBack != null) {
                            myCallBack.mySucess(response);
                        }
                    }

                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 2907, new Class[]{com.lzy.okgo.model.Response.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 2907, new Class[]{com.lzy.okgo.model.Response.class}, Void.TYPE);
                            return;
                        }
                        super.onError(response);
                        if (myCallBack != null) {
                            myCallBack.myError(response);
                        }
                    }
                });
    }

    /**
     * Receives the whole OkGo Response, so callers read the body, status and exception from it
     * themselves.
     */
    public interface OnMyCallBack {
        void mySucess(com.lzy.okgo.model.Response<String> response);

        void myError(com.lzy.okgo.model.Response<String> response);
    }
}
