/*
 * Overrides measurement so the WebView is laid out at the full height of its content rather than
 * the height its parent offers, which leaves scrolling to an enclosing container; only onMeasure
 * changes, and the constructors pass straight to WebView.
 */
package com.quadavan.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * WebView that measures to its full content height so it does not scroll by itself.
 */
public class MyNoScrollWebView extends WebView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MyNoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNoScrollWebView(Context context) {
        super(context);
    }
    @SuppressLint("NewApi")
    public MyNoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MyNoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // PatchProxy is asked first; when it reports the call as handled, a replacement has
        // already run and normal measuring is skipped.
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 2677, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // AT_MOST with a huge bound lets the content decide its height; Integer.MAX_VALUE >> 2 is
        // 536870911, which fits in the 30 size bits of a MeasureSpec, whereas MAX_VALUE itself
        // would spill into the mode bits.
        int mExpandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, mExpandSpec);
    }

}
