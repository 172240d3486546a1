package com.cyvirel.app.mvp.car;

import android.os.Bundle;
import android.view.View;

import activities.FragmentHostActivity;
import app.resources3.ResourceIds;
import resources.StringIds;
import utils.DimensionUtils;

public class ParkingListActivity extends FragmentHostActivity<ParkingListFragment> {

    @Override
    public void initPage(Bundle savedInstanceState) {

        showFragment(ParkingListFragment.class);

        // Hides the help icon and gives the title 16dp of right padding in its place.
        headerView.findViewById(ResourceIds.img_help).setVisibility(View.GONE);
        headerView.findViewById(ResourceIds.txt_title).setPadding(0, 0, DimensionUtils.dpToPx(this, 16.0F), 0);

        setTitle(getString(StringIds.parking_list));
    }

}
