/*
 * Stand-in for Meituan Robust's runtime (not served): the redirect a loaded patch sets on a
 * patched class's static changeQuickRedirect field.
 */
package com.meituan.robust;

public interface ChangeQuickRedirect {

    /** methodKey is "static:number" or "instance:number", the number the instrumentation gave. */
    boolean isSupport(String methodKey, Object[] args);

    /** args hold the method's arguments, then the current object for an instance method. */
    Object accessDispatch(String methodKey, Object[] args);
}
