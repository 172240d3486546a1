package com.dorlerio.aspardproject.activities;

import android.view.View;

import java.security.NoSuchAlgorithmException;

/** The RegisterUserActivity button: sends the form. */
class RegisterClickListener implements View.OnClickListener {
    private final RegisterUserActivity activity;

    RegisterClickListener(RegisterUserActivity activity) {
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
