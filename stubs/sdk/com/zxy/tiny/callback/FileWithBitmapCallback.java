/*
 * Stand-in for Tiny's FileWithBitmapCallback (com.zxy.tiny, not served): the compressed file and
 * the bitmap written to it, on the main thread.
 */
package com.zxy.tiny.callback;

import android.graphics.Bitmap;

public interface FileWithBitmapCallback {

    void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t);
}
