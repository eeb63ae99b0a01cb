/*
 * Stand-in for Meituan Robust's runtime (not served): implemented by a class in each patch, it
 * names the classes the patch changes.
 */
package com.meituan.robust;

import java.util.List;

public interface PatchesInfo {

    List<PatchedClassInfo> getPatchedClassesInfo();
}
