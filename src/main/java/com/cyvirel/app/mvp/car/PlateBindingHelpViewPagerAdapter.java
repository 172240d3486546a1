package com.cyvirel.app.mvp.car;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import core.client.app.util.data.model.PageInfo;

import java.util.List;

/**
 * Creates one page fragment per entry. The drawable id, description and last-page flag are passed
 * as arguments.
 */
public class PlateBindingHelpViewPagerAdapter extends FragmentStatePagerAdapter {

    public List<PageInfo<Integer, String>> pages;

    public PlateBindingHelpViewPagerAdapter(FragmentManager fm, List<PageInfo<Integer, String>> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        PageInfo<Integer, String> pageInfo = pages.get(position);
        // Only the final page is flagged, so only it shows the next button. For 3 pages, only
        // position 2 is flagged.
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
