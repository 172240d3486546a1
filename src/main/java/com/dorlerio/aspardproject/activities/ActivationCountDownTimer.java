package com.dorlerio.aspardproject.activities;

import android.os.CountDownTimer;

/**
 * Counts down the time the activation code sent stays valid; once it has run out the button back to the
 * previous page (disabled until then) can be used.
 */
class ActivationCountDownTimer extends CountDownTimer {
    private final ActivateDeviceActivity activity;

    ActivationCountDownTimer(ActivateDeviceActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.returnLastPageButton.setEnabled(true);
    }
}
