package com.dorlerio.aspardproject.activities;

/** The splash's wait is over: the screen the device's state calls for opens. */
class SplashDelayRunnable implements Runnable {
    private final SplashScreenActivity activity;

    SplashDelayRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            SplashScreenActivity.openNextScreen(activity);
        }
    }
}
