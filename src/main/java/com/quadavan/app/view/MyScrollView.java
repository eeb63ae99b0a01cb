/*
 * A ScrollView that reports each scroll-position change to one optional listener after the
 * framework has handled it. Callers register through setScrollListener, and the listener receives
 * the new and previous horizontal and vertical offsets.
 */
package com.quadavan.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyScrollView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only one listener is held; a later setScrollListener call replaces it, and null turns
     * reporting off.
     */
    private ScrollListener mListener;

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    /**
     * The superclass runs first so its own scroll handling is done before the listener sees the
     * new offsets.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, 2681, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.scrollOritention(l, t, oldl, oldt);
        }
    }


    public void setScrollListener(ScrollListener l) {
        mListener = l;
    }

    public static interface ScrollListener {
        void scrollOritention(int l, int t, int oldl, int oldt);
    }
}
