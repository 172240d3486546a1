package com.dorlerio.aspardproject.activities;

import android.view.View;

/** The action bar's back arrow: the same as the back key. */
class BackClickListener implements View.OnClickListener {
    private final CSActivity activity;

    BackClickListener(CSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
