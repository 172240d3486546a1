package com.dorlerio.aspardproject.activities;

import android.content.Context;

/** The answer to a payment with the app's own card: as a card payment's, with no card number to keep. */
class CardPaymentCallback extends CardPaymentResultListener {

    CardPaymentCallback(Context context, RegisterBankCardActivity activity) {
        super(context, activity, null);
    }
}
