package com.cyvirel.app.fragments.campaign;

import android.view.View;

/** The sign-up form's bound click: calls loadProfilePicture on the form. */
public class RetryClickListener implements View.OnClickListener {
    private final CampaignSignUpFragment target;

    public RetryClickListener(CampaignSignUpFragment$$ViewBinder<?> binder, CampaignSignUpFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.loadProfilePicture();
    }
}
