/*
 * Holds one static check for blank strings.
 */
package com.quadavan.app.util;

/**
 * 推送相关的通用判断
 */
public class ExampleUtil {

    /**
     * 字符串为null、空串或只有空白时返回true
     */
    public static boolean isEmpty(String s) {
        if (s == null) {
            return true;
        }
        // trim drops every char up to and including the space character, so a string of only tabs
        // or newlines also counts as empty.
        return s.trim().length() == 0;
    }
}
