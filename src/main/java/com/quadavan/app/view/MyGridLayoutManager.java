/*
 * Grid layout manager taking a span count, adding no behavior to GridLayoutManager.
 */
package com.quadavan.app.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 项目中网格列表统一使用的布局管理器
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
