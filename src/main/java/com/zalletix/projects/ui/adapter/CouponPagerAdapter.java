/*
 * Serves a fixed list of fragments as pager pages in list order, and titles page i with category
 * i's title when a category list is given.
 */
package com.zalletix.projects.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalletix.projects.model.RotateModel;

import java.util.List;

/**
 * Pages of fragments; with categories, page i is titled by category i.
 */
public class CouponPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<RotateModel.Category> categories;

    public CouponPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Without categories, getPageTitle returns null for every page.
        this(fm, fragments, null);
    }

    public CouponPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<RotateModel.Category> categories) {
        super(fm);
        this.fragments = fragments;
        this.categories = categories;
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
        // With categories, the list needs an entry for every page position asked for, or get()
        // throws.
        return categories == null ? null : categories.get(position).title;
    }
}
