package com.dorlerio.aspardproject.activities;

import android.view.View;

/** The save button: saves the SMS notice as set on the screen. */
class SmsSaveClickListener implements View.OnClickListener {
    private final SMSSettingActivity activity;

    SmsSaveClickListener(SMSSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SMSSettingActivity.saveSettings(activity);
    }
}
