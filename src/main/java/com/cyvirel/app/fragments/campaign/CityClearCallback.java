package com.cyvirel.app.fragments.campaign;

import app.callback5.SemiSpinnerCallback;

/** The city field's clear button: no city is chosen any more. */
public class CityClearCallback implements SemiSpinnerCallback {
    private final CampaignSignUpFragment fragment;

    public CityClearCallback(CampaignSignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object value) {
        fragment.selectedCity = null;
        return null;
    }
}
