/*
 * Stand-in for Alibaba auth's com.ali.auth.third.login.callback.LogoutCallback (not served): the
 * outcome of a Taobao sign-out.
 */
package com.ali.auth.third.login.callback;

public interface LogoutCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
