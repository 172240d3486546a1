package com.cyvirel.app.fragments.campaign;

import android.view.View;

/** The sign-up form's bound click: calls showDatePicker on the form. */
public class BirthDateClickListener implements View.OnClickListener {
    private final CampaignSignUpFragment target;

    public BirthDateClickListener(CampaignSignUpFragment$$ViewBinder<?> binder, CampaignSignUpFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.showDatePicker();
    }
}
