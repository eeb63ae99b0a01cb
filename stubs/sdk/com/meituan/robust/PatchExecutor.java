/*
 * Stand-in for Meituan Robust's runtime (not served): applies the patches PatchManipulate lists.
 * Each patch is a JVM jar loaded through a class loader (Android would use a dex loader); its
 * PatchesInfo names the patched classes, and each one's static changeQuickRedirect is set to the
 * patch's redirect, so the PatchProxy checks in the patched methods route to the patch.
 */
package com.meituan.robust;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

public class PatchExecutor extends Thread {

    protected final Context context;
    protected final PatchManipulate patchManipulate;
    protected final RobustCallBack robustCallBack;

    public PatchExecutor(Context context, PatchManipulate patchManipulate, RobustCallBack robustCallBack) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.patchManipulate = patchManipulate;
        this.robustCallBack = robustCallBack;
    }

    @Override
    public void run() {
        try {
            List<Patch> patches = patchManipulate.fetchPatchList(context);
            robustCallBack.onPatchListFetched(true, false, patches);
            for (Patch patch : patches) {
                if (!patchManipulate.ensurePatchExist(patch)) {
                    robustCallBack.onPatchFetched(false, false, patch);
                    continue;
                }
                robustCallBack.onPatchFetched(true, false, patch);
                boolean applied = patchManipulate.verifyPatch(context, patch) && patch(patch);
                patch.setAppliedSuccess(applied);
                robustCallBack.onPatchApplied(applied, patch);
            }
        } catch (Throwable t) {
            robustCallBack.exceptionNotify(t, "PatchExecutor.run");
        }
    }

    protected boolean patch(Patch patch) {
        try {
            ClassLoader appLoader = PatchExecutor.class.getClassLoader();
            URLClassLoader loader = new URLClassLoader(new URL[]{new File(patch.getTempPath()).toURI().toURL()}, appLoader);
            PatchesInfo info = (PatchesInfo) loader.loadClass(patch.getPatchesInfoImplClassFullName()).newInstance();
            for (PatchedClassInfo classInfo : info.getPatchedClassesInfo()) {
                Class<?> patched = appLoader.loadClass(classInfo.patchedClassName);
                Field field = patched.getDeclaredField("changeQuickRedirect");
                field.setAccessible(true);
                field.set(null, loader.loadClass(classInfo.patchClassName).newInstance());
                robustCallBack.logNotify("patched " + classInfo.patchedClassName, "PatchExecutor.patch");
            }
            return true;
        } catch (Throwable t) {
            robustCallBack.exceptionNotify(t, "PatchExecutor.patch");
            return false;
        }
    }
}
