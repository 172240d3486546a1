package com.dorlerio.aspardproject.activities;

import android.view.View;

/** The PurchaseChargeActivity button that takes the chosen charge on to the card screen. */
class ChargeNextClickListener implements View.OnClickListener {
    private final PurchaseChargeActivity activity;

    ChargeNextClickListener(PurchaseChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submit();
    }
}
