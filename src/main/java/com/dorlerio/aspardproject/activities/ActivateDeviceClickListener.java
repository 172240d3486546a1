package com.dorlerio.aspardproject.activities;

import android.view.View;

import java.security.NoSuchAlgorithmException;

/** The ActivateDeviceActivity button: sends the activation code. */
class ActivateDeviceClickListener implements View.OnClickListener {
    private final ActivateDeviceActivity activity;

    ActivateDeviceClickListener(ActivateDeviceActivity activity) {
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
