package com.dorlerio.aspardproject.activities;

import android.content.Context;
import android.view.View;

import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.network.callback.RequestCallback;
import com.dorlerio.aspardproject.util.FormatUtils;

/**
 * What the balance screen does with the answer: the card is kept among the cards offered next time and
 * the server's answer (the balance) is shown under the screen's title; a refusal or failure shows the
 * server's message. The PIN field is emptied either way.
 */
class BalanceInquiryHandler extends RequestCallback {
    private final DisplayBalanceActivity activity;
    private final String cardNumber;

    BalanceInquiryHandler(Context context, DisplayBalanceActivity activity, String cardNumber) {
        super(context);
        this.activity = activity;
        this.cardNumber = cardNumber;
    }

    private void done() {
        activity.loadingContainer.setVisibility(View.GONE);
        activity.passwordField.setText("");
    }

    @Override
    public void onResponseReceived(String message) {
        done();
        AppSettings.addToHistory(AppSettings.CARD_TYPE, cardNumber);
        FormatUtils.showDialog(activity, new MessageDialog(activity, AppSettings.getScreenTitle(), message, null, 1));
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
