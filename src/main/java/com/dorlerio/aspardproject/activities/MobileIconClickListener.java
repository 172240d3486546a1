package com.dorlerio.aspardproject.activities;

import android.view.View;

import com.dorlerio.aspardproject.data.AppSettings;

/** The "my mobile" icon of the proceeds screen: fills in the app's own mobile number. */
class MobileIconClickListener implements View.OnClickListener {
    private final CheckProceedsActivity activity;

    MobileIconClickListener(CheckProceedsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mobileNumberField.setText(AppSettings.getMobileNumber());
        activity.mobileNumberField.setSelection(activity.mobileNumberField.getText().length());
    }
}
