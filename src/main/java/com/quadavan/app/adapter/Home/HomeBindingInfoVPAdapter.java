/*
 * Supplies a ViewPager with a fixed set of bidding-info fragments and their tab titles, held as
 * two parallel lists indexed by page position. Each override first asks PatchProxy whether a
 * runtime patch handles the call and returns the patched result if so. Otherwise it reads the
 * lists directly.
 */
package com.quadavan.app.adapter.Home;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quadavan.app.fragment.Home.HomeBidingInfoFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class HomeBindingInfoVPAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored by reference, so the pager reads the caller's own list, and its size sets the page
     * count.
     */
    private ArrayList<HomeBidingInfoFragment> fragments;
    /**
     * Matched to fragments by index, so it needs at least one entry per fragment or getPageTitle
     * throws IndexOutOfBoundsException.
     */
    private ArrayList<String> titles;


    public HomeBindingInfoVPAdapter(FragmentManager fm, ArrayList<HomeBidingInfoFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }


    @Override
    public Fragment getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1188, new Class[]{Integer.TYPE}, Fragment.class);
        return proxy.isSupported ? (Fragment) proxy.result : fragments.get(position);
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1189, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1190, new Class[]{Integer.TYPE}, CharSequence.class);
        return proxy.isSupported ? (CharSequence) proxy.result : titles.get(position);
    }


}
