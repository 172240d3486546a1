package com.dorlerio.aspardproject.activities;

import android.view.View;

import java.security.NoSuchAlgorithmException;

/** The RegisterDeviceActivity button: sends the mobile number. */
class NextPageClickListener implements View.OnClickListener {
    private final RegisterDeviceActivity activity;

    NextPageClickListener(RegisterDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.submitMobileNumber();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
}
