/*
 * Hosts ParkingListFragment under the shared header, hides the header's help icon, gives the title
 * 16dp of right padding and sets the parking-list title.
 */
package com.cyvirel.app.mvp.car;

import android.os.Bundle;
import android.view.View;

import activities.FragmentHostActivity;
import app.resources3.ResourceIds;
import app.ui.extensions.ThemeUtils;
import com.dorlerio.aspardproject.app.R;

public class ParkingListActivity extends FragmentHostActivity<ParkingListFragment> {

    @Override
    public void initPage(Bundle savedInstanceState) {

        showFragment(ParkingListFragment.class);

        headerView.findViewById(ResourceIds.img_help).setVisibility(View.GONE);
        headerView.findViewById(ResourceIds.txt_title).setPadding(0, 0, ThemeUtils.dpToPx(this, 16.0F), 0);

        setTitle(getString(R.string.parking_list));
    }

}
