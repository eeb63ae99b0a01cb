/*
 * Validates user input: a password passes with at least six characters, and a phone number only
 * when the whole string is a listed three-digit prefix followed by eight digits.
 */
package com.quadavan.app.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则
 */
public class RegexUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 密码不能少于6位
     */
    public static boolean isPwd(String pwd) {
        // When PatchProxy reports a supported result, that value is returned and the check below
        // does not run.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pwd}, null, changeQuickRedirect, true, 2407, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported)
            return (boolean) proxyResult.result;
        // A null pwd throws here; "abcde" gives false and "abcdef" gives true.
        if (pwd.length() < 6)
            return false;
        else
            return true;
    }

    public static boolean isMobile(String mobile) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mobile}, null, changeQuickRedirect, true, 2408, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported)
            return (boolean) proxyResult.result;
        String regex = "^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(17[013678])|(18[0-9]))\\d{8}$";
        Pattern p = Pattern.compile(regex);
        // matches() needs the entire string to fit the pattern, so "13812345678" passes but the
        // same number with a trailing space fails; a null mobile throws.
        Matcher m = p.matcher(mobile);
        return m.matches();
    }
}
