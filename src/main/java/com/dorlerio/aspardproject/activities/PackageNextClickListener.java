package com.dorlerio.aspardproject.activities;

import android.view.View;

/** The DradeTiaPackageActivity button that takes the package on the wheel to the card screen. */
class PackageNextClickListener implements View.OnClickListener {
    private final DradeTiaPackageActivity activity;

    PackageNextClickListener(DradeTiaPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submit();
    }
}
