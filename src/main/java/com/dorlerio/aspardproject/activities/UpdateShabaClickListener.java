package com.dorlerio.aspardproject.activities;

import android.view.View;

/** The error box's update button: asks for the SHABA list again. */
class UpdateShabaClickListener implements View.OnClickListener {
    private final DefaultSHABAActivity activity;

    UpdateShabaClickListener(DefaultSHABAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadShabaList();
    }
}
