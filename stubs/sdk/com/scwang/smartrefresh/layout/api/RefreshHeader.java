/*
 * Stand-in for SmartRefreshLayout's RefreshHeader (com.scwang.smartrefresh, not served): the view
 * a refresh layout shows above its content while refreshing.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();
}
