package com.dorlerio.aspardproject.activities;

import android.view.View;

/** The internet screen's next button: pays, or for ADSL asks the debt first. */
class NextStepClickListener implements View.OnClickListener {
    private final PurchaseInternetActivity activity;

    NextStepClickListener(PurchaseInternetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
