package com.dorlerio.aspardproject.activities;

import android.view.View;
import android.view.animation.Animation;

/** The number filter fading out: taken away once the fade ends. */
class FadeOutAnimationListener implements Animation.AnimationListener {
    private final CheckProceedsActivity activity;

    FadeOutAnimationListener(CheckProceedsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.filterContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
