package com.cyvirel.app.fragments.campaign;

import android.view.View;

/** The sign-up form's bound click: calls showCityPicker on the form. */
public class CityClickListener implements View.OnClickListener {
    private final CampaignSignUpFragment target;

    public CityClickListener(CampaignSignUpFragment$$ViewBinder<?> binder, CampaignSignUpFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.showCityPicker();
    }
}
