/*
 * Supplies PersonalJiFenDetailFragment pages to a ViewPager from a fragment list and a parallel
 * title list, matched by index. FragmentPagerAdapter calls getItem only for positions it has no
 * fragment for yet, and keeps the created fragments in the FragmentManager.
 */
package com.quadavan.app.adapter.Personal;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quadavan.app.fragment.Personal.PersonalJiFenDetailFragment;

import java.util.ArrayList;

/**
 * 我的积分-详情
 */

public class PersonalJiFenDetailVPAdapter extends FragmentPagerAdapter {

    ArrayList<PersonalJiFenDetailFragment> fragments;
    /**
     * Must hold at least as many entries as fragments, because getPageTitle indexes it with the
     * same positions.
     */
    ArrayList<String> titles;

    public PersonalJiFenDetailVPAdapter(FragmentManager fm, ArrayList<PersonalJiFenDetailFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list means no pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
