/*
 * Supplies a view pager with fragments and tab titles from two parallel lists, kept as the passed
 * references. The page count comes from the fragment list alone, so the titles list needs an entry
 * for every fragment or getPageTitle throws.
 */
package com.quadavan.app.adapter.Home;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class HomeShouCangVPAdapter extends FragmentPagerAdapter {
    public HomeShouCangVPAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
