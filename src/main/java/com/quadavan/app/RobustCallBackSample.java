/*
 * Implements Robust's result callbacks by writing each event to logcat under the tag Robust. Fetch
 * and apply results go out at debug level with the patch path or name, plain log messages are
 * tagged with where they came from, and exceptions are logged at error level with their stack
 * trace.
 */
package com.quadavan.app;

import android.util.Log;

import com.meituan.robust.Patch;
import com.meituan.robust.RobustCallBack;

import java.util.List;

/**
 * 补丁执行结果，只记日志
 */
public class RobustCallBackSample implements RobustCallBack {

    private static final String TAG = "Robust";

    @Override
    public void onPatchListFetched(boolean result, boolean isNet, List<Patch> patches) {
        Log.d(TAG, "onPatchListFetched: " + result + ", " + patches.size() + " 个补丁");
    }

    @Override
    public void onPatchFetched(boolean result, boolean isNet, Patch patch) {
        Log.d(TAG, "onPatchFetched: " + result + " " + patch.getLocalPath());
    }

    @Override
    public void onPatchApplied(boolean result, Patch patch) {
        Log.d(TAG, "onPatchApplied: " + result + " " + patch.getName());
    }

    @Override
    public void logNotify(String log, String where) {
        Log.d(TAG, where + ": " + log);
    }

    @Override
    public void exceptionNotify(Throwable throwable, String where) {
        Log.e(TAG, where, throwable);
    }
}
