package com.dorlerio.aspardproject.activities;

import android.view.View;

/** The retry button: asks the server for a new activation. */
class RetryClickListener implements View.OnClickListener {
    private final AppVerificationActivity activity;

    RetryClickListener(AppVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.retryButton.setVisibility(View.GONE);
        activity.requestVerificationCode();
    }
}
