package com.dorlerio.aspardproject.activities;

import android.content.Context;
import android.view.View;

import com.dorlerio.aspardproject.network.callback.RequestCallback;
import com.dorlerio.aspardproject.util.FormatUtils;

/**
 * The SMS notice as the server keeps it: the switch is set ("0" off, else on) and the least amount
 * filled; the amount is also kept as what a save with the switch off sends.
 */
class SmsSettingLoadCallback extends RequestCallback {
    private final SMSSettingActivity activity;

    SmsSettingLoadCallback(Context context, SMSSettingActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponseReceived(String message, String[] data) {
        activity.loadingContainer.setVisibility(View.GONE);
        if (data.length < 2) {
            return;
        }
        activity.smsSwitch.setChecked(!data[0].equals("0"));
        activity.fallbackValue = data[1];
        activity.minimumPriceField.setText(data[1]);
        activity.minimumPriceField.setEnabled(activity.smsSwitch.isChecked());
    }

    @Override
    public void onResponseReceived(String message) {
        onResponseReceived(message, new String[0]);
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
