/*
 * Supplies the pages and tab titles for the person detail ViewPager from two parallel lists given
 * at construction. getItem and getPageTitle index those lists by position, and getCount takes its
 * size from the fragment list. Each method returns PatchProxy's result instead when
 * result.isSupported is true.
 */
package com.quadavan.app.adapter.Home;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class HomeConstructCompanyPersonalVPAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both lists are kept by reference, so later changes made by the caller show up here.
     */
    public HomeConstructCompanyPersonalVPAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;

    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 1230, new Class[]{int.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment)result.result;
        } else {
            // FragmentPagerAdapter calls this only when the page's fragment is not already held by
            // the FragmentManager, so the same instance is normally used for the adapter's
            // lifetime.
            return fragments.get(position);
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1231, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer)result.result).intValue();
        } else {
            // The count comes from fragments, so titles needs at least as many entries or
            // getPageTitle throws IndexOutOfBoundsException.
            return fragments.size();
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 1232, new Class[]{int.class}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence)result.result;
        } else {
            return titles.get(position);
        }
    }
}
