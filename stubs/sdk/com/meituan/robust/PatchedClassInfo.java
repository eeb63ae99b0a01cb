/*
 * Stand-in for Meituan Robust's runtime (not served): one app class a patch changes, and the
 * patch's ChangeQuickRedirect class for it.
 */
package com.meituan.robust;

public class PatchedClassInfo {

    public String patchedClassName;
    public String patchClassName;

    public PatchedClassInfo(String patchedClassName, String patchClassName) {
        this.patchedClassName = patchedClassName;
        this.patchClassName = patchClassName;
    }
}
