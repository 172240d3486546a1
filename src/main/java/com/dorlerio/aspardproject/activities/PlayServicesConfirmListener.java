package com.dorlerio.aspardproject.activities;

import android.view.View;

/** Without Google Play services the app can't go on: the splash closes. */
class PlayServicesConfirmListener implements View.OnClickListener {
    private final SplashScreenActivity activity;

    PlayServicesConfirmListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
