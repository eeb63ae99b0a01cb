/*
 * Serves a ViewPager from a list of HomeFileNotificatonFragment pages and a parallel list of tab
 * titles, matched by index. getItem returns the typed fragment as a plain Fragment. The page count
 * comes from the fragment list, so titles must cover every index.
 */
package com.quadavan.app.adapter.Home;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quadavan.app.fragment.Home.HomeFileNotificatonFragment;

import java.util.ArrayList;

public class HomeFileNotificationVPAdapter extends FragmentPagerAdapter {
    /**
     * Typed to HomeFileNotificatonFragment, so only that fragment class can be paged here.
     */
    private ArrayList<HomeFileNotificatonFragment> fragments;
    private ArrayList<String> titles;

    public HomeFileNotificationVPAdapter(FragmentManager fm, ArrayList<HomeFileNotificatonFragment> fragments, ArrayList<String> titles) {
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
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Indexed in parallel with fragments; a shorter title list throws when a later page's
        // title is requested.
        return titles.get(position);
    }
}
