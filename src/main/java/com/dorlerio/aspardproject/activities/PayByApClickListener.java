package com.dorlerio.aspardproject.activities;

import android.view.View;

/** The RegisterBankCardActivity button that pays with the app's own card. */
class PayByApClickListener implements View.OnClickListener {
    private final RegisterBankCardActivity activity;

    PayByApClickListener(RegisterBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startDefaultPayment();
    }
}
