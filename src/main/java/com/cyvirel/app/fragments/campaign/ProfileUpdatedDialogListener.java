package com.cyvirel.app.fragments.campaign;

import android.view.View;

/** Confirming the saved-profile announcement closes the sign-up page. */
public class ProfileUpdatedDialogListener implements View.OnClickListener {
    private final CampaignSignUpFragment fragment;

    public ProfileUpdatedDialogListener(CampaignSignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
