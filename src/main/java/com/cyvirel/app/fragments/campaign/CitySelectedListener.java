package com.cyvirel.app.fragments.campaign;

import app.callback5.SemiSpinnerCallback;

/** A tap on the city field opens the city list. */
public class CitySelectedListener implements SemiSpinnerCallback {
    private final CampaignSignUpFragment fragment;

    public CitySelectedListener(CampaignSignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object value) {
        fragment.showCityPicker();
        return null;
    }
}
