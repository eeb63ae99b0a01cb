/*
 * Backs a ViewPager whose pages are HomeConstructCompanyInfoFragment instances, with tab labels
 * from a parallel list of titles. getItem and getPageTitle index the two lists by position, while
 * getCount uses the size of titles. Each method returns PatchProxy's result when
 * result.isSupported is true.
 */
package com.quadavan.app.adapter.Home;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quadavan.app.fragment.Home.HomeConstructCompanyInfoFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class HomeConstructCompanyVPAdapter extends FragmentPagerAdapter {
    /**
     * Typed to the company info fragment, so only that fragment class can be a page.
     */
    private ArrayList<HomeConstructCompanyInfoFragment> fragments;
    private ArrayList<String> titles;
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeConstructCompanyVPAdapter(FragmentManager fm, ArrayList<HomeConstructCompanyInfoFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;

    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 1236, new Class[]{int.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment)result.result;
        } else {
            // Called by FragmentPagerAdapter only for pages not already held by the
            // FragmentManager.
            return fragments.get(position);
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1237, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer)result.result).intValue();
        } else {
            // The count comes from titles, so fragments needs at least as many entries or getItem
            // throws IndexOutOfBoundsException.
            return titles.size();
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 1238, new Class[]{int.class}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence)result.result;
        } else {
            // The label of tab i, read by a TabLayout linked to this pager.
            return titles.get(position);
        }
    }
}
