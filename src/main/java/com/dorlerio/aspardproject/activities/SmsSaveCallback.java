package com.dorlerio.aspardproject.activities;

import android.content.Context;
import android.view.View;

import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.network.callback.RequestCallback;
import com.dorlerio.aspardproject.util.FormatUtils;

/**
 * The SMS notice saved: the least amount saved becomes what a later save with the switch off sends,
 * and the server's message is shown; a refusal shows the server's reason.
 */
class SmsSaveCallback extends RequestCallback {
    private final SMSSettingActivity activity;

    SmsSaveCallback(Context context, SMSSettingActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponseReceived(String message, String[] data) {
        activity.loadingContainer.setVisibility(View.GONE);
        if (data.length > 1) {
            activity.fallbackValue = data[1];
        }
        activity.dialog = new MessageDialog(activity, "", message == null || message.isEmpty()
                ? activity.getString(com.dorlerio.aspardproject.app.R.string.first_app_sms_setting_saved) : message, null, 0);
        FormatUtils.showDialog(activity, activity.dialog);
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
