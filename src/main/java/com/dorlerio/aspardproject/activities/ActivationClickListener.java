package com.dorlerio.aspardproject.activities;

import android.view.View;

/** The activation button: activates the installation with the activation held. */
class ActivationClickListener implements View.OnClickListener {
    private final AppVerificationActivity activity;

    ActivationClickListener(AppVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startRegistration();
    }
}
