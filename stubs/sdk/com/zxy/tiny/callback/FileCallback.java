/*
 * Stand-in for Tiny's FileCallback (com.zxy.tiny, not served): the compressed file, on the main
 * thread.
 */
package com.zxy.tiny.callback;

public interface FileCallback {

    void callback(boolean isSuccess, String outfile, Throwable t);
}
