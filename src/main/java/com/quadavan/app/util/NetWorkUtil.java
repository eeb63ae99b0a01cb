/*
 * Wraps OkGo requests behind two small callback interfaces. The execDownLoad variants fetch a URL
 * into a file and pass success, progress and error on to an OnMyFileCallBack, while execGet and
 * execPost send HttpParams by GET or POST and pass the string response to an OnMyCallBack. Each
 * method only starts its request; results arrive later through the overrides of an anonymous OkGo
 * callback, which forward to the caller's interface. Every method and override first calls
 * PatchProxy.proxy with its changeQuickRedirect and returns early when the result is supported.
 */
package com.quadavan.app.util;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class NetWorkUtil {

    /**
     * Shared by the instance methods here, which pass this along with it to PatchProxy.proxy; each
     * anonymous callback declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only through setOnMyFileCallBack; both execDownLoad methods take a parameter of the same
     * name that shadows this field inside them, so their events go to the argument.
     */
    OnMyFileCallBack onMyFileCallBack;

    public void setOnMyFileCallBack(OnMyFileCallBack callBack) {
        this.onMyFileCallBack = callBack;
    }

    /**
     * The callback must be non-null: the overrides below call it without a check, so a null one
     * throws when the first event arrives.
     */
    public void execDownLoad(final Context context, HttpParams params, String url,
                             final OnMyFileCallBack onMyFileCallBack) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, params, url, onMyFileCallBack}, this, changeQuickRedirect, false, 2372, new Class[]{Context.class, HttpParams.class, String.class, OnMyFileCallBack.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // params are added to the GET request; this FileCallback is given no directory or file
        // name, unlike the one in the other overload.
        OkGo.<File>get(url)
                .params(params).
                execute(new FileCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Response<File> response) {

                        // Proxied against this callback instance and its own changeQuickRedirect,
                        // not the outer class's field.
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2378, new Class[]{Response.class}, Void.TYPE);
                        if (proxyResult.isSupported) {
                            return;
                        }
                        // The response body is the File written to disk.
                        onMyFileCallBack.mySucess(response);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {

                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 2379, new Class[]{Progress.class}, Void.TYPE);
                        if (proxyResult.isSupported) {
                            return;
                        }
                        // Runs the superclass handling before forwarding; this can fire many times
                        // during one transfer, each time with the latest Progress.
                        super.downloadProgress(progress);
                        onMyFileCallBack.myDownloadProgress(progress);
                    }

                    @Override
                    public void onError(Response<File> response) {

                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2380, new Class[]{Response.class}, Void.TYPE);
                        if (proxyResult.isSupported) {
                            return;
                        }
                        // Superclass error handling runs first, then the caller's myError receives
                        // the failed response.
                        super.onError(response);
                        onMyFileCallBack.myError(response);
                    }
                });

    }

    /**
     * Same flow as the overload above, except FileCallback is built with fileDir and fileName, so
     * the download is saved under that directory with that name.
     */
    public void execDownLoad(final Context context, HttpParams params, String url, String fileDir, String fileName,
                             final OnMyFileCallBack onMyFileCallBack) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, params, url, fileDir, fileName, onMyFileCallBack}, this, changeQuickRedirect, false, 2373, new Class[]{Context.class, HttpParams.class, String.class, String.class, String.class, OnMyFileCallBack.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        OkGo.<File>get(url)
                .params(params).
                execute(new FileCallback(fileDir, fileName) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Response<File> response) {

                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2381, new Class[]{Response.class}, Void.TYPE);
                        if (proxyResult.isSupported) {
                            return;
                        }
                        onMyFileCallBack.mySucess(response);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {

                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 2382, new Class[]{Progress.class}, Void.TYPE);
                        if (proxyResult.isSupported) {
                            return;
                        }
                        super.downloadProgress(progress);
                        onMyFileCallBack.myDownloadProgress(progress);
                    }

                    @Override
                    public void onError(Response<File> response) {

                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2383, new Class[]{Response.class}, Void.TYPE);
                        if (proxyResult.isSupported) {
                            return;
                        }
                        super.onError(response);
                        onMyFileCallBack.myError(response);
                    }
                });

    }


    /**
     * Receives download events: mySucess with the saved File, myDownloadProgress for updates
     * during the transfer, and myError with the failed response.
     */
    public interface OnMyFileCallBack {

        public void mySucess(Response<File> response);

        void myDownloadProgress(Progress progress);

        void myError(Response<File> response);

    }

    /**
     * String counterpart used by execGet and execPost; the Response body is the text the server
     * returned.
     */
    public interface OnMyCallBack {

        public void mySucess(Response<String> response);

        void myError(Response<String> response);
    }


    /**
     * Unlike the download methods, myCallBack may be null, which makes the request
     * fire-and-forget. params must be non-null, since the log line calls toString() on it before
     * any request is made.
     */
    public void execGet(HttpParams params, String url, final OnMyCallBack myCallBack) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params, url, myCallBack}, this, changeQuickRedirect, false, 2374, new Class[]{HttpParams.class, String.class, OnMyCallBack.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Logs the URL and parameters at error level under a fixed tag in one message.
        Log.e("RationaleDialogFragment", "execGet:=>" + url + "/r/n" + params.toString());
        // execute() queues the request and returns; onSuccess or onError runs later when it
        // completes.
        OkGo.<String>get(url).params(params).execute(new StringCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<String> response) {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2384, new Class[]{Response.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                // These null checks in both overrides are what permit a null callback.
                if (myCallBack != null) {
                    myCallBack.mySucess(response);
                }

            }

            @Override
            public void onError(Response<String> response) {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2385, new Class[]{Response.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                // Superclass handling runs before the caller hears of the failure.
                super.onError(response);
                if (myCallBack != null) {
                    myCallBack.myError(response);
                }
            }
        });
    }

    /**
     * Same request as the overload above; it only logs parameters and URL as two separate entries.
     */
    public void execGet(final Context context, HttpParams params, String url, final OnMyCallBack myCallBack) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, params, url, myCallBack}, this, changeQuickRedirect, false, 2375, new Class[]{Context.class, HttpParams.class, String.class, OnMyCallBack.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        Log.e("RationaleDialogFragment", "execGet:=>" + params.toString());
        Log.e("RationaleDialogFragment", "execGet:=>" + url);
        OkGo.<String>get(url).params(params).execute(new StringCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<String> response) {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2386, new Class[]{Response.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                if (myCallBack != null) {
                    myCallBack.mySucess(response);
                }

            }

            @Override
            public void onError(Response<String> response) {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2387, new Class[]{Response.class}, Void.TYPE);
                if (proxyResult.isSupported) {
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
     * Sends params with a POST instead of a GET, otherwise matching execGet: the callback may be
     * null and params must not be, because of the log call.
     */
    public void execPost(HttpParams params, String url, final OnMyCallBack myCallBack) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params, url, myCallBack}, this, changeQuickRedirect, false, 2376, new Class[]{HttpParams.class, String.class, OnMyCallBack.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        Log.e("RationaleDialogFragment", "execPost:=>" + params.toString());
        Log.e("RationaleDialogFragment", "execPost:=>" + url);
        OkGo.<String>post(url).params(params).execute(new StringCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<String> response) {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2388, new Class[]{Response.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                if (myCallBack != null) {
                    myCallBack.mySucess(response);
                }

            }

            @Override
            public void onError(Response<String> response) {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2389, new Class[]{Response.class}, Void.TYPE);
                if (proxyResult.isSupported) {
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
     * Same POST flow and logging as the overload above, with an extra Context among the proxied
     * arguments.
     */
    public void execPost(final Context context, HttpParams params, String url, final OnMyCallBack myCallBack) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, params, url, myCallBack}, this, changeQuickRedirect, false, 2377, new Class[]{Context.class, HttpParams.class, String.class, OnMyCallBack.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        Log.e("RationaleDialogFragment", "execPost:=>" + params.toString());
        Log.e("RationaleDialogFragment", "execPost:=>" + url);
        OkGo.<String>post(url).params(params).execute(new StringCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<String> response) {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2390, new Class[]{Response.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                if (myCallBack != null) {
                    myCallBack.mySucess(response);
                }

            }

            @Override
            public void onError(Response<String> response) {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2391, new Class[]{Response.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                super.onError(response);
                if (myCallBack != null) {
                    myCallBack.myError(response);
                }
            }
        });
    }

}
