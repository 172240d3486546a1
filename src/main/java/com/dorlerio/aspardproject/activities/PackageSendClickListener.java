package com.dorlerio.aspardproject.activities;

import android.view.View;

import java.security.NoSuchAlgorithmException;

/** The DradeTiaPackageInitiateActivity button that checks the mobile number and asks for its packages. */
class PackageSendClickListener implements View.OnClickListener {
    private final DradeTiaPackageInitiateActivity activity;

    PackageSendClickListener(DradeTiaPackageInitiateActivity activity) {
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
