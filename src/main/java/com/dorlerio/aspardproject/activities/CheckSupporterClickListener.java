package com.dorlerio.aspardproject.activities;

import android.view.View;

import java.security.NoSuchAlgorithmException;

/** The check button: checks the national id typed (the screen's form). */
class CheckSupporterClickListener implements View.OnClickListener {
    private final CheckSupporterActivity activity;

    CheckSupporterClickListener(CheckSupporterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.initData();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
}
