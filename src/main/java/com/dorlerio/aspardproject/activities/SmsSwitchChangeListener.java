package com.dorlerio.aspardproject.activities;

import android.widget.CompoundButton;

/** The notice switch: the least amount can be typed only while the notice is on. */
class SmsSwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final SMSSettingActivity activity;

    SmsSwitchChangeListener(SMSSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.minimumPriceField.setEnabled(isChecked);
    }
}
