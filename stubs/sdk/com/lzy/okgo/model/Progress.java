/*
 * Stand-in for OkGo's com.lzy.okgo.model.Progress (not served): how far a download has come.
 */
package com.lzy.okgo.model;

public class Progress {

    /** 0 到 1;总长度未知时为 0。 */
    public float fraction;
}
