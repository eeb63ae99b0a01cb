/*
 * Static helpers that change the status bar through window flags and the decor view's system UI
 * visibility. Each returns early on API levels below what it needs. setTransparent and
 * setStatusBarColor replace the whole visibility value, while setBarTextColor only toggles the
 * light-text bit.
 */
package com.quadavan.app.zht.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏设置：透明(内容延伸到状态栏下)、背景颜色、文字深浅
 */
public class StatusBarUtils {

    /**
     * @param isTransparent 状态栏透明，内容延伸到状态栏下
     * @param isDarkText    状态栏文字为深色(浅色背景时用)
     */
    public static void setTransparent(Activity activity, boolean isTransparent, boolean isDarkText) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // Clearing the translucent flag and adding system bar backgrounds lets the window draw the
        // status bar color set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The result overwrites any earlier flags, so dark text is dropped unless isDarkText is
        // passed again. The light-text flag is only added on API 23 and above.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (isTransparent) {
            option |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (isDarkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(option);
    }

    /**
     * 设置状态栏背景颜色，内容不再延伸到状态栏下
     *
     * @param alpha 透明度百分比，0为不透明
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // alpha is a transparency percent: 0 gives a=255 (opaque), 50 gives 255*50/100=127, and
        // 100 gives 0. The color's own alpha is ignored.
        int a = 255 * (100 - alpha) / 100;
        window.setStatusBarColor(Color.argb(a, Color.red(color), Color.green(color), Color.blue(color)));
        // Setting LAYOUT_STABLE alone clears LAYOUT_FULLSCREEN and the light-text flag.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * @param isDarkText 状态栏文字为深色
     */
    public static void setBarTextColor(Activity activity, boolean isDarkText) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Starts from the current flags and flips only the light-text bit, keeping
        // LAYOUT_FULLSCREEN and any others set earlier.
        int option = decorView.getSystemUiVisibility();
        if (isDarkText) {
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            option &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(option);
    }
}
