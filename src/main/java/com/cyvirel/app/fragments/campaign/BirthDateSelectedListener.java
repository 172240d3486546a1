package com.cyvirel.app.fragments.campaign;

import app.callback5.SemiSpinnerCallback;

/** A tap on the birth date field opens the date picker. */
public class BirthDateSelectedListener implements SemiSpinnerCallback {
    private final CampaignSignUpFragment fragment;

    public BirthDateSelectedListener(CampaignSignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object value) {
        fragment.showDatePicker();
        return null;
    }
}
