/*
 * Feeds the help pager a new page fragment for each (drawable resource, description) pair and
 * passes both values in the fragment arguments.
 */
package com.cyvirel.app.mvp.car;

import android.os.Bundle;
import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class PlateBindingHelpViewPagerAdapter extends FragmentStatePagerAdapter {

    public List<Pair<Integer, String>> pages;

    public PlateBindingHelpViewPagerAdapter(FragmentManager fm, List<Pair<Integer, String>> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        Pair<Integer, String> pageInfo = pages.get(position);
        // Only the final position gets this flag; with 3 pages, only position 2 has isLastView set
        // to true and shows the next button.
        boolean isLastView = position == pages.size() - 1;
        Fragment fragment = new PlateBindingHelpViewPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("drawable", pageInfo.first);
        bundle.putString("desc", pageInfo.second);
        bundle.putBoolean("isLastView", isLastView);
        fragment.setArguments(bundle);
        return fragment;
    }
}
