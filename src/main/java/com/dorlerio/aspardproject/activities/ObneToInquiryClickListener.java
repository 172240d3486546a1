package com.dorlerio.aspardproject.activities;

import android.view.View;

/** The tele payment screen's button: asks for the recipient, or on the pay step goes on to the card. */
class ObneToInquiryClickListener implements View.OnClickListener {
    private final ObneToActivity activity;

    ObneToInquiryClickListener(ObneToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.submitForm();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
