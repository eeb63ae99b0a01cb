/*
 * Serves a fixed list of HomeCommicationFragment pages and a parallel list of tab titles to a
 * FragmentPagerAdapter, pairing them by index. Each method first defers to a Robust patch when
 * PatchProxy reports one.
 */
package com.quadavan.app.adapter.Home;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quadavan.app.fragment.Home.HomeCommicationFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class HomeCommicationVPAdapter extends FragmentPagerAdapter {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * The page count comes from this list alone, so titles must hold at least as many entries or
    * getPageTitle fails for the extra pages.
    */
   private ArrayList<HomeCommicationFragment> fragments;
   private ArrayList<String> titles;

    public HomeCommicationVPAdapter(FragmentManager fm, ArrayList<HomeCommicationFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 1209, new Class[]{Integer.TYPE}, Fragment.class)){ return (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 1209, new Class[]{Integer.TYPE}, Fragment.class);}


        // Returns the existing instance at index i rather than creating one; FragmentPagerAdapter
        // asks only when no fragment is already attached for that position.
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1210, new Class[0], Integer.TYPE)){ return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1210, new Class[0], Integer.TYPE)).intValue();}


        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1211, new Class[]{Integer.TYPE}, CharSequence.class)){ return (CharSequence) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1211, new Class[]{Integer.TYPE}, CharSequence.class);}


        // Title i is the tab label for fragment i.
        return titles.get(position);
    }
}
