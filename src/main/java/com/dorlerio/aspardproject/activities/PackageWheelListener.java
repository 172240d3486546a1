package com.dorlerio.aspardproject.activities;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/** The package wheel: once it stops on a package, that package's details are shown. */
class PackageWheelListener implements OnWheelScrollListener {
    private final DradeTiaPackageActivity activity;

    PackageWheelListener(DradeTiaPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        activity.updateDisplay();
    }
}
