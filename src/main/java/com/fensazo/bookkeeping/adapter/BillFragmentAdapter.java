/*
 * Supplies a ViewPager with a fixed set of fragments and their tab titles, both read by position
 * from the two lists given at construction.
 */
package com.fensazo.bookkeeping.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的页面：每页一个 Fragment，标题按同一下标取。
 */
public class BillFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Read at the same index as fragments, so it needs at least as many entries; a shorter list
     * makes getPageTitle throw IndexOutOfBoundsException.
     */
    private List<String> titles;
    private List<Fragment> fragments;

    public BillFragmentAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
