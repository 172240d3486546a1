package com.dorlerio.aspardproject.activities;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.network.callback.RequestCallback;
import com.dorlerio.aspardproject.util.FormatUtils;

/**
 * What the login screen does with the server's answer: a checked user closes the screen with RESULT_OK; a refusal or failure takes the loading overlay away and shows the server's message.
 */
class LoginHandler extends RequestCallback {
    private final LoginActivity activity;

    LoginHandler(Context context, LoginActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponseReceived(String message) {
        activity.loadingLayout.setVisibility(View.GONE);
        // Logged in: the screen hands the result back to the one that opened it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onOtherError(int errorCode, String errorMsg) {
        activity.loadingLayout.setVisibility(View.GONE);
        FormatUtils.showError(activity, errorCode, errorMsg);
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onTimeOut(int timeoutSecond) {
        activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.loadingLayout.setVisibility(View.GONE);
        FormatUtils.showError(activity, errorCode, errorMsg);
    }
}
