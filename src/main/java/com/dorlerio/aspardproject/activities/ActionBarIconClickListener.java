package com.dorlerio.aspardproject.activities;

import android.view.View;

/** The action bar's app icon: back to the app's main screen. */
class ActionBarIconClickListener implements View.OnClickListener {
    private final CSActivity activity;

    ActionBarIconClickListener(CSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.navigateToMain();
    }
}
