/*
 * Stand-in for OkGo's com.lzy.okgo.model.Response (not served): the result handed to a callback,
 * the converted body on success, the exception on failure.
 */
package com.lzy.okgo.model;

public final class Response<T> {

    private T body;
    private int code;
    private Throwable exception;

    public static <T> Response<T> success(int code, T body) {
        Response<T> response = new Response<>();
        response.code = code;
        response.body = body;
        return response;
    }

    /** code 为 -1 表示没有拿到 HTTP 响应。 */
    public static <T> Response<T> error(int code, Throwable exception) {
        Response<T> response = new Response<>();
        response.code = code;
        response.exception = exception;
        return response;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }
}
