/*
 * PopupWindow subclass adding nothing beyond a no-argument constructor.
 */
package com.quadavan.app.view;

import android.widget.PopupWindow;

/**
 * 下拉选择用的弹窗，内容、宽高由调用处设置
 */
public class MyPopWindow extends PopupWindow {

    public MyPopWindow() {
        super();
    }
}
