package com.dorlerio.aspardproject.activities;

import android.content.Context;
import android.view.View;

import com.dorlerio.aspardproject.app.MyApplication;
import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.database.AppInitializer;
import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.network.callback.RequestCallback;
import com.dorlerio.aspardproject.util.FormatUtils;

/**
 * What the card screen does with the payment's answer: a paid payment keeps the card number among the
 * cards offered next time, is kept with its receipt for the transaction list, and shows the receipt, whose button closes the screen; a refusal or
 * failure shows the server's message. Either way the next payment may be sent.
 */
class CardPaymentResultListener extends RequestCallback {
    private final RegisterBankCardActivity activity;
    private final String cardNumber;

    CardPaymentResultListener(Context context, RegisterBankCardActivity activity, String cardNumber) {
        super(context);
        this.activity = activity;
        this.cardNumber = cardNumber;
    }

    @Override
    public void onResponseReceived(String message) {
        MyApplication.ready = true;
        activity.loadingContainer.setVisibility(View.GONE);
        if (cardNumber != null) {
            AppSettings.addToHistory(AppSettings.CARD_NUMBER_TYPE, cardNumber);
        }
        // The payment is kept with its receipt for the transaction list: a bill under its receipt title,
        // another payment under the title of the screen that prepared it.
        ApiSettings paid = activity.paymentRequest.getRequestData();
        AppInitializer.TransactionStore.add(paid.getServiceType() == AppSettings.BILL_PAYMENT_SERVICE
                ? AppSettings.getReceiptTitle() : AppSettings.getScreenTitle(), message, paid.getAmount(),
                System.currentTimeMillis());
        FormatUtils.showDialog(activity, new MessageDialog(activity, AppSettings.getPaymentTitle(), message,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.finish();
                    }
                }, 1));
    }

    @Override
    public void onOtherError(int errorCode, String errorMsg) {
        MyApplication.ready = true;
        activity.loadingContainer.setVisibility(View.GONE);
        FormatUtils.showError(activity, errorCode, errorMsg);
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onTimeOut(int timeoutSecond) {
        MyApplication.ready = true;
        activity.loadingContainer.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        MyApplication.ready = true;
        activity.loadingContainer.setVisibility(View.GONE);
        FormatUtils.showError(activity, errorCode, errorMsg);
    }
}
