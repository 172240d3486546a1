package com.dorlerio.aspardproject.activities;

import android.view.View;
import android.view.animation.Animation;

/** The number filter fading in: shown as the fade starts. */
class FadeInAnimationListener implements Animation.AnimationListener {
    private final CheckProceedsActivity activity;

    FadeInAnimationListener(CheckProceedsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.filterContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
