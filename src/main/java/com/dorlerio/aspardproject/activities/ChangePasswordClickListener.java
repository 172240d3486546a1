package com.dorlerio.aspardproject.activities;

import android.view.View;

import java.security.NoSuchAlgorithmException;

/** The ChangePasswordActivity button: sends the form. */
class ChangePasswordClickListener implements View.OnClickListener {
    private final ChangePasswordActivity activity;

    ChangePasswordClickListener(ChangePasswordActivity activity) {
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
