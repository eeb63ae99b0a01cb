/*
 * Hosts one fragment chosen at launch time. onCreate reads the fragment class and argument Bundle
 * that startFragment put into the Intent, creates the fragment through its no-argument constructor
 * and places it in the activity_show_fl container. initActionbar then shows or hides the action
 * bar, title and up arrow from the remaining extras. An exception while building the fragment is
 * only printed, leaving the container empty.
 */
package com.quadavan.app.zht.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;

import com.quadavan.app.R;
import com.quadavan.app.zht.ui.fragment.BaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ShowActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2866, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);

        // This is null when the caller passed no Bundle, as the one-argument startFragment does,
        // so the fragment then gets null arguments.
        Bundle bundle=getIntent().getBundleExtra("BUNDLE");

        try {
            // This is an unchecked cast. If the extra is absent, cls is null and the next line
            // throws, which lands in the catch below.
            Class<? extends BaseFragment>  cls= (Class<? extends BaseFragment>) getIntent().getSerializableExtra("CLASS_NAME");
            // newInstance needs a public no-argument constructor. An abstract class such as
            // BaseFragment itself fails here with InstantiationException.
            BaseFragment baseFragment= cls.newInstance();
            baseFragment.setArguments(bundle);
            // replace clears whatever the container already holds. After a recreation, a restored
            // fragment is swapped for this fresh instance.
            getSupportFragmentManager().beginTransaction().replace(R.id.activity_show_fl,baseFragment).commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs even when fragment creation failed, so the action bar still follows the
        // extras.
        initActionbar();

    }

    private void initActionbar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2867, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActionBar actionBar=getSupportActionBar();

        // Both flags default to false, so an Intent without them hides the bar and adds no up
        // arrow.
        boolean isShowActionbar=getIntent().getBooleanExtra("IS_SHOW_ACTIONBAR",false);
        if(isShowActionbar){
            actionBar.show();
            String title=getIntent().getStringExtra("TITLE");
            // A null or empty title leaves the activity's default title in place.
            if(!TextUtils.isEmpty(title)){
                actionBar.setTitle(title);
            }
        }else {
            actionBar.hide();
        }
        // This is applied regardless of visibility. With the bar hidden, the up arrow is set but
        // not seen.
        boolean isShowGoback=getIntent().getBooleanExtra("IS_SHOW_GOBACK",false);
        if(isShowGoback){
            actionBar.setDisplayShowHomeEnabled(true);//显示图标
            actionBar.setDisplayHomeAsUpEnabled(true);//返回
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 2868, new Class[]{MenuItem.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The switch has only a default case, so every item, including home, is passed to the
        // superclass.
        switch (item.getItemId()){
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
