/*
 * Groups string constants: requestUrl declares no members, and showActivity holds key names whose
 * values equal the constant names.
 */
package com.quadavan.app.zht.utils;

public class FieldsUtils {
    public static class requestUrl {
    }

    public static class showActivity {
        public final static String CLASS_NAME = "CLASS_NAME";
        public final static String BUNDLE = "BUNDLE";
        public final static String IS_SHOW_ACTIONBAR = "IS_SHOW_ACTIONBAR";
        public final static String IS_SHOW_GOBACK = "IS_SHOW_GOBACK";
        public final static String TITLE = "TITLE";
    }
}
