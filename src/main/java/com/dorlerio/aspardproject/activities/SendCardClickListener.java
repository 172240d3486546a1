package com.dorlerio.aspardproject.activities;

import android.view.View;

/** The RegisterBankCardActivity button that sends the card and PIN. */
class SendCardClickListener implements View.OnClickListener {
    private final RegisterBankCardActivity activity;

    SendCardClickListener(RegisterBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submit();
    }
}
