/*
 * LinearLayoutManager with its default vertical orientation, adding no behavior of its own.
 */
package com.quadavan.app.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 项目中列表统一使用的线性布局管理器
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
