/*
 * Serves a ViewPager from two parallel lists: the fragment at index i is page i, and the string at
 * index i is its tab title. The page count follows the fragment list only, so the title list needs
 * at least as many entries.
 */
package com.quadavan.app.adapter.Home;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class HomeFaBuVPAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public HomeFaBuVPAdapter(FragmentManager fm, ArrayList<Fragment> mTabEntities, ArrayList<String> mTitles) {
        super(fm);
        this.fragments = mTabEntities;
        this.titles = mTitles;
    }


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
