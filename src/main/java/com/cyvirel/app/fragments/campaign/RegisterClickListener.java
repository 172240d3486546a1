package com.cyvirel.app.fragments.campaign;

import android.view.View;

/** The sign-up form's bound click: calls register on the form. */
public class RegisterClickListener implements View.OnClickListener {
    private final CampaignSignUpFragment target;

    public RegisterClickListener(CampaignSignUpFragment$$ViewBinder<?> binder, CampaignSignUpFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.register();
    }
}
