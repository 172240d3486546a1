package com.dorlerio.aspardproject.activities;

import android.view.View;

import java.security.NoSuchAlgorithmException;

/** The PurchaseChargeInitiateActivity button that checks the mobile number and asks for its charges. */
class ChargeInitiateSendClickListener implements View.OnClickListener {
    private final PurchaseChargeInitiateActivity activity;

    ChargeInitiateSendClickListener(PurchaseChargeInitiateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.submit();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
}
