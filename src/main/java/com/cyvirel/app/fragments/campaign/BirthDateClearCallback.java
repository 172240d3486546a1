package com.cyvirel.app.fragments.campaign;

import app.callback5.SemiSpinnerCallback;

/** The birth date field's clear button: no birth date is chosen any more. */
public class BirthDateClearCallback implements SemiSpinnerCallback {
    private final CampaignSignUpFragment fragment;

    public BirthDateClearCallback(CampaignSignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object value) {
        fragment.selectedBirthDate = null;
        return null;
    }
}
