/*
 * Base pager adapter that keeps a position-keyed cache of the fragments the pager currently holds,
 * so callers can reach a live page through getFragment. It also keeps an argument Bundle for
 * subclasses to hand to their pages.
 */
package com.cyvirel.app.adapters.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class ApFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Filled in instantiateItem and cleared in destroyItem, so it holds only instantiated pages.
     * getFragment returns null for any other position.
     */
    public SparseArray<Fragment> fragments = new SparseArray<>();
    public final Bundle arguments;

    public ApFragmentAdapter(Bundle arguments, FragmentManager fm) {
        super(fm);
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may hand back a fragment the FragmentManager already has instead of calling
        // getItem. Caching here rather than in getItem covers both paths.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
