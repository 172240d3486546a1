package com.dorlerio.aspardproject.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorlerio.aspardproject.data.AppSettings;

/** The dial code button: opens the dialer with the activation's code ('#' written as the tel: address needs it). */
class DialCodeClickListener implements View.OnClickListener {
    private final AppVerificationActivity activity;

    DialCodeClickListener(AppVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String dialCode = AppSettings.getDialCode();
        if (dialCode != null && !dialCode.trim().isEmpty()) {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dialCode.replace("#", Uri.encode("#")))));
        }
    }
}
