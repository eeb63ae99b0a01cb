/*
 * Stand-in for RongCloud IM kit's io.rong.imkit.utilities.RongUtils (not served): the screen size
 * the app stores and reads back, and the status bar height from the system's resources.
 */
package io.rong.imkit.utilities;

import android.content.Context;

public class RongUtils {

    public static int screenWidth;
    public static int screenHeight;

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
