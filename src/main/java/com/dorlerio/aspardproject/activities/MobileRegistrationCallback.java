package com.dorlerio.aspardproject.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.network.callback.RequestCallback;
import com.dorlerio.aspardproject.util.FormatUtils;

import java.util.Date;

/**
 * What the mobile registration screen does with the server's answer: once the activation code is on its
 * way (its time starts now) the activation screen takes over; a refusal or failure takes the loading
 * overlay away and shows the server's message.
 */
class MobileRegistrationCallback extends RequestCallback {
    private final RegisterDeviceActivity activity;

    MobileRegistrationCallback(Context context, RegisterDeviceActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponseReceived(String message) {
        activity.loadingContainer.setVisibility(View.GONE);
        AppSettings.setActivationCodeSentAt(new Date());
        activity.startActivity(new Intent(activity, ActivateDeviceActivity.class));
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onOtherError(int errorCode, String errorMsg) {
        activity.loadingContainer.setVisibility(View.GONE);
        FormatUtils.showError(activity, errorCode, errorMsg);
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onTimeOut(int timeoutSecond) {
        activity.loadingContainer.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.loadingContainer.setVisibility(View.GONE);
        FormatUtils.showError(activity, errorCode, errorMsg);
    }
}
