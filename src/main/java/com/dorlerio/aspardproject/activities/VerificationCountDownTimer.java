package com.dorlerio.aspardproject.activities;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Counts the activation's validity: the retry button shows once the activation has run out and no
 * request is on its way, and at the end of the count.
 */
class VerificationCountDownTimer extends CountDownTimer {
    private final AppVerificationActivity activity;

    VerificationCountDownTimer(AppVerificationActivity activity, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        boolean due = AppVerificationActivity.isVerificationExpired() && !AppVerificationActivity.requestInProgress;
        activity.retryButton.setVisibility(due ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFinish() {
        activity.retryButton.setVisibility(View.VISIBLE);
    }
}
