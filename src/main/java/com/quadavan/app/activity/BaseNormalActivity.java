/*
 * Screen with a fixed title that reuses the BaseLoadingActivity layout with paging switched off.
 * After the base onCreate builds the views and shows the loading panel, it disables refresh and
 * load-more and switches straight to the content panel. No request is ever started, so the data
 * hooks below stay empty.
 */
package com.quadavan.app.activity;

import android.os.Bundle;

import com.quadavan.app.adapter.BaseLoadingRVAddapter;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class BaseNormalActivity extends BaseLoadingActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 84, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 84, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        srl.setEnableLoadMore(false);//禁止加载更多
        srl.setEnableRefresh(false);//禁止下拉刷新
        StatusBarUtils.setTransparent(this,true,true);
        tv_title.setText("证书信息");
        // Replaces the loading panel that the base onCreate showed with the content panel.
        currentState = STATE_SUCCESS;
        setCurrentState();
    }

    @Override
    public BaseLoadingRVAddapter setChildAdapter() {
        return null;
    }

    @Override
    public void getAbsractDataFromInter(int type) {

    }

    @Override
    public ArrayList getCurrentList(String string) {
        return null;
    }


}
