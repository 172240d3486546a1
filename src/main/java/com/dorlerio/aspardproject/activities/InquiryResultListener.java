package com.dorlerio.aspardproject.activities;

import android.content.Context;
import android.view.View;

import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.network.callback.RequestCallback;
import com.dorlerio.aspardproject.util.FormatUtils;

/**
 * An ADSL account's debt (the answer's values: the amount due and the client): it is shown, fixed in the
 * amount field, and kept with the account and provider for the payment the next submit makes.
 */
class InquiryResultListener extends RequestCallback {
    private final PurchaseInternetActivity activity;
    private final String accountId;

    InquiryResultListener(Context context, PurchaseInternetActivity activity, String accountId) {
        super(context);
        this.activity = activity;
        this.accountId = accountId;
    }

    @Override
    public void onResponseReceived(String message) {
        onResponseReceived(message, new String[0]);
    }

    @Override
    public void onResponseReceived(String message, String[] data) {
        activity.loadingContainer.setVisibility(View.GONE);
        if (data.length < 2) {
            FormatUtils.showError(activity, 0, message);
            return;
        }
        activity.accountId = accountId;
        activity.providerId = activity.providersWheel.getCurrentItem() + 1;
        activity.amount = data[0];
        activity.lastAmount = data[0];
        activity.amountField.setText(data[0]);
        activity.amountField.setEnabled(false);
        activity.amountContainer.setVisibility(View.VISIBLE);
        activity.clientDescription.setText(data[1]);
        activity.clientDescription.setVisibility(View.VISIBLE);
        AppSettings.setInquiryDescription(data[1]);
        activity.adslPaymentStep = true;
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
