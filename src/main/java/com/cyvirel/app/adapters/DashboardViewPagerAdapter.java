/*
 * Pages over a shared DashboardModel. Each page's fragment is built by ImageHelper.createFragment
 * from the model's data and the page position, under the adapter's current tabType.
 */
package com.cyvirel.app.adapters;

import common.ui.helper.view.util.ImageHelper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.cyvirel.app.models.profile.base.IRequest;
import com.dorlerio.aspardproject.adapters.AdvancedFragmentStatePagerAdapter;

import app.core.main.dashboard.DashboardModel;

public class DashboardViewPagerAdapter extends AdvancedFragmentStatePagerAdapter {

    public final DashboardModel dashboardModel;
    /**
     * Not final, so it can be changed after construction. It is read on each getItem call.
     */
    public int tabType;

    public DashboardViewPagerAdapter(FragmentManager fragmentManager, DashboardModel dashboardModel, int tabType) {
        super(fragmentManager);
        this.dashboardModel = dashboardModel;
        this.tabType = tabType;
    }

    @Override
    public int getCount() {
        return dashboardModel.getItems().size();
    }

    @Override
    public Fragment getItem(int position) {
        // The -1, 1 and USER arguments are fixed for every page; only position and tabType vary
        // between calls.
        return ImageHelper.createFragment(dashboardModel.data, position, -1, 1, tabType, IRequest.SourceType.USER);
    }
}
