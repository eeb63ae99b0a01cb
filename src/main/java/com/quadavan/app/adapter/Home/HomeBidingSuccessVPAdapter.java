/*
 * Supplies a ViewPager with prebuilt HomeBidingSucessFragment pages and tab titles from two lists
 * held by reference. The page count comes from the fragments list, and getPageTitle reads the
 * titles list at the same position, so there must be a title for every fragment.
 */
package com.quadavan.app.adapter.Home;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quadavan.app.fragment.Home.HomeBidingSucessFragment;

import java.util.ArrayList;

public class HomeBidingSuccessVPAdapter extends FragmentPagerAdapter{
    private ArrayList<HomeBidingSucessFragment> fragments;
    private ArrayList<String> titles;

    public HomeBidingSuccessVPAdapter(FragmentManager fm, ArrayList<HomeBidingSucessFragment> fragments,ArrayList<String> titles) {
        super(fm);
       this.fragments=fragments;
       this.titles=titles;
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
