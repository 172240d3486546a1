/*
 * Two-page pager adapter. Position 0 shows DradeTiaFragment and position 1 shows
 * PurchaseADSLFragment, and both get the Bundle passed to the constructor.
 */
package com.cyvirel.app.adapters.internet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.cyvirel.app.adapters.common.ApFragmentAdapter;
import com.cyvirel.app.fragments.internet.DradeTiaFragment;
import com.cyvirel.app.mvp.adsl.PurchaseADSLFragment;

public class PurchaseInternetFragmentAdapter extends ApFragmentAdapter {

    public PurchaseInternetFragmentAdapter(Bundle fragmentArgs, FragmentManager fm) {
        super(fragmentArgs, fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment result;
        switch (position) {
            case 0:
            // Any position other than 1, including out-of-range ones, gives the first page.
            default:
                result = new DradeTiaFragment();
                result.setArguments(getArguments());
                return result;
            case 1:
                result = new PurchaseADSLFragment();
                result.setArguments(getArguments());
                return result;
        }
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem; a higher count without a new case would repeat the
        // first page.
        return 2;
    }
}
