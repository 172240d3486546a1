/*
 * Shows the plate-binding help as swipeable pages with dot indicators and a back button. initViews
 * wires up the pager, links the TabLayout dots to it, posts a TabSetupRunnable to the pager's
 * queue, and sets an adapter built from PlateHelpPages. A back click is passed to the host
 * activity only when that activity implements PlateBindingHelpListener.
 */
package com.cyvirel.app.mvp.car;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import com.cyvirel.app.fragments.ApBaseFragment;
import com.cyvirel.app.views.widgets.DisablableViewPager;
import com.dorlerio.aspardproject.app.R;

import core.client.app.mvp.car.PlateHelpPages;
import core.client.app.mvp.car.TabSetupRunnable;
import listeners.ClickListenerFactory;

public class PlateBindingHelpFragment extends ApBaseFragment implements View.OnClickListener {


    /**
     * The host activity implements this; onNextClicked is raised from the help pages themselves,
     * not from this fragment.
     */
    interface PlateBindingHelpListener {
        void onBackClicked();

        void onNextClicked();
    }

    public PlateBindingHelpListener listener2;

    public DisablableViewPager viewPager;
    public TabLayout tabDots;

    public static TabLayout getTabDots(PlateBindingHelpFragment fragment) {
        return fragment.tabDots;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PlateBindingHelpListener) {
            listener2 = (PlateBindingHelpListener) context;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            if (listener2 != null) {
                listener2.onBackClicked();
            }
        }
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.img_back).setOnClickListener(ClickListenerFactory.create(this));
        viewPager = (DisablableViewPager) view.findViewById(R.id.fragment_plate_binding_help_viewpager);
        viewPager.setPagingEnabled(true);
        tabDots = (TabLayout) view.findViewById(R.id.fragment_plate_binding_help_tabDots);

        // The dots are linked before the adapter is set, and the true flag makes the tabs follow
        // later adapter changes, so the adapter set below still fills them.
        tabDots.setupWithViewPager(viewPager, true);
        viewPager.post(new TabSetupRunnable(this));

        PlateHelpPages pages = new PlateHelpPages(this);
        PlateBindingHelpViewPagerAdapter adapter = new PlateBindingHelpViewPagerAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(adapter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_plate_binding_help;
    }

}
