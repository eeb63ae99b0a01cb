/*
 * Stand-in for OkGo's request base (not served): collects the params and sends the request through
 * OkHttp. When the Java system property backend.url is set (e.g. http://127.0.0.1:18080), the
 * request goes to that base instead, keeping the URL's path and query as written; unset, it goes
 * to the URL the code gives. The outcome reaches the callback on the main thread: onSuccess for a
 * 2xx answer that converts, onError (with the exception) for anything else.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpParams params = new HttpParams();

    protected Request(String url) {
        this.url = url;
    }

    /** 用 OkHttp 请求描述本次请求;url 已按 backend.url 改好。 */
    protected abstract okhttp3.Request generateRequest(HttpUrl url);

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        if (params != null) {
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                this.params.urlParamsMap.put(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
                this.params.fileParamsMap.put(e.getKey(), e.getValue());
            }
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, int value) {
        params.put(key, value);
        return (R) this;
    }

    public void execute(final AbsCallback<T> callback) {
        final Handler delivery = OkGo.getInstance().getDelivery();
        okhttp3.Request request;
        try {
            request = generateRequest(targetUrl(url));
        } catch (final RuntimeException e) {
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(Response.<T>error(-1, e));
                }
            });
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(Response.<T>error(-1, e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                final int code = response.code();
                Response<T> result;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + code + " " + response.message() + " for " + response.request().url());
                    }
                    result = Response.success(code, callback.convertResponse(response));
                } catch (Throwable e) {
                    result = Response.error(code, e);
                } finally {
                    response.close();
                }
                final Response<T> outcome = result;
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (outcome.getException() == null) {
                            callback.onSuccess(outcome);
                        } else {
                            callback.onError(outcome);
                        }
                    }
                });
            }
        });
    }

    /**
     * backend.url 设了就换成它的协议、主机和端口(及路径前缀),查询原样保留;路径里连着的斜杠并成一个
     * (服务器本该这样做,但 JDK 的 HttpServer 把 "//path" 读成主机名)。服务器自己给出的地址
     * (已在 backend.url 之下)原样发送。
     */
    static HttpUrl targetUrl(String url) {
        HttpUrl given = HttpUrl.get(url);
        String backend = System.getProperty("backend.url");
        if (backend == null || backend.isEmpty() || url.startsWith(backend)) {
            return given;
        }
        HttpUrl base = HttpUrl.get(backend);
        String prefix = base.encodedPath();
        if (prefix.endsWith("/")) {
            prefix = prefix.substring(0, prefix.length() - 1);
        }
        return base.newBuilder()
                .encodedPath(prefix + given.encodedPath().replaceAll("/{2,}", "/"))
                .encodedQuery(given.encodedQuery())
                .build();
    }
}
