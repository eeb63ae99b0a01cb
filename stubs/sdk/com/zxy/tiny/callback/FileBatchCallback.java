/*
 * Stand-in for Tiny's FileBatchCallback (com.zxy.tiny, not served): the compressed files, in the
 * order of the sources, on the main thread.
 */
package com.zxy.tiny.callback;

public interface FileBatchCallback {

    void callback(boolean isSuccess, String[] outfile, Throwable t);
}
