package com.cyvirel.app.fragments.campaign;

import android.view.View;
import android.widget.RadioGroup;

import com.dorlerio.aspardproject.app.R;

/** The sign-up form's tabs: the information tab shows the profile fields, the other the avatar. */
public class ProfileTabChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final CampaignSignUpFragment fragment;

    public ProfileTabChangeListener(CampaignSignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean info = checkedId == R.id.rdi_information;
        fragment.lytProfileInformation.setVisibility(info ? View.VISIBLE : View.GONE);
        fragment.lytProfileAvatar.setVisibility(info ? View.GONE : View.VISIBLE);
    }
}
