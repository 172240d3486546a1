package com.dorlerio.aspardproject.activities;

import android.view.View;

/** The Play services box closed with back: the splash stays, as the built splash's does. */
class PlayServicesCancelListener implements View.OnClickListener {
    private final SplashScreenActivity activity;

    PlayServicesCancelListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
