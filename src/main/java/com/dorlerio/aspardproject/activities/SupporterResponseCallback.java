package com.dorlerio.aspardproject.activities;

import android.content.Context;
import android.view.View;

import com.dorlerio.aspardproject.network.callback.RequestCallback;
import com.dorlerio.aspardproject.util.FormatUtils;

/**
 * The supporter check's answer: the server's value is the supporter's name ("0" or empty when the
 * id is no supporter), shown with the server's message; the check button is given back.
 */
class SupporterResponseCallback extends RequestCallback {
    private final CheckSupporterActivity activity;

    SupporterResponseCallback(Context context, CheckSupporterActivity activity) {
        super(context);
        this.activity = activity;
    }

    private void done() {
        activity.loadingContainer.setVisibility(View.GONE);
        activity.checkButton.setClickable(true);
        activity.checkButton.setEnabled(true);
    }

    @Override
    public void onResponseReceived(String message, String[] data) {
        done();
        String name = data.length > 0 ? data[0] : "";
        String text = message == null || message.isEmpty() ? null : message;
        if (name.isEmpty() || name.equals("0")) {
            CheckSupporterActivity.showInvalidResult(activity, text);
        } else {
            CheckSupporterActivity.showValidResult(activity, text, name);
        }
    }

    @Override
    public void onResponseReceived(String message) {
        onResponseReceived(message, new String[0]);
    }

    @Override
    public void onOtherError(int errorCode, String errorMsg) {
        done();
        FormatUtils.showError(activity, errorCode, errorMsg);
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onTimeOut(int timeoutSecond) {
        done();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        done();
        FormatUtils.showError(activity, errorCode, errorMsg);
    }
}
