package com.dorlerio.aspardproject.activities;

import android.view.View;

/** The ADSL account owes nothing: there is nothing to pay, so the screen closes. */
class ZeroDebtDialogListener implements View.OnClickListener {
    private final PurchaseInternetActivity activity;

    ZeroDebtDialogListener(PurchaseInternetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
