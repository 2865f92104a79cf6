/*
 * FragmentPagerAdapter backed by the caller's list, which is held as the same object; getItem
 * casts each element to Fragment and getCount follows the list's size.
 */
package com.jalnotor.ui.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages through a list of fragments, one per category tab.
 */
public class CategoryPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList fragments;

    public CategoryPagerAdapter(FragmentManager fragmentManager, ArrayList fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // An element that is not a Fragment fails here with ClassCastException.
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
