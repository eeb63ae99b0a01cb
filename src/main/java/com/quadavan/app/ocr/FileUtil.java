/*
 * Returns the fixed file pic.jpg inside the app's private files directory. An installed Robust
 * patch can supply a different File instead.
 */
package com.quadavan.app.ocr;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class FileUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static File getSaveFile(Context context) {
        // PatchProxy reports isSupported only when changeQuickRedirect holds a patch for this
        // method; that patch's result then replaces the body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2219, new Class[]{Context.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
