/*
 * A concrete BaseFragment whose two hooks both return null. Its pager therefore gets neither data
 * nor a success view from it.
 */
package com.quadavan.app.zht.ui.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public class BaseRecycleViewFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public View getSuccessView() {
        return null;
    }

    @Override
    public Object requestData() {
        return null;
    }
}
