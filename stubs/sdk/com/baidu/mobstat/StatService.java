/*
 * Stand-in for Baidu Mobstat's com.baidu.mobstat.StatService (not served): app analytics. There
 * is no analytics service here, so nothing is traced.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void autoTrace(Context context, boolean autoTraceWebView, boolean trackFragment) {
    }
}
