package com.dorlerio.aspardproject.activities;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.network.callback.RequestCallback;
import com.dorlerio.aspardproject.util.FormatUtils;

/**
 * What the RegisterUserActivity does with the server's answer: the overlay goes and the server's message is shown, closing it closes the screen; a refusal or failure shows the server's message over the form.
 */
class UserRegistrationCallback extends RequestCallback {
    private final RegisterUserActivity activity;

    UserRegistrationCallback(Context context, RegisterUserActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponseReceived(String message) {
        activity.loadingContainer.setVisibility(View.GONE);
        // The server's message is shown; closing it closes the screen.
        FormatUtils.showDialog(activity, new MessageDialog(activity, "", message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        }, 1));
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
