package com.dorlerio.aspardproject.activities;

import android.view.View;

/** The "one number" button: shows the number filter and its search button. */
class SpecialNumberClickListener implements View.OnClickListener {
    private final CheckProceedsActivity activity;

    SpecialNumberClickListener(CheckProceedsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.allNumberButton.setSelected(false);
        activity.specialNumberButton.setSelected(true);
        if (activity.filterContainer.getVisibility() != View.VISIBLE) {
            // A view that is gone is not drawn, so it is shown first for the fade to run.
            activity.filterContainer.setVisibility(View.VISIBLE);
            activity.filterContainer.startAnimation(CheckProceedsActivity.fadeIn);
        }
        activity.searchButton.setVisibility(View.VISIBLE);
        activity.mobileNumberField.requestFocus();
    }
}
