/*
 * Supplies a ViewPager with a fixed, caller-owned list of HomeTeachVPFragment pages: getItem
 * returns the fragment at the given index and getCount returns the list size. Both methods first
 * ask PatchProxy and return its result when it reports the call as supported. FragmentPagerAdapter
 * calls getItem only for pages whose fragment is not already held by the FragmentManager.
 */
package com.quadavan.app.adapter.Home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quadavan.app.fragment.Home.HomeTeachVPFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * 首页-教学数据-viewpager适配器
 */
public class HomeTeachFragmentVPAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept by reference, so the page count follows the caller's list and must not be null when the
     * pager asks for it.
     */
    private ArrayList<HomeTeachVPFragment> fragments;

    public HomeTeachFragmentVPAdapter(FragmentManager fm, ArrayList<HomeTeachVPFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1422, new Class[]{Integer.TYPE}, Fragment.class);
        if (proxyResult.isSupported) {
            return (Fragment) proxyResult.result;
        }
        // The position comes from the pager and stays below getCount, so it indexes the list
        // directly.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1423, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return fragments.size();
    }
}
