/*
 * Stand-in for SmartRefreshLayout's RefreshFooter (com.scwang.smartrefresh, not served): the view
 * a refresh layout shows below its content while loading more.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();
}
