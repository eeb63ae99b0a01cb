/*
 * Stand-in for Meituan Robust's runtime (not served): the app's part of patching: which patches
 * there are, whether each is there and sound.
 */
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public abstract class PatchManipulate {

    protected abstract List<Patch> fetchPatchList(Context context);

    /** Checks the patch and prepares its temp copy; false skips it. */
    protected abstract boolean verifyPatch(Context context, Patch patch);

    protected abstract boolean ensurePatchExist(Patch patch);
}
