package com.dorlerio.aspardproject.activities;

import android.content.Context;

import com.dorlerio.aspardproject.network.callback.RequestCallback;

/** The server took the push token: that is kept ("server_ack"), so it is not sent again. */
class ServerRegistrationCallback extends RequestCallback {
    private final SplashScreenActivity activity;

    ServerRegistrationCallback(Context context, SplashScreenActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponseReceived(String message) {
        activity.getAppPreferences().edit().putBoolean("server_ack", true).apply();
    }

    @Override
    public void onOtherError(int errorCode, String errorMsg) {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onTimeOut(int timeoutSecond) {
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
    }
}
