package com.dorlerio.aspardproject.activities;

import android.content.Context;
import android.view.View;

import com.cyvirel.app.models.profile.tele.AmountStatus;
import com.cyvirel.app.models.profile.tele.DistributorMobileStatus;
import com.cyvirel.app.models.profile.tele.PaymentIdStatus;
import com.cyvirel.app.models.tele.ObneTo;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.network.callback.RequestCallback;
import com.dorlerio.aspardproject.util.FormatUtils;

/**
 * What the tele payment screen does with the recipient the server names for a code: the code is kept for
 * the field's suggestions, the recipient's name is shown, the payment id and the distributor's mobile
 * number are offered (and required) as the recipient asks, a fixed amount is filled in, and the screen
 * moves to its pay step. A recipient that can't be paid, a refusal or a failure shows the message.
 */
class ObneToInquiryCallback extends RequestCallback {
    private final ObneToActivity activity;
    private final String recipientCode;

    ObneToInquiryCallback(Context context, ObneToActivity activity, String recipientCode) {
        super(context);
        this.activity = activity;
        this.recipientCode = recipientCode;
    }

    @Override
    public void onResponseReceived(String message) {
        onResponseReceived(message, new String[0]);
    }

    @Override
    public void onResponseReceived(String message, String[] data) {
        activity.loadingContainer.setVisibility(View.GONE);
        if (data.length < 11 || AmountStatus.fromProtocol(data[9]) == AmountStatus.CAN_NOT_BE_PAID) {
            FormatUtils.showError(activity, 0, message);
            return;
        }
        ObneTo.InquiredMerchant recipient = new ObneTo.InquiredMerchant(data);
        AppSettings.addToHistory(AppSettings.AUTO_COMPLETE_ITEMS, recipientCode);
        activity.recipientName = recipient.merchantName;
        activity.merchantIdentityText.setText(activity.getString(R.string.first_app_recipient_code) + " : "
                + recipient.merchantName);
        activity.merchantIdentityText.setVisibility(View.VISIBLE);
        activity.isPaymentIdRequired = recipient.paymentIdStatus == PaymentIdStatus.FORCE;
        activity.paymentIdContainer.setVisibility(recipient.paymentIdStatus == PaymentIdStatus.NO_NEED
                ? View.GONE : View.VISIBLE);
        activity.isMobileNumberRequired = recipient.distributorMobileStatus == DistributorMobileStatus.FORCE;
        activity.mobileNumberContainer.setVisibility(recipient.distributorMobileStatus == DistributorMobileStatus.NO_NEED
                ? View.GONE : View.VISIBLE);
        activity.amountContainer.setVisibility(View.VISIBLE);
        if (AmountStatus.fromProtocol(data[9]) == AmountStatus.FORCE) {
            activity.amountField.setText(recipient.amount);
            activity.amountField.setEnabled(false);
        }
        activity.inquiryButton.setText(activity.getString(R.string.pay_button_fa));
        activity.isPaymentStep = true;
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
