package com.dorlerio.aspardproject.activities;

import android.view.View;

/** The action bar's back text: the same as the back key. */
class SmsBackClickListener implements View.OnClickListener {
    private final SMSSettingActivity activity;

    SmsBackClickListener(SMSSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
