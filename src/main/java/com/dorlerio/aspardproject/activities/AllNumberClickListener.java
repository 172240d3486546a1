package com.dorlerio.aspardproject.activities;

import android.view.View;

/** The "all numbers" button: hides the number filter and lists the proceeds of every payer. */
class AllNumberClickListener implements View.OnClickListener {
    private final CheckProceedsActivity activity;

    AllNumberClickListener(CheckProceedsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.allNumberButton.setSelected(true);
        activity.specialNumberButton.setSelected(false);
        if (activity.filterContainer.getVisibility() == View.VISIBLE) {
            activity.filterContainer.startAnimation(CheckProceedsActivity.fadeOut);
        }
        activity.searchButton.setVisibility(View.GONE);
        CheckProceedsActivity.searchAll(activity);
    }
}
