package com.dorlerio.aspardproject.activities;

import android.content.Context;
import android.view.View;

import com.dorlerio.aspardproject.network.callback.RequestCallback;
import com.dorlerio.aspardproject.util.FormatUtils;

/**
 * What the customer care screen does with the server's answer: the reply is listed under the message and
 * the field is emptied; a refusal or failure shows the server's message over the screen.
 */
class CustomerCareCallback extends RequestCallback {
    private final ChatActivity activity;

    CustomerCareCallback(Context context, ChatActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponseReceived(String message) {
        activity.loadingContainer.setVisibility(View.GONE);
        activity.messages.add(message);
        activity.messageField.setText("");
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
