package com.dorlerio.aspardproject.activities;

import android.view.View;

import com.dorlerio.aspardproject.data.AppSettings;

/** The "my mobile" icon of the charge screen: fills in the app's own mobile number. */
class ChargeMobileIconClickListener implements View.OnClickListener {
    private final PurchaseChargeInitiateActivity activity;

    ChargeMobileIconClickListener(PurchaseChargeInitiateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mobileNumberField.setText(AppSettings.getMobileNumber());
        activity.mobileNumberField.setSelection(activity.mobileNumberField.getText().length());
    }
}
