/*
 * Main-thread helpers built on the static Handler and Context that HandlerUtil sets in its
 * onCreate: runUIThread posts work to that Handler, getResources reads from that Context, and
 * showToast posts a short Toast. Calling any of them before HandlerUtil.onCreate has run
 * dereferences null.
 */
package com.quadavan.app.zht.utils;

import android.content.res.Resources;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Utils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void runUIThread(Runnable r) {
        if (PatchProxy.isSupport(new Object[]{r}, null, changeQuickRedirect, true, 2944, new Class[]{Runnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{r}, null, changeQuickRedirect, true, 2944, new Class[]{Runnable.class}, Void.TYPE);
            return;
        }
        // The Runnable is queued, not run inline, even when called from the main thread.
        HandlerUtil.mainHandler.post(r);
    }

    public static Resources getResources() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 2945, new Class[0], Resources.class)) {
            return (Resources) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 2945, new Class[0], Resources.class);
        }
        return HandlerUtil.context.getResources();
    }

    public static void showToast(final String text) {
        if (PatchProxy.isSupport(new Object[]{text}, null, changeQuickRedirect, true, 2946, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{text}, null, changeQuickRedirect, true, 2946, new Class[]{String.class}, Void.TYPE);
        } else {
            HandlerUtil.mainHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                // mToast belongs to this one Runnable, and each showToast call posts a new
                // Runnable, so its first run finds mToast null and builds the Toast.
                private Toast mToast;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2947, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2947, new Class[0], Void.TYPE);
                        return;
                    } else if (mToast == null) {
                        // Uses the application Context, so the Toast does not depend on any
                        // Activity.
                        mToast = Toast.makeText(HandlerUtil.context, text, Toast.LENGTH_SHORT);
                    } else {
                        mToast.setText(text);
                    }
                    mToast.show();
                }
            });
        }
    }
}
