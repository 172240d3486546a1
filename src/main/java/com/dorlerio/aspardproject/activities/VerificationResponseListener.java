package com.dorlerio.aspardproject.activities;

import android.content.Context;
import android.view.View;

import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.network.callback.RequestCallback;
import com.dorlerio.aspardproject.util.FormatUtils;

/**
 * The activation the server gave (its id, code, code to dial and validity in seconds): kept, and the
 * code to dial shown on its button; a failure hides the dial button and offers to ask again.
 */
class VerificationResponseListener extends RequestCallback {
    private final AppVerificationActivity activity;

    VerificationResponseListener(Context context, AppVerificationActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponseReceived(String message, String[] data) {
        activity.loadingContainer.setVisibility(View.GONE);
        AppVerificationActivity.requestInProgress = false;
        try {
            AppSettings.setVerification(data[0], Long.parseLong(data[1]), data[2], Long.parseLong(data[3]));
            activity.dialCodeButton.setText(data[2]);
            activity.dialCodeButton.setVisibility(View.VISIBLE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            failed(0, activity.getString(com.dorlerio.aspardproject.app.R.string.unknown_error));
        }
    }

    @Override
    public void onResponseReceived(String message) {
        onResponseReceived(message, new String[0]);
    }

    private void failed(int errorCode, String errorMsg) {
        activity.loadingContainer.setVisibility(View.GONE);
        AppVerificationActivity.requestInProgress = false;
        activity.dialCodeButton.setVisibility(View.GONE);
        activity.retryButton.setVisibility(View.VISIBLE);
        FormatUtils.showError(activity, errorCode, errorMsg);
    }

    @Override
    public void onOtherError(int errorCode, String errorMsg) {
        failed(errorCode, errorMsg);
    }

    @Override
    public void onProgress(int progress) {
        if (progress == 0) {
            AppVerificationActivity.requestInProgress = true;
        }
    }

    @Override
    public void onTimeOut(int timeoutSecond) {
        failed(0, activity.getString(com.dorlerio.aspardproject.app.R.string.connection_error_fa));
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        failed(errorCode, errorMsg);
    }
}
