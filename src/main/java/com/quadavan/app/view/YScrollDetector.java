/*
 * Gesture listener whose onScroll answers true when a scroll step moves more vertically than
 * horizontally, so a caller can tell vertical drags from horizontal ones.
 */
package com.quadavan.app.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 用于检测左右滑动和上下滑动的类
 */
public class YScrollDetector extends GestureDetector.SimpleOnGestureListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The constructor is package-private, so only classes in this package can create the detector.
     */
    YScrollDetector() {
    }

    //是否是上下滑动
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e1, e2, new Float(distanceX), new Float(distanceY)}, this, changeQuickRedirect, false, 2700, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // distanceX and distanceY are the change since the previous onScroll. For example, dx = 3
        // and dy = -8 give 8 > 3, so the step counts as vertical. Equal magnitudes return false.
        return Math.abs(distanceY) > Math.abs(distanceX);
    }
}
