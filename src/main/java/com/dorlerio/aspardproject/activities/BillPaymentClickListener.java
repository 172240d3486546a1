package com.dorlerio.aspardproject.activities;

import android.view.View;

/** The BillPaymentActivity button that checks the bill and goes on to the card screen. */
class BillPaymentClickListener implements View.OnClickListener {
    private final BillPaymentActivity activity;

    BillPaymentClickListener(BillPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submit();
    }
}
