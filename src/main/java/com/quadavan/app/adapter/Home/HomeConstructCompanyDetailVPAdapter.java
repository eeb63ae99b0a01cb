/*
 * Feeds HomeConstructCompanyInfoFragment pages and matching tab titles to a FragmentPagerAdapter,
 * and each method first defers to a Robust patch when PatchProxy reports one. The page count is
 * taken from titles, while pages come from fragments. Both lists must therefore be index-aligned,
 * and fragments must hold at least as many entries as titles.
 */
package com.quadavan.app.adapter.Home;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quadavan.app.fragment.Home.HomeConstructCompanyInfoFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class HomeConstructCompanyDetailVPAdapter extends FragmentPagerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only by getItem; if it is shorter than titles, the pager requests an index that is out
     * of range.
     */
    private ArrayList<HomeConstructCompanyInfoFragment> fragments;
    private ArrayList<String> titles;

    public HomeConstructCompanyDetailVPAdapter(FragmentManager fm, ArrayList<HomeConstructCompanyInfoFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 1221, new Class[]{Integer.TYPE}, Fragment.class)){
            return (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 1221, new Class[]{Integer.TYPE}, Fragment.class);
        }else {
            // Returns the existing instance at index i instead of creating one.
            return fragments.get(i);
        }

    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1222, new Class[0], Integer.TYPE)){
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1222, new Class[0], Integer.TYPE)).intValue();
        }else {
            // Counts titles rather than fragments; for example, 3 titles and 3 fragments give 3
            // pages.
            return titles.size();
        }

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1223, new Class[]{Integer.TYPE}, CharSequence.class)){
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1223, new Class[]{Integer.TYPE}, CharSequence.class);
        }else {
            // Title i labels the page built from fragment i.
            return titles.get(position);
        }

    }
}
