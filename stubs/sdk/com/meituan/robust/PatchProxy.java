/*
 * Stand-in for Meituan Robust's runtime (not served): the check at the top of every instrumented
 * method. With no patch loaded the redirect is null and the method runs its own body; with a
 * ChangeQuickRedirect set on the class by PatchExecutor, a method the patch supports is routed to it.
 */
package com.meituan.robust;

public class PatchProxy {

    static String key(boolean isStatic, int methodNumber) {
        return (isStatic ? "static:" : "instance:") + methodNumber;
    }

    static Object[] withCurrent(Object[] args, Object current, boolean isStatic) {
        if (isStatic) {
            return args;
        }
        Object[] all = new Object[args.length + 1];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = current;
        return all;
    }

    public static boolean isSupport(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic,
                                    int methodNumber, Class[] paramsClass, Class returnType) {
        return redirect != null && redirect.isSupport(key(isStatic, methodNumber), withCurrent(args, current, isStatic));
    }

    public static Object accessDispatch(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic,
                                        int methodNumber, Class[] paramsClass, Class returnType) {
        return redirect.accessDispatch(key(isStatic, methodNumber), withCurrent(args, current, isStatic));
    }

    public static void accessDispatchVoid(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic,
                                          int methodNumber, Class[] paramsClass, Class returnType) {
        accessDispatch(args, current, redirect, isStatic, methodNumber, paramsClass, returnType);
    }

    public static PatchProxyResult proxy(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic,
                                         int methodNumber, Class[] paramsClass, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        if (isSupport(args, current, redirect, isStatic, methodNumber, paramsClass, returnType)) {
            result.isSupported = true;
            result.result = accessDispatch(args, current, redirect, isStatic, methodNumber, paramsClass, returnType);
        }
        return result;
    }
}
